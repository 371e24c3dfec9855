package mirito.chambers;

import java.util.Arrays;
import java.util.List;

import host.Example;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

/**
 * Test helper: starts the game once with every integrated mod, the example's content registered and
 * the mod loaded through the stand-in loader, then places and opens chambers in fresh worlds.
 */
public final class ModHost {

    public static final List<String> ALL = Arrays.asList("actuallyadditions", "embers", "woot", "draconicevolution",
        "compactmachines3", "extrautils2", "jei");
    public static final BlockPos POS = new BlockPos(0, 64, 0);

    static {
        Loader.setLoadedMods(ALL);
        Example.registerContent();
        try {
            Example.load();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private ModHost() {
    }

    /** A fresh world with the chamber placed at POS and right-clicked by a player standing there. */
    public static EntityPlayer open(Block block) {
        World world = new World(false);
        Example.place(world, block, POS);
        return Example.rightClick(world, POS);
    }

    @SuppressWarnings("unchecked")
    public static <T extends TileEntity> T tile(EntityPlayer player) {
        return (T) player.field_70170_p.func_175625_s(POS);
    }

    public static void tick(EntityPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) {
            player.field_70170_p.func_72835_b();
        }
    }

    public static IItemHandler items(EntityPlayer player) {
        return tile(player).getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
    }

    /** How many of stack a simulated insert into the slot leaves over. */
    public static int left(IItemHandler handler, int slot, ItemStack stack) {
        return handler.insertItem(slot, stack, true).func_190916_E();
    }

    /** A stack as "<count><item path>[:meta]", "-" when empty. */
    public static String show(ItemStack x) {
        return x.func_190926_b() ? "-" : x.func_190916_E() + x.func_77973_b().getRegistryName().func_110623_a()
            + (x.func_77960_j() > 0 ? ":" + x.func_77960_j() : "");
    }

    /** Every slot of the handler, shown and joined by spaces. */
    public static String inv(IItemHandler h) {
        StringBuilder b = new StringBuilder(show(h.getStackInSlot(0)));
        for (int i = 1; i < h.getSlots(); i++) {
            b.append(' ').append(show(h.getStackInSlot(i)));
        }
        return b.toString();
    }

    /** Runs body while only the given mods are loaded (for checks made at call time), then restores them all. */
    public static void withMods(Runnable body, String... mods) {
        Loader.setLoadedMods(Arrays.asList(mods));
        try {
            body.run();
        } finally {
            Loader.setLoadedMods(ALL);
        }
    }
}
