/*
 * JUnit tests for the compact, big compact, anvil and soul anvil chambers, run through ModHost
 * with the mod set switched by withMods. Each test puts items in by shift-click or straight into
 * the tile's handler, ticks, and compares the handler against ModHost.inv, a space-separated list
 * of each slot as count and name or "-". Insertion tests use simulated inserts, where an empty
 * result means accepted and the very stack passed in means refused. The cm and woot helpers build
 * the mod items by registry name.
 */
package mirito.chambers;

import static mirito.chambers.ModHost.inv;
import static mirito.chambers.ModHost.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import host.Example;
import ipsis.Woot;
import ipsis.woot.crafting.IAnvilRecipe;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import mirito.chambers.anvil.TileEntityAnvilChamber;
import mirito.chambers.anvil.TileEntitySoulAnvilChamber;
import mirito.chambers.compact.TileEntityBigCompactChamber;
import mirito.chambers.compact.TileEntityCompactChamber;

public class CompactAnvilTest {

    /**
     * Every mod name in ModHost.ALL except woot, so withMods can run a block with woot alone
     * missing.
     */
    private static final String[] NO_WOOT = ModHost.ALL.stream().filter(m -> !"woot".equals(m)).toArray(String[]::new);

    /** With compactmachines3 (woot absent) the compact chamber makes 16 walls from iron block + redstone and a small machine from 26 walls + inputs; without it nothing. */
    @Test
    public void compactCraftsWallsAndMachines() {
        EntityPlayer idle = ModHost.open(BlockInit.COMPACT_CHAMBER);
        // Shift-click puts the iron block in slot 2 and the redstone in slot 3.
        Example.shiftClick(idle, new ItemStack(Blocks.field_150339_S), new ItemStack(Items.field_151137_ax, 2));
        ModHost.withMods(() -> ModHost.tick(idle, 20), "woot", "actuallyadditions");
        // Without compactmachines3, 20 ticks leave both inputs in place and the output slot 4
        // empty.
        assertEquals("- - 1iron_block 2redstone -", inv(ModHost.<TileEntityCompactChamber>tile(idle).handler));
        ModHost.withMods(() -> {
            ModHost.tick(idle, 11);
            // With compactmachines3, the same chamber turns the inputs into 16 walls in slot 4
            // within 11 ticks.
            assertEquals("- - - - 16wallbreakable", inv(ModHost.<TileEntityCompactChamber>tile(idle).handler));
            EntityPlayer p = ModHost.open(BlockInit.COMPACT_CHAMBER);
            // The 26 walls fit one stack in slot 0, then iron block in 2 and pearl in 3; 45 ticks
            // later a single machine item is all that is left.
            Example.shiftClick(p, cm("wallbreakable", 26), new ItemStack(Blocks.field_150339_S), new ItemStack(Items.field_151079_bi));
            ModHost.tick(p, 45);
            assertEquals("- - - - 1machine:1", inv(ModHost.<TileEntityCompactChamber>tile(p).handler));
        }, "compactmachines3");
    }

    /** With compactmachines3 (woot absent) the big compact chamber makes a large machine from 64 + 34 walls, emerald block and ender pearl. */
    @Test
    public void bigCompactCraftsLargeMachine() {
        ModHost.withMods(() -> {
            EntityPlayer p = ModHost.open(BlockInit.BIG_COMPACT_CHAMBER);
            // 64 + 34 walls fill slots 0 and 1, the emerald block goes to 2 and the two pearls to
            // 3; only one pearl is used.
            Example.shiftClick(p, cm("wallbreakable", 64), cm("wallbreakable", 34), new ItemStack(Blocks.field_150475_bE),
                new ItemStack(Items.field_151079_bi, 2));
            ModHost.tick(p, 61);
            assertEquals("- - - 1ender_pearl 1machine:5", inv(ModHost.<TileEntityBigCompactChamber>tile(p).handler));
        }, "compactmachines3");
    }

