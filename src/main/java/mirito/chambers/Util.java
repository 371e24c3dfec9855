/*
 * Static helpers the chamber machines share for stack matching, output space checks, and
 * recognising items from other mods by the string func_77977_a returns or by item type.
 */
package mirito.chambers;

import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockNetherrack;
import net.minecraft.block.BlockStone;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class Util {

    public static final String ACTUALLY_ITEM_PREFIX = "item.actuallyadditions.item_";
    /**
     * Both are looked up once, when Util is first loaded, from the quoted ids.
     */
    public static final Item WALL = Item.func_111206_d("compactmachines3:wallbreakable");
    public static final Item ASH = Item.func_111206_d("embers:dust_ash");

    public static boolean applies(ItemStack input, ItemStack recipe) {

        // An empty recipe stack accepts any input. Otherwise the item must match and the input
        // count must reach the recipe's, so a recipe needing 4 accepts 6 but not 3.
        return recipe.func_190926_b() || (input.func_77969_a(recipe) && input.func_190916_E() >= recipe.func_190916_E());
    }

    public static boolean isInput(Recipes[] r, int slot, ItemStack in) {

        for (Recipes e : r) {
            if (e.isInput(slot, in)) {
                return true;
            }
        }

        return false;
    }

    /**
     * isOverclock and isInject use contains, so any key holding that text counts; isSoul below
     * needs an exact match.
     */
    public static boolean isOverclock(ItemStack x) {

        return x.func_77977_a().contains("item.extrautils2:ingredients.upgrade_speed");
    }

    public static boolean isInject(ItemStack x) {

        return x.func_77977_a().contains("tile.draconicevolution:crafting_injector");
    }

    public static boolean isSoul(ItemStack x) {

        return x.func_77977_a().equals("tile.hellsand");
    }

    public enum LensType {
        DEFAULT,
        DISENCHANTING,
        MINING,
        COLOR
    }

    public static boolean outFree(ItemStack slot, ItemStack out) {

        // True when the slot is empty, or holds the same item with room for the whole output: with
        // a limit of 64, 60 plus 4 fits but 60 plus 8 does not.
        return slot.func_190926_b() || (out.func_77969_a(slot) && slot.func_190916_E() + out.func_190916_E() <= slot.func_77976_d());
    }

    public static boolean isBooks(ItemStack b) {

        Item i = b.func_77973_b();

        return i == Items.field_151122_aG || i == Items.field_151134_bR;
    }

    public static boolean isEnchantedNotBook(ItemStack s) {

        Map<Enchantment, Integer> e = EnchantmentHelper.func_82781_a(s);

        // Requires a non-null, non-empty enchantment map and rejects the field_151134_bR item.
        return e != null && !e.isEmpty() && s.func_77973_b() != Items.field_151134_bR;
    }

    public static int type(ItemStack s) {

        Block b = Block.func_149634_a(s.func_77973_b());

        // Anything neither BlockStone nor BlockNetherrack gives -1.
        return b instanceof BlockStone ? 0 : b instanceof BlockNetherrack ? 10000 : -1; // Stone = 0, Nether = 10000
    }

    public static LensType getLensType(ItemStack lens) {

        // Case labels are compile-time constants built from the prefix; any other key falls to
        // DEFAULT.
        switch (lens.func_77977_a()) {
            case ACTUALLY_ITEM_PREFIX + "disenchanting_lens":
                return LensType.DISENCHANTING;

            case ACTUALLY_ITEM_PREFIX + "mining_lens":
                return LensType.MINING;

            case ACTUALLY_ITEM_PREFIX + "color_lens":
                return LensType.COLOR;

            default:
                return LensType.DEFAULT;
        }
    }
}
