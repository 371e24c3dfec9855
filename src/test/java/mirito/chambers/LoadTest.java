/*
 * Checks, against the game that ModHost starts with every integrated mod loaded, that the chambers
 * register their content and GUI handler, that their tooltips and JEI plugin output follow which
 * mods are loaded, and that each chamber opens its own screen. Mod presence is varied in two ways.
 * ModHost.withMods covers checks made at call time. A separate class loader starts the whole
 * content again from scratch, for choices made during registration. openSynced is also used by
 * RulesTest to get a client-side copy of an opened chamber.
 */
package mirito.chambers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

import host.Example;
import mezz.jei.api.JeiHost;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

public class LoadTest {

    /**
     * Same position ModHost.open and ModHost.tile use, so the client world's chamber sits where
     * the opened one does.
     */
    private static final BlockPos POS = ModHost.POS;
    /**
     * Client world from the latest openSynced call; it stays set after the call returns, so
     * callers such as RulesTest can read the client tile at POS later.
     */
    static World client;

    /**
     * Places the chamber in a world built with true and puts that world into the Minecraft
     * instance's field_71441_e only while ModHost.open runs, so anything that reads that field
     * during opening finds this copy. Returns the player from ModHost.open.
     */
    static EntityPlayer openSynced(Block block) {
        // A new world on each call, so no tile state carries over from an earlier case.
        client = new World(true);
        Example.place(client, block, POS);
        Minecraft.func_71410_x().field_71441_e = client;
        try {
            return ModHost.open(block);
        } finally {
            // Cleared in finally, so a throwing open does not leave this world in place for later
            // tests.
            Minecraft.func_71410_x().field_71441_e = null;
        }
    }

    /** Main registers the 11 chambers' blocks, items, models and tile entities, the GUI handler and the fusion chamber tab icon. */
    @Test
    public void modLoads() {
        // Registry paths under the "chambers" namespace; each is checked for block, item, model,
        // tile entity and tab icon.
        String[] names = {"empowerer_chamber", "atom_chamber", "compost_chamber", "compact_chamber", "big_compact_chamber",
            "anvil_chamber", "soul_anvil_chamber", "enchant_chamber", "fusion_chamber", "alchemy_chamber", "fluid_chamber"};
        // Item of the tab's icon stack, compared by identity below.
        Item icon = Main.CHAMBERS.func_78016_d().func_77973_b();
        for (String name : names) {
            ResourceLocation key = new ResourceLocation("chambers", name);
            Block block = ForgeRegistries.BLOCKS.getValue(key);
            Item item = ForgeRegistries.ITEMS.getValue(key);
            // One assertion covers all three: the block exists, the item is an ItemBlock, and
            // func_179223_d returns that very block, so an item bound to another block fails.
            assertTrue(name, block != null && item instanceof ItemBlock && ((ItemBlock) item).func_179223_d() == block);
            // String.valueOf turns a missing model into "null", giving a readable mismatch instead
            // of a NullPointerException; for example "chambers:atom_chamber#inventory" for meta 0.
            assertEquals(key + "#inventory", String.valueOf(ModelLoader.getModel(item, 0)));
            // Tile entities are keyed by the full "chambers:<name>" string.
            assertTrue(name, GameRegistry.getTileEntities().containsKey(key.toString()));
            // Checks both ways: fusion_chamber's item must be the icon and every other chamber's
            // item must not be.
            assertEquals(name, name.equals("fusion_chamber"), item == icon);
        }
        assertTrue(NetworkRegistry.INSTANCE.getGuiHandler(Main.instance) instanceof GuiHandler);
    }

