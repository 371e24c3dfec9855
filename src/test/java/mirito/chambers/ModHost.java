package mirito.chambers;

import java.util.Arrays;
import java.util.List;

import host.Example;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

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
