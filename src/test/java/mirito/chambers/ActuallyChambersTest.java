/*
 * Drives three Actually Additions chambers end to end through the ModHost and Example helpers:
 * open a chamber for a player, shift-click stacks in, feed FE, tick, then read the tile's handler
 * back as a space-separated string with inv, where "-" is an empty slot. Each test opens its own
 * chamber, and the ones that change the client world or an Actually Additions config value restore
 * it in a finally block. Insertion checks call insertItem in simulate mode and use assertSame to
 * show that a refused stack is handed back untouched.
 */
package mirito.chambers;

import static mirito.chambers.ModHost.inv;
import static mirito.chambers.ModHost.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.text.NumberFormat;
import java.util.Collections;

import org.junit.Test;

import de.ellpeck.actuallyadditions.mod.config.values.ConfigIntValues;
import de.ellpeck.actuallyadditions.mod.config.values.ConfigStringListValues;
import host.Example;
import net.minecraft.client.Minecraft;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.items.ItemStackHandler;

import mirito.chambers.atom.TileEntityAtomChamber;
import mirito.chambers.compost.TileEntityCompostChamber;
import mirito.chambers.empowerer.TileEntityEmpowererChamber;

public class ActuallyChambersTest {

    /**
     * Every mod in ModHost.ALL except actuallyadditions; passed to ModHost.withMods to run a check
     * as if Actually Additions were absent.
     */
    private static final String[] NO_AA = ModHost.ALL.stream().filter(m -> !"actuallyadditions".equals(m)).toArray(String[]::new);

    /** Empowerer chamber: base + four stands (borrowed from the first) and FE give the output after 50 ticks; progress, energy and colour reach the client screen. */
    @Test
    public void empowererCraftsAndSyncsScreen() {
        // A separate client-side World with its own chamber at ModHost.POS, so the synced client
        // tile c can be read apart from the server tile t.
        World client = new World(true);
        Example.place(client, BlockInit.EMPOWERER_CHAMBER, ModHost.POS);
        Minecraft.func_71410_x().field_71441_e = client;
        EntityPlayer p;
        // The client world is set on the Minecraft singleton only while the chamber opens, and the
        // finally block clears it even if open throws, so no other test inherits it.
        try {
            p = ModHost.open(BlockInit.EMPOWERER_CHAMBER);
        } finally {
            Minecraft.func_71410_x().field_71441_e = null;
        }
        TileEntityEmpowererChamber t = ModHost.tile(p);
        TileEntityEmpowererChamber c = (TileEntityEmpowererChamber) client.func_175625_s(ModHost.POS);
        Example.shiftClick(p, aa("item_crystal", 1), new ItemStack(Items.field_151137_ax, 4));
        // The craft uses 4 * 5000 = 20000 FE, so the extra 12345 is exactly what must remain, as
        // the last assert checks.
        Example.feedEnergy(t, 4 * 5000 + 12345);
        // After 40 of the 50 ticks the inputs are untouched and the screen shows 40 / 50 = 80%.
        ModHost.tick(p, 40);
        assertEquals("1item_crystal 4redstone - - - -", inv(t.handler));
        assertTrue(Example.draw(114, 47).contains("80%"));
        // The expected text is built with the default NumberFormat, so the grouping of 12345
        // follows the JVM locale.
        assertTrue(Example.draw(13, 70).contains(NumberFormat.getInstance().format(12345) + " of"));
        assertEquals(1, c.getField(3));
        // 11 more ticks make 51, one past the 50-tick duration, and the crystal and all four
        // redstone are consumed.
        ModHost.tick(p, 11);
        assertEquals("- - - - - 1item_crystal_empowered", inv(t.handler));
        assertEquals(12345, t.getAllEnergyStored());
    }