    /** Started without embers, the alchemy chamber is the inert SafeAlchemyChamber and no alchemy tile entity is registered. */
    @Test
    public void withoutEmbersAlchemyIsInert() throws Exception {
        // Rebuilds the running classpath as URLs so the new loader can find the same classes.
        List<URL> urls = new ArrayList<URL>();
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
            urls.add(new File(path).toURI().toURL());
        }
        // Copied because ALL comes from Arrays.asList, whose fixed size would make remove throw.
        List<String> mods = new ArrayList<String>(ModHost.ALL);
        mods.remove("embers");
        // A null parent means nothing is delegated to the application loader, so game, mod and
        // test classes load again with empty registries, untouched by ModHost's start.
        // try-with-resources closes the loader.
        try (URLClassLoader fresh = new URLClassLoader(urls.toArray(new URL[0]), null)) {
            // Must run before registerContent and load so registration sees the list without
            // embers; the call goes through reflection because it must hit the fresh loader's
            // Loader class.
            fresh.loadClass("net.minecraftforge.fml.common.Loader").getMethod("setLoadedMods", Collection.class).invoke(null, mods);
            Class<?> example = fresh.loadClass("host.Example");
            example.getMethod("registerContent").invoke(null);
            example.getMethod("load").invoke(null);
            // Compared by class name, since the class objects of the two loaders are never equal.
            Object alchemy = fresh.loadClass("mirito.chambers.BlockInit").getField("ALCHEMY_CHAMBER").get(null);
            assertEquals("mirito.chambers.alchemy.SafeAlchemyChamber", alchemy.getClass().getName());
            // Only the name of GameRegistry is taken from this loader; the class itself is loaded
            // from the fresh one, so this reads the fresh run's registry.
            Map<?, ?> tiles = (Map<?, ?>) fresh.loadClass(GameRegistry.class.getName()).getMethod("getTileEntities").invoke(null);
            assertFalse(tiles.containsKey("chambers:alchemy_chamber"));
            // The fluid chamber's entry shows that registration did run, so the missing alchemy
            // entry is not just an empty registry.
            assertTrue(tiles.containsKey("chambers:fluid_chamber"));
        }
    }

    /** Each chamber's tooltip says what it does with its mod present, and which mod it needs when that mod is absent. */
    @Test
    public void tooltips() {
        // Each row: block, mod name expected in the absent-mod line, and the present tooltip lines
        // joined by "|", where "" means no lines at all.
        Object[][] cases = {
            {BlockInit.EMPOWERER_CHAMBER, "Actually Additions", ""},
            {BlockInit.ATOM_CHAMBER, "Actually Additions", ""},
            {BlockInit.COMPOST_CHAMBER, "Actually Additions", ""},
            {BlockInit.COMPACT_CHAMBER, "Compact Machines 3", "Performs 3x3x3 or smaller recipes"},
            {BlockInit.BIG_COMPACT_CHAMBER, "Compact Machines 3", "Performs 5x5x5 recipes"},
            {BlockInit.ANVIL_CHAMBER, "Woot", "This machine will not make Soul Dust|use the Soul Anvil Chamber for that"},
            {BlockInit.SOUL_ANVIL_CHAMBER, "Woot", "This machine only makes Soul Dust, use the|Stygian Anvil Chamber for other recipes"},
            {BlockInit.ENCHANT_CHAMBER, "Extra Utilities 2", "No bookshelves/enchantment boosting blocks required"
                + "|This machine will not enchant items|Speed Upgrades in this machine do NOT require Grid Power"},
            {BlockInit.FUSION_CHAMBER, "Draconic Evolution", "Energy buffer size: 1B-10T"},
            {BlockInit.ALCHEMY_CHAMBER, "Embers", "Always uses the least ash"},
            {BlockInit.FLUID_CHAMBER, "NULL", "This block does nothing without NULL installed"}};
        for (Object[] c : cases) {
            Block block = (Block) c[0];
            List<String> present = new ArrayList<String>();
            List<String> absent = new ArrayList<String>();
            block.func_190948_a(new ItemStack(block), null, present, ITooltipFlag.TooltipFlags.NORMAL);
            // withMods with no names runs with no mod loaded, then restores all of them.
            ModHost.withMods(() -> block.func_190948_a(new ItemStack(block), null, absent, ITooltipFlag.TooltipFlags.NORMAL));
            // Joining an empty list gives "", which matches the rows with no lines.
            assertEquals(c[2], String.join("|", present));
            assertEquals("This block does nothing without " + c[1] + " installed", String.join("|", absent));
        }
    }

    /** JEI gets each present mod's chambers as catalysts and their screens' click areas, loses a mod's category when it is absent, and hides the fluid chamber. */
    @Test
    public void jei() {
        // Each row: mod id, JEI category, then what that category should collect. That is the
        // catalyst item paths in order, then for each click area the screen class name and
        // x,y,width,height.
        String[][] cases = {
            {"actuallyadditions", "actuallyadditions.empowerer", "empowerer_chamber GuiEmpowererChamber 152,81,15,15"},
            {"actuallyadditions", "actuallyadditions.reconstructor", "atom_chamber GuiAtomChamber 152,47,15,15"},
            {"actuallyadditions", "actuallyadditions.compost", "compost_chamber GuiCompostChamber 116,51,15,15"},
            {"compactmachines3", "compactmachines3.MultiblockMiniaturization",
                "compact_chamber big_compact_chamber GuiCompactChamber 152,47,15,15 GuiBigCompactChamber 152,47,15,15"},
            {"woot", "woot:stygianavil", "anvil_chamber soul_anvil_chamber GuiAnvilChamber 152,47,15,15"},
            {"draconicevolution", "DraconicEvolution.Fusion", "fusion_chamber GuiFusionChamber 80,9,15,14"},
            {"extrautils2", "xu2_machine_extrautils2:enchanter", "enchant_chamber GuiEnchantChamber 152,47,15,15"},
            {"embers", "embers.alchemy", "alchemy_chamber GuiAlchemyChamber 116,44,15,15"}};
        // Every mod is dropped once, plus a run with nothing dropped.
        List<String> leftOut = new ArrayList<String>(ModHost.ALL);
        // With null, remove changes nothing and no row's mod equals it, so every row is expected.
        // Dropping "jei" also matches no row.
        leftOut.add(null);
        for (String absent : leftOut) {
            Map<String, String> expected = new TreeMap<String, String>();
            // The fluid chamber is expected to be hidden in every run.
            expected.put("blacklist", "fluid_chamber");
            for (String[] c : cases) {
                if (!c[0].equals(absent)) {
                    expected.put(c[1], c[2]);
                }
            }
            List<String> mods = new ArrayList<String>(ModHost.ALL);
            mods.remove(absent);
            // Both maps are TreeMaps, so equality depends only on content.
            Map<String, String> seen = new TreeMap<String, String>();
            ModHost.withMods(() -> {
                try {
                    // Runs the plugin inside withMods, so its mod checks see the reduced list.
                    JeiHost jei = JeiHost.runPlugins("mirito.chambers.jei.ChambersJEIPlugin");
                    for (Map.Entry<String, List<Object>> e : jei.catalysts.entrySet()) {
                        for (Object stack : e.getValue()) {
                            // merge appends values for the same key with a space, in encounter
                            // order. The compact category first gets "compact_chamber
                            // big_compact_chamber", then its two screen entries.
                            seen.merge(e.getKey(), ((ItemStack) stack).func_77973_b().getRegistryName().func_110623_a(), (a, b) -> a + " " + b);
                        }
                    }
                    // One click area can serve several categories; each gets its own entry.
                    for (JeiHost.ClickArea a : jei.clickAreas) {
                        for (String category : a.categories) {
                            seen.merge(category, a.gui.getSimpleName() + " " + a.x + "," + a.y + "," + a.width + "," + a.height, (x, y) -> x + " " + y);
                        }
                    }
                    for (Object stack : jei.blacklist) {
                        seen.merge("blacklist", ((ItemStack) stack).func_77973_b().getRegistryName().func_110623_a(), (a, b) -> a + " " + b);
                    }
                } catch (ReflectiveOperationException e) {
                    // Runnable.run cannot throw checked exceptions, so reflection failures are
                    // wrapped.
                    throw new IllegalStateException(e);
                }
            }, mods.toArray(new String[0]));
            assertEquals("without " + absent, expected, seen);
        }
    }

    /** Right-clicked, each chamber shows its own screen, which binds its texture and draws its translated title and, over its progress bar, the progress the server sends. */
    @Test
    public void screens() {
        // Each row: block, screen name infix, texture file (the big compact chamber reuses
        // compact_chamber), title, x and y passed to Example.draw, and the expected progress text
        // for the value 42 sent below.
        Object[][] cases = {
            {BlockInit.EMPOWERER_CHAMBER, "Empowerer", "empowerer_chamber", "Empowerer Chamber", 110, 45, "42%"},
            {BlockInit.ATOM_CHAMBER, "Atom", "atom_chamber", "Atom Chamber", 89, 35, "Recharging Laser... 42%"},
            {BlockInit.COMPOST_CHAMBER, "Compost", "compost_chamber", "Compost Chamber", 87, 58, "42%"},
            {BlockInit.COMPACT_CHAMBER, "Compact", "compact_chamber", "Compact Chamber", 89, 35, "42%"},
            {BlockInit.BIG_COMPACT_CHAMBER, "BigCompact", "compact_chamber", "Big Compact Chamber", 89, 35, "42%"},
            {BlockInit.ANVIL_CHAMBER, "Anvil", "anvil_chamber", "Stygian Anvil Chamber", 89, 35, "42%"},
            {BlockInit.SOUL_ANVIL_CHAMBER, "SoulAnvil", "soul_anvil_chamber", "Soul Anvil Chamber", 89, 35, "42%"},
            {BlockInit.ENCHANT_CHAMBER, "Enchant", "enchant_chamber", "Enchant Chamber", 104, 35, "42%"},
            {BlockInit.FUSION_CHAMBER, "Fusion", "fusion_chamber", "Fusion", 71, 16, "Charging: 41%"},
            {BlockInit.ALCHEMY_CHAMBER, "Alchemy", "alchemy_chamber", "Alchemy Chamber", 101, 33, "42%"},
            {BlockInit.FLUID_CHAMBER, "Fluid", "fluid_chamber", "Fluid Chamber", 87, 58, "42%"}};
        Minecraft mc = Minecraft.func_71410_x();
        for (Object[] c : cases) {
            EntityPlayer player = openSynced((Block) c[0]);
            // Passes id 0 and value 42 to the open container (field_71070_bA) through
            // func_71112_a; the expected progress texts come from this 42.
            player.func_71112_a(player.field_71070_bA, 0, 42);
            // Returns every string the screen drew at the row's x and y.
            List<String> drawn = Example.draw((Integer) c[4], (Integer) c[5]);
            // The screen the Minecraft instance holds in field_71462_r must be this chamber's own
            // class.
            assertEquals("Gui" + c[1] + "Chamber", mc.field_71462_r.getClass().getSimpleName());
            // Reads the last texture bound during drawing.
            assertEquals("chambers:textures/gui/" + c[2] + ".png", mc.func_110434_K().bound.toString());
            assertTrue(c[3] + " in " + drawn, drawn.contains(c[3]));
            assertTrue(c[6] + " in " + drawn, drawn.contains(c[6]));
        }
    }
}