    /** Compact chambers' insertion: slots 0-1 take walls, slots 2 and 3 their own recipe inputs, the output slot nothing. */
    @Test
    public void compactInsertionRules() {
        ItemStackHandler small = ModHost.<TileEntityCompactChamber>tile(ModHost.open(BlockInit.COMPACT_CHAMBER)).handler;
        ItemStackHandler big = ModHost.<TileEntityBigCompactChamber>tile(ModHost.open(BlockInit.BIG_COMPACT_CHAMBER)).handler;
        ItemStack wall = cm("wallbreakable", 64);
        ItemStack pearl = new ItemStack(Items.field_151079_bi);
        ItemStack iron = new ItemStack(Blocks.field_150339_S);
        ItemStack emerald = new ItemStack(Blocks.field_150475_bE);
        ItemStack red = new ItemStack(Items.field_151137_ax, 9);
        // Checks shared by both chambers: walls in 0-1, a pearl in 3, and nothing in output slot
        // 4.
        for (ItemStackHandler h : new ItemStackHandler[] {small, big}) {
            assertTrue(h.insertItem(0, wall, true).func_190926_b());
            assertTrue(h.insertItem(1, wall, true).func_190926_b());
            assertTrue(h.insertItem(3, pearl, true).func_190926_b());
            assertSame(pearl, h.insertItem(0, pearl, true));
            assertSame(wall, h.insertItem(2, wall, true));
            assertSame(wall, h.insertItem(3, wall, true));
            assertSame(pearl, h.insertItem(4, pearl, true));
            assertSame(wall, h.insertItem(4, wall, true));
        }
        // Slot 2 differs by chamber: the small one takes the iron block and refuses redstone and
        // the emerald block, the big one takes only the emerald block; slot 3 of the big one
        // refuses redstone.
        assertTrue(small.insertItem(2, iron, true).func_190926_b());
        assertTrue(small.insertItem(3, red, true).func_190926_b());
        assertSame(red, small.insertItem(2, red, true));
        assertSame(emerald, small.insertItem(2, emerald, true));
        assertTrue(big.insertItem(2, emerald, true).func_190926_b());
        assertSame(iron, big.insertItem(2, iron, true));
        assertSame(red, big.insertItem(3, red, true));
    }

    /** Output room: an output slot holding another item stops the compact and the anvil chamber until it is taken out. */
    @Test
    public void otherItemInOutputStopsCraft() {
        EntityPlayer p = ModHost.open(BlockInit.COMPACT_CHAMBER);
        ItemStackHandler h = ModHost.<TileEntityCompactChamber>tile(p).handler;
        Example.shiftClick(p, new ItemStack(Blocks.field_150339_S), new ItemStack(Items.field_151137_ax, 2));
        // Eleven ticks make 16 walls that stay in output slot 4.
        ModHost.tick(p, 11);
        Example.shiftClick(p, cm("wallbreakable", 26), new ItemStack(Blocks.field_150339_S), new ItemStack(Items.field_151079_bi));
        ModHost.tick(p, 50);
        // The second set of inputs sits 50 ticks untouched, since the output slot holds walls
        // instead of a machine.
        assertEquals("26wallbreakable - 1iron_block 1ender_pearl 16wallbreakable", inv(h));
        // Shift-clicks container slot 4, moving the walls to the player and clearing the output.
        p.field_71070_bA.func_82846_b(p, 4);
        ModHost.tick(p, 45);
        // Once the output is free the machine is made in the 45 ticks the first test needed.
        assertEquals("- - - - 1machine:1", inv(h));
        EntityPlayer q = ModHost.open(BlockInit.ANVIL_CHAMBER);
        ItemStackHandler a = ModHost.<TileEntityAnvilChamber>tile(q).handler;
        // setStackInSlot places gold in output slot 6 past the insertion rules, which refuse
        // anything there.
        a.setStackInSlot(6, new ItemStack(Items.field_151043_k));
        Example.shiftClick(q, new ItemStack(Items.field_151042_j), woot("soulsanddust", 1, 0));
        // 30 ticks exceed the 21 an anvil craft takes, yet both inputs stay.
        ModHost.tick(q, 30);
        assertEquals("1iron_ingot 1soulsanddust - - - - 1gold_ingot", inv(a));
        q.field_71070_bA.func_82846_b(q, 6);
        // With the gold gone, 21 ticks use the one iron and the dust for a plate.
        ModHost.tick(q, 21);
        assertEquals("- - - - - - 1stygianironplate", inv(a));
    }