    /** Empowerer borrowing: empty stands 4 and 3 borrow from a lower stand keeping one item back, and the craft takes from the lender. */
    @Test
    public void empowererBorrowsFromSideSlots() {
        EntityPlayer p = ModHost.open(BlockInit.EMPOWERER_CHAMBER);
        TileEntityEmpowererChamber t = ModHost.tile(p);
        Example.shiftClick(p, aa("item_crystal", 2), new ItemStack(Items.field_151137_ax, 3));
        Example.feedEnergy(t, 40000);
        // With 3 redstone in slot 1, stands 4 and 3 borrow two and leave one for slot 1, but stand
        // 2 is empty, so nothing crafts in 60 ticks.
        ModHost.tick(p, 60);
        assertEquals("2item_crystal 3redstone - - - -", inv(t.handler));
        // One redstone in stand 2 completes the four stands; the craft then takes all three from
        // lender slot 1, the one from slot 2, and one of the two crystals, well within 40000 FE.
        t.handler.setStackInSlot(2, new ItemStack(Items.field_151137_ax));
        ModHost.tick(p, 60);
        assertEquals("1item_crystal - - - - 1item_crystal_empowered", inv(t.handler));
    }

    /** Empowerer insertion: base only in slot 0, a stand stack that fits an earlier stand is held back, no output slot, nothing without actuallyadditions. */
    @Test
    public void empowererInsertionRules() {
        ItemStackHandler h = ModHost.<TileEntityEmpowererChamber>tile(ModHost.open(BlockInit.EMPOWERER_CHAMBER)).handler;
        ItemStack crystal = aa("item_crystal", 1);
        ItemStack red = new ItemStack(Items.field_151137_ax, 2);
        assertTrue(h.insertItem(0, crystal, true).func_190926_b());
        assertTrue(h.insertItem(1, red, true).func_190926_b());
        // The same instance coming back means nothing was taken: the crystal fits neither stand 1
        // nor output slot 5.
        assertSame(crystal, h.insertItem(1, crystal, true));
        assertSame(crystal, h.insertItem(5, crystal, true));
        // Redstone is refused by the base and output slots, and by stands 2 to 4 because the empty
        // stand 1 would take it first.
        for (int slot : new int[] {0, 2, 3, 4, 5}) {
            assertSame(red, h.insertItem(slot, red, true));
        }
        ModHost.withMods(() -> assertSame(crystal, h.insertItem(0, crystal, true)), NO_AA);
    }

    /** Atom chamber: no lens converts by recipe, disenchanting moves the enchantment onto a book, mining turns stone into ore, colour recolours; each costs FE. */
    @Test(timeout = 10000)
    public void atomConvertsByLens() {
        // Four redstone with 6000 FE leave 400, so each conversion costs (6000 - 400) / 4 = 1400,
        // the figure that atomReportsEnergyShortage falls one short of.
        TileEntityAtomChamber t = atom(6000, new ItemStack(Items.field_151137_ax, 4));
        assertEquals("- 4item_crystal -", inv(t.handler));
        assertEquals(400, t.getAllEnergyStored());
        // All 251000 FE is used; the ingot loses its enchantment and the book turns into an
        // enchanted book carrying it at level 2.
        t = atom(251000, aa("item_disenchanting_lens", 1), enchanted(1), new ItemStack(Items.field_151122_aG));
        assertEquals("1gold_ingot 1enchanted_book 1item_disenchanting_lens", inv(t.handler));
        assertTrue(EnchantmentHelper.func_82781_a(t.handler.getStackInSlot(0)).isEmpty());
        assertEquals(Collections.singletonMap(Enchantments.field_185302_k, 2), EnchantmentHelper.func_82781_a(t.handler.getStackInSlot(1)));
        assertEquals(0, t.getAllEnergyStored());
        t = atom(61000, aa("item_mining_lens", 1), new ItemStack(Blocks.field_150348_b));
        assertEquals("- 1gold_block 1item_mining_lens", inv(t.handler));
        assertEquals(0, t.getAllEnergyStored());
        // With this blacklist the stone stays in slot 0 unconverted, and the finally block
        // restores the default so other tests still get gold_block.
        ConfigStringListValues.MINING_LENS_BLACKLIST.currentValue = new String[] {"blockGold"}; // no ore left to give
        try {
            assertEquals("1stone - 1item_mining_lens", inv(atom(61000, aa("item_mining_lens", 1), new ItemStack(Blocks.field_150348_b)).handler));
        } finally {
            ConfigStringListValues.MINING_LENS_BLACKLIST.currentValue = ConfigStringListValues.MINING_LENS_BLACKLIST.defaultValue;
        }
        // Two dyes use all 2400 FE, 1200 each.
        t = atom(2400, aa("item_color_lens", 1), new ItemStack(Items.field_151100_aR, 2));
        assertEquals("- 2dye:1 1item_color_lens", inv(t.handler));
        assertEquals(0, t.getAllEnergyStored());
    }

