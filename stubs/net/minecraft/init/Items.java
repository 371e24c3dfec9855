// Stand-in for Minecraft 1.12.2's net.minecraft.init.Items (not the real class): the vanilla items used here, registered as "minecraft:<name>".
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Items {

    /**
     * These are plain Items here, unlike Minecraft, whose apple is an ItemFood and whose book and
     * redstone are an ItemBook and an ItemRedstone.
     */
    public static final Item field_151034_e = register("apple", new Item().func_77655_b("apple"));
    public static final Item field_151042_j = register("iron_ingot", new Item().func_77655_b("ingotIron"));
    public static final Item field_151043_k = register("gold_ingot", new Item().func_77655_b("ingotGold"));
    public static final Item field_151079_bi = register("ender_pearl", new Item().func_77625_d(16).func_77655_b("enderPearl"));
    /** Dye: metadata is the colour (4 = lapis lazuli). */
    public static final Item field_151100_aR = register("dye", new Item().func_77655_b("dyePowder"));
    public static final Item field_151122_aG = register("book", new Item().func_77655_b("book"));
    public static final ItemEnchantedBook field_151134_bR = (ItemEnchantedBook) register("enchanted_book", new ItemEnchantedBook().func_77625_d(1).func_77655_b("enchantedBook"));
    public static final Item field_151137_ax = register("redstone", new Item().func_77655_b("redstone"));
    public static final Item field_151156_bN = register("nether_star", new Item().func_77655_b("netherStar"));

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(item.setRegistryName("minecraft:" + name));
        return item;
    }
}