    /** The anvil chamber makes a stygian iron plate (die metadata 1 recipe) from iron + soul sand dust without a die. */
    @Test
    public void anvilCraftsWithoutDie() {
        EntityPlayer p = ModHost.open(BlockInit.ANVIL_CHAMBER);
        Example.shiftClick(p, new ItemStack(Items.field_151042_j, 2), woot("soulsanddust", 1, 0));
        // Of two iron one is used, the dust is consumed, and no die was ever supplied.
        ModHost.tick(p, 21);
        assertEquals("1iron_ingot - - - - - 1stygianironplate", inv(ModHost.<TileEntityAnvilChamber>tile(p).handler));
    }

    /** Anvil recipes whose output is soul sand dust are never crafted, even when they match first. */
    @Test
    public void anvilSkipsSoulSandDustRecipes() {
        List<IAnvilRecipe> recipes = Woot.anvilManager.getRecipes();
        Woot.anvilManager.addRecipe(woot("soulsanddust", 4, 0), woot("die", 1, 0), new ItemStack(Items.field_151043_k));
        // Takes the list's last entry as the recipe just added, so the finally block can remove it
        // again.
        IAnvilRecipe dust = recipes.get(recipes.size() - 1);
        try {
            EntityPlayer p = ModHost.open(BlockInit.ANVIL_CHAMBER);
            // The added recipe turns gold into soul sand dust; after 30 ticks the gold is still in
            // slot 0 and the output empty.
            Example.shiftClick(p, new ItemStack(Items.field_151043_k));
            ModHost.tick(p, 30);
            assertEquals("1gold_ingot - - - - - -", inv(ModHost.<TileEntityAnvilChamber>tile(p).handler));
        } finally {
            recipes.remove(dust);
        }
    }

    /** Each soul sand in the soul anvil chamber becomes 3 soul sand dust, one per 21 ticks. */
    @Test
    public void soulAnvilMakesDust() {
        EntityPlayer p = ModHost.open(BlockInit.SOUL_ANVIL_CHAMBER);
        ItemStackHandler h = ModHost.<TileEntitySoulAnvilChamber>tile(p).handler;
        Example.shiftClick(p, new ItemStack(Blocks.field_150425_aM, 2));
        // One soul sand per 21 ticks: after 21 one of two is left with 3 dust, after 42 both are
        // gone with 6.
        ModHost.tick(p, 21);
        assertEquals("1soul_sand 3soulsanddust", inv(h));
        ModHost.tick(p, 21);
        assertEquals("- 6soulsanddust", inv(h));
    }