    /** Atom insertion and slot limits follow the lens in slot 2; slot 2 takes only lenses; nothing goes in without actuallyadditions. */
    @Test
    public void atomInsertionByLens() {
        ItemStackHandler h = ModHost.<TileEntityAtomChamber>tile(ModHost.open(BlockInit.ATOM_CHAMBER)).handler;
        ItemStack red = new ItemStack(Items.field_151137_ax, 2);
        ItemStack gold = new ItemStack(Items.field_151043_k);
        ItemStack books = new ItemStack(Items.field_151122_aG, 3);
        ItemStack lens = aa("item_mining_lens", 1);
        // Without actuallyadditions both a valid input and a lens are refused.
        ModHost.withMods(() -> {
            assertSame(red, h.insertItem(0, red, true));
            assertSame(lens, h.insertItem(2, lens, true));
        }, NO_AA);
        assertTrue(h.insertItem(0, red, true).func_190926_b());
        assertSame(gold, h.insertItem(0, gold, true));
        assertSame(books, h.insertItem(1, books, true));
        assertSame(red, h.insertItem(2, red, true));
        // Inserted for real, not simulated, so the following checks run under the disenchanting
        // lens.
        assertTrue(h.insertItem(2, aa("item_disenchanting_lens", 1), false).func_190926_b());
        // Only one of two enchanted ingots and one of three books are taken, so slots 0 and 1 hold
        // a single item under this lens, and plain gold goes into neither.
        assertEquals(1, h.insertItem(0, enchanted(2), true).func_190916_E());
        assertSame(gold, h.insertItem(0, gold, true));
        assertEquals(2, h.insertItem(1, books, true).func_190916_E());
        assertSame(gold, h.insertItem(1, gold, true));
        // setStackInSlot does not consult the insertion rules, so lenses are swapped here without
        // going through slot 2's checks.
        h.setStackInSlot(2, lens);
        // Under the mining lens a full 64 stack is accepted, unlike the one-item limit under the
        // disenchanting lens.
        assertTrue(h.insertItem(0, new ItemStack(Blocks.field_150348_b, 64), true).func_190926_b());
        assertTrue(h.insertItem(0, new ItemStack(Blocks.field_150424_aL), true).func_190926_b());
        assertSame(gold, h.insertItem(0, gold, true));
        h.setStackInSlot(2, aa("item_color_lens", 1));
        assertTrue(h.insertItem(0, new ItemStack(Items.field_151100_aR, 3), true).func_190926_b());
        assertSame(red, h.insertItem(0, red, true));
    }

    /** Atom status: progress -1 while the stored FE is short of the cost, -2 when the cost exceeds the configured capacity; nothing is converted. */
    @Test
    public void atomReportsEnergyShortage() {
        // 1399 FE is one short of the 1400 cost, so progress reads -1 and the redstone stays.
        TileEntityAtomChamber t = atom(1399, new ItemStack(Items.field_151137_ax));
        assertEquals(-1, t.getField(0));
        assertEquals("1redstone - -", inv(t.handler));
        // The configured cost is raised only while the chamber runs and is restored in finally;
        // with 200000 fed the result is -2 and no FE is spent.
        ConfigIntValues.RECONSTRUCTOR_POWER.currentValue = 200000;
        try {
            t = atom(200000, aa("item_disenchanting_lens", 1), enchanted(1), new ItemStack(Items.field_151122_aG));
        } finally {
            ConfigIntValues.RECONSTRUCTOR_POWER.currentValue = ConfigIntValues.RECONSTRUCTOR_POWER.defaultValue;
        }
        assertEquals(-2, t.getField(0));
        assertEquals("1gold_ingot 1book 1item_disenchanting_lens", inv(t.handler));
        assertEquals(200000, t.getAllEnergyStored());
    }

    /** Atom shift-click: player stacks go where the lens in slot 2 allows, chamber stacks back to the player, nothing in without actuallyadditions. */
    @Test
    public void atomShiftClickRouting() {
        EntityPlayer p = ModHost.open(BlockInit.ATOM_CHAMBER);
        ItemStackHandler h = ModHost.<TileEntityAtomChamber>tile(p).handler;
        ItemStack gold = new ItemStack(Items.field_151043_k);
        // The lens shift-clicked under NO_AA moves nothing, as the empty slot 2 in the next assert
        // shows.
        ModHost.withMods(() -> Example.shiftClick(p, aa("item_mining_lens", 1)), NO_AA);
        Example.shiftClick(p, new ItemStack(Items.field_151137_ax), gold);
        assertEquals("1redstone - -", inv(h));
        // Refused gold stays in player slot 9 as the same instance.
        assertSame(gold, p.field_71071_by.func_70301_a(9));
        // Moving chamber index 0 back puts the redstone in player slot 8.
        p.field_71070_bA.func_82846_b(p, 0);
        assertEquals("1redstone", show(p.field_71071_by.func_70301_a(8)));
        // Under the disenchanting lens the second lens finds slot 2 taken and stays out of the
        // chamber.
        Example.shiftClick(p, aa("item_disenchanting_lens", 1), new ItemStack(Items.field_151122_aG), enchanted(1), aa("item_mining_lens", 1));
        assertEquals("1gold_ingot 1book 1item_disenchanting_lens", inv(h));
        // Slots are cleared and the lens is set directly, so each later routing check starts with
        // empty inputs under a new lens.
        h.setStackInSlot(0, ItemStack.field_190927_a);
        h.setStackInSlot(1, ItemStack.field_190927_a);
        h.setStackInSlot(2, aa("item_mining_lens", 1));
        // Under the mining lens stone goes in but redstone does not; under the colour lens below,
        // dye goes in and redstone does not.
        Example.shiftClick(p, new ItemStack(Items.field_151137_ax), new ItemStack(Blocks.field_150348_b));
        assertEquals("1stone - 1item_mining_lens", inv(h));
        h.setStackInSlot(0, ItemStack.field_190927_a);
        h.setStackInSlot(2, aa("item_color_lens", 1));
        Example.shiftClick(p, new ItemStack(Items.field_151137_ax), new ItemStack(Items.field_151100_aR));
        assertEquals("1dye - 1item_color_lens", inv(h));
    }

    /** Compost chamber: after 300 ticks the first input stack becomes compost outputs in slot 10, then the next stack after another 300. */
    @Test
    public void compostTurnsInputsIntoCompost() {
        EntityPlayer p = ModHost.open(BlockInit.COMPOST_CHAMBER);
        ItemStackHandler h = ModHost.<TileEntityCompostChamber>tile(p).handler;
        // Inputs go straight into the handler here, not through shift-click.
        h.insertItem(0, new ItemStack(Items.field_151034_e, 2), false);
        h.insertItem(1, new ItemStack(Items.field_151034_e, 3), false);
        // At 300 ticks nothing has changed; the 301st turns the 2 apples in slot 0 into 2
        // fertilizer in slot 10.
        ModHost.tick(p, 300);
        assertEquals("2apple 3apple", show(h.getStackInSlot(0)) + " " + show(h.getStackInSlot(1)));
        ModHost.tick(p, 1);
        assertEquals("- 3apple 2item_fertilizer", show(h.getStackInSlot(0)) + " " + show(h.getStackInSlot(1)) + " " + show(h.getStackInSlot(10)));
        // 301 more ticks process the 3 apples of slot 1, which merge into slot 10 as 5 and leave
        // slot 11 empty.
        ModHost.tick(p, 301);
        assertEquals("- - 5item_fertilizer -", show(h.getStackInSlot(0)) + " " + show(h.getStackInSlot(1)) + " " + show(h.getStackInSlot(10)) + " "
            + show(h.getStackInSlot(11)));
    }