    /** Anvil chambers' insertion: only woot recipe inputs (soul sand for the soul anvil), never the output slot, nothing without woot. */
    @Test
    public void anvilInsertionRules() {
        ItemStackHandler a = ModHost.<TileEntityAnvilChamber>tile(ModHost.open(BlockInit.ANVIL_CHAMBER)).handler;
        ItemStackHandler s = ModHost.<TileEntitySoulAnvilChamber>tile(ModHost.open(BlockInit.SOUL_ANVIL_CHAMBER)).handler;
        ItemStack iron = new ItemStack(Items.field_151042_j);
        ItemStack sand = new ItemStack(Blocks.field_150425_aM);
        ItemStack gold = new ItemStack(Items.field_151043_k);
        assertTrue(a.insertItem(0, iron, true).func_190926_b());
        // Slot 5 is an input slot too, as it accepts soul sand dust.
        assertTrue(a.insertItem(5, woot("soulsanddust", 1, 0), true).func_190926_b());
        assertSame(gold, a.insertItem(0, gold, true));
        ItemStack die = woot("die", 1, 1);
        // A die is refused in slot 0.
        assertSame(die, a.insertItem(0, die, true));
        assertSame(iron, a.insertItem(6, iron, true));
        assertTrue(s.insertItem(0, sand, true).func_190926_b());
        // Slot 1 of the soul anvil is its output and refuses soul sand.
        assertSame(sand, s.insertItem(1, sand, true));
        assertSame(iron, s.insertItem(0, iron, true));
        // With every mod but woot, both chambers refuse even their normal inputs.
        ModHost.withMods(() -> {
            assertSame(iron, a.insertItem(0, iron, true));
            assertSame(sand, s.insertItem(0, sand, true));
        }, NO_WOOT);
    }

    /** Anvil and soul anvil shift-click: player stacks go in only with woot loaded and only when they are inputs; chamber stacks go back to the player. */
    @Test
    public void anvilShiftClickRouting() {
        EntityPlayer p = ModHost.open(BlockInit.ANVIL_CHAMBER);
        EntityPlayer q = ModHost.open(BlockInit.SOUL_ANVIL_CHAMBER);
        ItemStack iron = new ItemStack(Items.field_151042_j, 2);
        ItemStack sand = new ItemStack(Blocks.field_150425_aM, 2);
        ModHost.withMods(() -> {
            Example.shiftClick(p, iron);
            Example.shiftClick(q, sand);
        }, NO_WOOT);
        // The refused stacks are still the same objects in player slot 9, where the assertions
        // expect them.
        assertSame(iron, p.field_71071_by.func_70301_a(9));
        assertSame(sand, q.field_71071_by.func_70301_a(9));
        ItemStack gold = new ItemStack(Items.field_151043_k);
        ItemStack dust = woot("soulsanddust", 1, 0);
        // Gold is no anvil input and soul sand dust no soul anvil input, so both stay with the
        // player.
        Example.shiftClick(p, gold);
        Example.shiftClick(q, dust);
        assertSame(gold, p.field_71071_by.func_70301_a(9));
        assertSame(dust, q.field_71071_by.func_70301_a(9));
        // With woot loaded the same two-item stacks go in, each to slot 0.
        Example.shiftClick(p, iron);
        Example.shiftClick(q, sand);
        IItemHandler a = ModHost.<TileEntityAnvilChamber>tile(p).handler;
        IItemHandler s = ModHost.<TileEntitySoulAnvilChamber>tile(q).handler;
        assertEquals("2iron_ingot - - - - - - / 2soul_sand -", inv(a) + " / " + inv(s));
        // Shift-clicking container slot 0 empties both chambers; the stacks are expected back in
        // player slot 8.
        p.field_71070_bA.func_82846_b(p, 0);
        q.field_71070_bA.func_82846_b(q, 0);
        assertEquals("- - - - - - - / - -", inv(a) + " / " + inv(s));
        assertEquals("2iron_ingot", show(p.field_71071_by.func_70301_a(8)));
        assertEquals("2soul_sand", show(q.field_71071_by.func_70301_a(8)));
    }

    /**
     * Builds a compact machines item by registry name.
     */
    private static ItemStack cm(String name, int count) {
        return new ItemStack(Item.func_111206_d("compactmachines3:" + name), count);
    }

    /**
     * Builds a woot item by registry name with the given metadata.
     */
    private static ItemStack woot(String name, int count, int meta) {
        return new ItemStack(Item.func_111206_d("woot:" + name), count, meta);
    }

}