    /** Compost insertion: only recipe inputs, only into slots 0-9, nothing without actuallyadditions. */
    @Test
    public void compostInsertionRules() {
        ItemStackHandler h = ModHost.<TileEntityCompostChamber>tile(ModHost.open(BlockInit.COMPOST_CHAMBER)).handler;
        ItemStack apple = new ItemStack(Items.field_151034_e);
        ItemStack red = new ItemStack(Items.field_151137_ax);
        // Slot 9, the last input, takes an apple; redstone is no recipe input.
        assertTrue(h.insertItem(9, apple, true).func_190926_b());
        assertSame(red, h.insertItem(0, red, true));
        // Output slots 10 to 19 refuse even a valid input.
        for (int slot = 10; slot < 20; slot++) {
            assertSame(apple, h.insertItem(slot, apple, true));
        }
        ModHost.withMods(() -> assertSame(apple, h.insertItem(0, apple, true)), NO_AA);
    }

    /** Compost shift-click: inputs into slots 0-9 only with actuallyadditions, others refused, outputs back to the player. */
    @Test
    public void compostShiftClickRouting() {
        EntityPlayer p = ModHost.open(BlockInit.COMPOST_CHAMBER);
        ItemStackHandler h = ModHost.<TileEntityCompostChamber>tile(p).handler;
        ItemStack apple = new ItemStack(Items.field_151034_e, 64);
        // Without actuallyadditions the shift-click leaves the 64 apples in player slot 9.
        ModHost.withMods(() -> Example.shiftClick(p, apple), NO_AA);
        assertSame(apple, p.field_71071_by.func_70301_a(9));
        ItemStack red = new ItemStack(Items.field_151137_ax);
        Example.shiftClick(p, red);
        assertSame(red, p.field_71071_by.func_70301_a(9));
        // With actuallyadditions the 64 apples fill input slot 0, so the 3 apples go to slot 1.
        Example.shiftClick(p, apple, new ItemStack(Items.field_151034_e, 3));
        assertEquals("64apple 3apple -", show(h.getStackInSlot(0)) + " " + show(h.getStackInSlot(1)) + " " + show(h.getStackInSlot(10)));
        h.setStackInSlot(15, aa("item_fertilizer", 5));
        // Handler slot 15 is container index 15, since the container adds inputs 0-9 then outputs
        // 10-19 in order, and the reverse merge reaches index 55, hotbar slot 8, first.
        p.field_71070_bA.func_82846_b(p, 15);
        assertEquals("- 5item_fertilizer", show(h.getStackInSlot(15)) + " " + show(p.field_71071_by.func_70301_a(8)));
    }

    /**
     * Each call opens a new atom chamber, shift-clicks the stacks in order, feeds fe and runs 11
     * ticks, enough for one conversion in these tests.
     */
    private static TileEntityAtomChamber atom(int fe, ItemStack... in) {
        EntityPlayer p = ModHost.open(BlockInit.ATOM_CHAMBER);
        TileEntityAtomChamber t = ModHost.tile(p);
        Example.shiftClick(p, in);
        Example.feedEnergy(t, fe);
        ModHost.tick(p, 11);
        return t;
    }

    /**
     * Gold ingots carrying one enchantment at level 2, which the disenchanting lens moves onto a
     * book.
     */
    private static ItemStack enchanted(int count) {
        ItemStack s = new ItemStack(Items.field_151043_k, count);
        s.func_77966_a(Enchantments.field_185302_k, 2);
        return s;
    }

    /**
     * Looks the item up under the actuallyadditions namespace.
     */
    private static ItemStack aa(String name, int count) {
        return new ItemStack(Item.func_111206_d("actuallyadditions:" + name), count);
    }

}
