/*
 * JUnit tests for the enchant and fusion chambers driven through ModHost. The enchant tests check
 * that a craft starts only when its full energy is stored, how speed upgrades shorten it, and
 * which slot takes what. The fusion tests rely on five extra fusion recipes registered once in the
 * static block, each giving an apple, and check a craft, the error codes, charge progress, the
 * archive that banks a full energy buffer, insertion and shift-click routing. The fusion helper
 * builds a chamber from a slot list plus energy and ticks it once, so the values read back are
 * those of the first evaluation.
 */
package mirito.chambers;

import static mirito.chambers.ModHost.items;
import static mirito.chambers.ModHost.left;
import static mirito.chambers.ModHost.show;
import static host.Example.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import com.brandon3055.draconicevolution.api.fusioncrafting.FusionRecipeAPI;
import com.brandon3055.draconicevolution.api.fusioncrafting.SimpleFusionRecipe;
import host.Example;
import mirito.chambers.enchant.TileEntityEnchantChamber;
import mirito.chambers.fusion.TileEntityFusionChamber;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.items.IItemHandler;
import org.junit.Test;

public class EnchantFusionTest {

    /** Loads the mod through ModHost before BlockInit is touched, and adds the fusion recipes the error codes need. */
    static {
        // Reading a ModHost static field makes Java initialise that class, loading the mod before
        // BlockInit or the fusion API is used.
        ModHost.ALL.size();
        ItemStack gold = gold(1);
        // 55 references to one gold stack serve the 55-ingredient recipe that the overload case
        // uses with 54 injectors.
        ItemStack[] golds = new ItemStack[55];
        Arrays.fill(golds, gold);
        // Needs 20,000,000,000,000 FE; its catalyst is the one that gives code -1.
        FusionRecipeAPI.addRecipe(new SimpleFusionRecipe(new ItemStack(Items.field_151034_e), new ItemStack(Blocks.field_150438_bZ),
            20000000000000L, 0, gold));
        // Needs 1,000,000,000 FE, tier 2 and two gold; it serves the tier, capacity and archive
        // cases.
        FusionRecipeAPI.addRecipe(new SimpleFusionRecipe(new ItemStack(Items.field_151034_e), new ItemStack(Blocks.field_150451_bX),
            1000000000L, 2, gold, gold));
        // 55 gold ingredients at 1 FE, for the overload case.
        FusionRecipeAPI.addRecipe(new SimpleFusionRecipe(new ItemStack(Items.field_151034_e), new ItemStack(Blocks.field_150484_ah),
            1L, 0, (Object[]) golds));
        // Two emerald blocks as catalyst plus a diamond block; registered before the one-block
        // recipe, so it is found first.
        FusionRecipeAPI.addRecipe(new SimpleFusionRecipe(new ItemStack(Items.field_151034_e), new ItemStack(Blocks.field_150475_bE, 2),
            1L, 0, new ItemStack(Blocks.field_150484_ah)));
        FusionRecipeAPI.addRecipe(new SimpleFusionRecipe(new ItemStack(Items.field_151034_e), new ItemStack(Blocks.field_150475_bE),
            1L, 0, gold));
    }

    /**
     * The tier is given as item metadata.
     */
    private static ItemStack injectors(int count, int tier) {
        return item("draconicevolution:crafting_injector", count, tier);
    }

    private static ItemStack gold(int count) {
        return new ItemStack(Items.field_151043_k, count);
    }

    private static int energy(EntityPlayer player) {
        // Reads stored FE through the Forge energy capability on the null side.
        return ModHost.tile(player).getCapability(CapabilityEnergy.ENERGY, null).getEnergyStored();
    }

    /**
     * As in the alchemy tests, but it watches the given slot and caps at 6000 ticks, enough for
     * the 4801 of the longest enchant recipe.
     */
    private static int run(EntityPlayer player, int slot) {
        int ticks = 0;
        while (ticks < 6000 && items(player).getStackInSlot(slot).func_190926_b()) {
            ModHost.tick(player, 1);
            ticks++;
        }
        return ticks;
    }

    private static TileEntityFusionChamber fusion(int fe, ItemStack... slots) {
        EntityPlayer p = ModHost.open(BlockInit.FUSION_CHAMBER);
        for (int i = 0; i < slots.length; i++) {
            // Null entries leave a slot empty; the rest go in through insertItem, so insertion
            // rules still apply.
            if (slots[i] != null) {
                items(p).insertItem(i, slots[i], false);
            }
        }
        // Energy is fed before the one tick, so errorCode and progress reflect that first check.
        Example.feedEnergy(ModHost.tile(p), fe);
        ModHost.tick(p, 1);
        return ModHost.tile(p);
    }

    /** Enchant chamber: gold + lapis with 40 FE per tick give the recipe's output; 3 speed upgrades finish in 51 ticks instead of 201. */
    @Test
    public void enchantCraftsWithEnergyFasterWithSpeedUpgrades() {
        EntityPlayer p = ModHost.open(BlockInit.ENCHANT_CHAMBER);
        Example.shiftClick(p, gold(2), new ItemStack(Items.field_151100_aR, 2, 4));
        // 2 * 40 * 200 = 16000 FE, enough for two 200-tick crafts at 40 FE a tick.
        Example.feedEnergy(ModHost.tile(p), 2 * 40 * 200);
        // 201 ticks: the 200-tick recipe plus the start tick.
        assertEquals(201, run(p, 2));
        ItemStack out = items(p).getStackInSlot(2);
        assertEquals(Item.func_111206_d("extrautils2:ingredients"), out.func_77973_b());
        assertEquals(12, out.func_77960_j());
        // The three speed upgrades land in slot 3.
        Example.shiftClick(p, item("extrautils2:ingredients", 3, 1));
        assertEquals(3, items(p).getStackInSlot(3).func_190916_E());
        // The first output must go, or run would stop at once.
        items(p).extractItem(2, 1, false);
        // 51 ticks means 50 of cooking instead of 200, and the 16000 FE ends at 0, so each of the
        // two crafts used 8000.
        assertEquals(51, run(p, 2));
        assertEquals(0, energy(p));
        assertTrue(items(p).getStackInSlot(0).func_190926_b());
    }

    /** The longest enchant recipe (4800 ticks, 192000 FE stored up front) completes and gives 8 simpledecorative:2. */
    @Test
    public void enchantLongestRecipeFitsItsEnergy() {
        EntityPlayer p = ModHost.open(BlockInit.ENCHANT_CHAMBER);
        Example.shiftClick(p, new ItemStack(Blocks.field_150339_S, 8), new ItemStack(Items.field_151156_bN, 9));
        Example.feedEnergy(ModHost.tile(p), 192000);
        // 192000 FE is 40 * 4800; the craft ends on tick 4801 with nothing left over.
        assertEquals(4801, run(p, 2));
        ItemStack out = items(p).getStackInSlot(2);
        assertEquals(Item.func_111206_d("extrautils2:simpledecorative"), out.func_77973_b());
        assertEquals(2, out.func_77960_j());
        assertEquals(8, out.func_190916_E());
        assertEquals(0, energy(p));
    }

    /** Enchant insertion: slots 0/1 take only inputs of that position, 2 nothing, 3 only speed upgrades; nothing without extrautils2. */
    @Test
    public void enchantInsertionRules() {
        final EntityPlayer p = ModHost.open(BlockInit.ENCHANT_CHAMBER);
        final IItemHandler h = items(p);
        final ItemStack gold = gold(1);
        ItemStack lapis = new ItemStack(Items.field_151100_aR, 1, 4);
        assertEquals(0, left(h, 0, gold));
        assertEquals(1, left(h, 0, lapis));
        // Lapis is taken only as metadata 4 in slot 1; the same dye with metadata 3 is refused.
        assertEquals(0, left(h, 1, lapis));
        assertEquals(1, left(h, 1, gold));
        assertEquals(1, left(h, 1, new ItemStack(Items.field_151100_aR, 1, 3)));
        assertEquals(1, left(h, 2, gold));
        // Only metadata 1 of the ingredients item is taken as a speed upgrade.
        assertEquals(0, left(h, 3, item("extrautils2:ingredients", 1, 1)));
        assertEquals(1, left(h, 3, item("extrautils2:ingredients", 1, 0)));
        assertEquals(1, left(h, 3, gold));
        // A copy goes in, so gold stays a separate one-item stack for the checks below.
        h.insertItem(0, gold.func_77946_l(), false);
        h.insertItem(1, lapis, false);
        Example.feedEnergy(ModHost.tile(p), 8000);
        // Without extrautils2, slot 0 refuses gold, shift-click leaves it in player slot 9, and
        // five ticks start nothing despite inputs and 8000 FE.
        ModHost.withMods(new Runnable() {
            public void run() {
                assertEquals(1, left(h, 0, gold));
                Example.shiftClick(p, gold);
                assertEquals(gold, p.field_71071_by.func_70301_a(9));
                ModHost.tick(p, 5);
            }
        }, "draconicevolution", "embers");
        assertEquals(1, h.getStackInSlot(0).func_190916_E());
        assertEquals(0, ((TileEntityEnchantChamber) ModHost.tile(p)).cookTime);
    }

    /** Enchant energy up front: short of ENERGY * remaining time, progress stays 0; a recipe needing more than stored resets it. */
    @Test
    public void enchantNeedsEnergyUpFront() {
        EntityPlayer p = ModHost.open(BlockInit.ENCHANT_CHAMBER);
        TileEntityEnchantChamber t = ModHost.tile(p);
        IItemHandler h = items(p);
        h.insertItem(0, gold(1), false);
        h.insertItem(1, new ItemStack(Items.field_151100_aR, 9, 4), false);
        // 7999 is one short of 40 * 200, so nothing starts and nothing is drained.
        Example.feedEnergy(t, 40 * 200 - 1);
        ModHost.tick(p, 5);
        assertEquals(0, t.cookTime);
        assertEquals(7999, energy(p));
        Example.feedEnergy(t, 1);
        ModHost.tick(p, 10);
        // At 8000 the craft starts; ten ticks cost 10 * 40 = 400, leaving 7600, so energy is
        // checked up front but drawn per tick.
        assertEquals(10, t.cookTime);
        assertEquals(7600, energy(p));
        h.extractItem(0, 1, false);
        // Swapping the centre for a block whose recipe needs more than the 7600 stored resets
        // progress without drawing energy.
        h.insertItem(0, new ItemStack(Blocks.field_150340_R), false);
        ModHost.tick(p, 1);
        assertEquals(0, t.cookTime);
        assertEquals(7600, energy(p));
    }

    /** Fusion chamber: tier-3 injectors, nether star catalyst, 4 gold ingots and 4,000,000 FE give the wyvern core. */
    @Test
    public void fusionCraftsFromCatalystIngredientsInjectorsAndEnergy() {
        EntityPlayer p = ModHost.open(BlockInit.FUSION_CHAMBER);
        // Shift-click routes the tier-3 injectors to slot 3, the catalyst to slot 0 and the gold
        // to slot 4.
        Example.shiftClick(p, injectors(4, 3), new ItemStack(Items.field_151156_bN), gold(4));
        Example.feedEnergy(ModHost.tile(p), 4000000);
        assertTrue(run(p, 1) < 1000);
        assertEquals(Item.func_111206_d("draconicevolution:wyvern_core"), items(p).getStackInSlot(1).func_77973_b());
        // Catalyst and gold are consumed, the four injectors stay, and all 4,000,000 FE is used.
        assertTrue(items(p).getStackInSlot(0).func_190926_b());
        assertTrue(items(p).getStackInSlot(4).func_190926_b());
        assertEquals(4, items(p).getStackInSlot(3).func_190916_E());
        assertEquals(0, energy(p));
        // A two-emerald-block recipe that lacks its diamond block leaves the one-block recipe after it to take one block.
        p = ModHost.open(BlockInit.FUSION_CHAMBER);
        // The two-block recipe lacks its diamond block, so the one-block recipe takes one of three
        // emerald blocks and the gold.
        Example.shiftClick(p, injectors(1, 0), new ItemStack(Blocks.field_150475_bE, 3), gold(1));
        Example.feedEnergy(ModHost.tile(p), 1000);
        assertTrue(run(p, 1) < 1000);
        assertEquals("1apple 2emerald_block", show(items(p).getStackInSlot(1)) + " " + show(items(p).getStackInSlot(0)));
    }

    /** Fusion error codes: -1 impossible, -2 tier, -3 charge capacity, -4 overload, -5-n missing injectors. */
    @Test
    public void fusionErrorCodes() {
        ItemStack star = new ItemStack(Items.field_151156_bN);
        ItemStack redstoneBlock = new ItemStack(Blocks.field_150451_bX);
        ItemStack iron = new ItemStack(Items.field_151042_j);
        TileEntityFusionChamber t = fusion(0, new ItemStack(Blocks.field_150438_bZ), null, null, injectors(1, 0), gold(1));
        // The 20-trillion FE recipe gives -1 and no progress.
        assertEquals(-1, t.errorCode);
        assertEquals(0, t.progress);
        // Tier-1 injectors for the tier-2 recipe give -2.
        assertEquals(-2, fusion(0, redstoneBlock, null, null, injectors(2, 1), gold(2)).errorCode);
        t = fusion(0, redstoneBlock.func_77946_l(), null, null, injectors(2, 2), gold(2));
        // With tier-2 injectors and no energy the code is -3, yet progress is already 1.
        assertEquals(-3, t.errorCode);
        assertEquals(1, t.progress);
        // An item in slot 2 clears that -3 to 0.
        assertEquals(0, fusion(0, redstoneBlock.func_77946_l(), null, iron, injectors(2, 2), gold(2)).errorCode);
        assertEquals(-4, fusion(0, new ItemStack(Blocks.field_150484_ah), null, null, injectors(54, 0), gold(64)).errorCode);
        t = fusion(0, star, null, null, injectors(1, 0), gold(4));
        // Worked case: the star recipe takes 4 gold, so 1 injector leaves 3 missing and the code
        // is -5 - 3 = -8.
        assertEquals(-8, t.errorCode);
        assertEquals(0, t.progress);
        // Four tier-1 injectors pass every check, giving 1 instead of an error.
        assertEquals(1, fusion(0, star.func_77946_l(), null, null, injectors(4, 1), gold(4)).errorCode);
    }

    /** Fusion charge and archive: progress 1-100 while charging; a full buffer moves into the archive only while the pedestal slot holds items, and archived charge pays for the craft. */
    @Test
    public void fusionChargeAndArchive() {
        TileEntityFusionChamber t = fusion(2000000, new ItemStack(Items.field_151156_bN), null, null, injectors(4, 0),
            gold(4));
        // With 2,000,000 of the 4,000,000 FE the wyvern core needs, progress reads 51; with none,
        // as in the -3 case, it reads 1.
        assertEquals(51, t.progress);
        EntityPlayer p = ModHost.open(BlockInit.FUSION_CHAMBER);
        IItemHandler h = items(p);
        h.insertItem(0, new ItemStack(Blocks.field_150451_bX), false);
        h.insertItem(3, injectors(2, 2), false);
        h.insertItem(4, gold(2), false);
        Example.feedEnergy(ModHost.tile(p), 1000000000);
        ModHost.tick(p, 2);
        t = ModHost.tile(p);
        // The buffer is full at 1,000,000,000 but slot 2 is empty, so nothing goes into the
        // archive and the energy stays.
        assertEquals(0, t.archive);
        assertEquals(51, t.progress);
        assertEquals(1000000000, energy(p));
        h.insertItem(2, new ItemStack(Items.field_151042_j), false);
        ModHost.tick(p, 1);
        // With iron in slot 2, one tick moves the full buffer into the archive, leaving 0 FE and
        // error code 0.
        assertEquals(1, t.archive);
        assertEquals(0, energy(p));
        assertEquals(0, t.errorCode);
        Example.feedEnergy(t, 1000000000);
        // Archived charge plus a second buffer of 1,000,000,000 pays the craft; archive and buffer
        // both end at 0.
        assertTrue(run(p, 1) < 1000);
        assertEquals(Items.field_151034_e, h.getStackInSlot(1).func_77973_b());
        assertEquals(0, t.archive);
        assertEquals(0, energy(p));
    }

    /** Fusion insertion: slot 0 catalysts, slot 1 nothing, slot 2 up to 4, slot 3 injectors, ingredient slot n only while slot 3 holds more than n-4; nothing without draconicevolution. */
    @Test
    public void fusionInsertionRules() {
        EntityPlayer p = ModHost.open(BlockInit.FUSION_CHAMBER);
        final IItemHandler h = items(p);
        final ItemStack star = new ItemStack(Items.field_151156_bN);
        ItemStack gold = gold(1);
        assertEquals(0, left(h, 0, star));
        assertEquals(1, left(h, 0, gold));
        assertEquals(1, left(h, 1, star));
        // Slot 2 holds at most 4, so 6 of 10 iron are left.
        assertEquals(6, left(h, 2, new ItemStack(Items.field_151042_j, 10)));
        assertEquals(0, left(h, 3, injectors(1, 0)));
        assertEquals(1, left(h, 3, gold));
        // With no injectors in slot 3, ingredient slot 4 refuses gold.
        assertEquals(1, left(h, 4, gold));
        h.insertItem(3, injectors(2, 0), false);
        // With 2 injectors, slot n is open while 2 > n - 4: slots 4 and 5 take gold, slot 6
        // refuses it.
        assertEquals(0, left(h, 4, gold));
        assertEquals(0, left(h, 5, gold));
        assertEquals(1, left(h, 6, gold));
        // An apple is no ingredient and is refused even in an open slot.
        assertEquals(1, left(h, 4, new ItemStack(Items.field_151034_e)));
        // With only extrautils2 loaded, the catalyst is refused.
        ModHost.withMods(new Runnable() {
            public void run() {
                assertEquals(1, left(h, 0, star));
            }
        }, "extrautils2");
    }

    /** Fusion shift-click: a catalyst into an empty chamber lands in slot 0, injectors in 3, ingredients in 4+, others stay; chamber slots go back; nothing without draconicevolution. */
    @Test
    public void fusionShiftClickRouting() {
        final EntityPlayer p = ModHost.open(BlockInit.FUSION_CHAMBER);
        IItemHandler h = items(p);
        // Both stars go to slot 0, emptying player slot 9.
        Example.shiftClick(p, new ItemStack(Items.field_151156_bN, 2));
        assertEquals(2, h.getStackInSlot(0).func_190916_E());
        assertTrue(p.field_71071_by.func_70301_a(9).func_190926_b());
        Example.shiftClick(p, injectors(3, 0), gold(5));
        assertEquals(3, h.getStackInSlot(3).func_190916_E());
        assertEquals(5, h.getStackInSlot(4).func_190916_E());
        // Slot 0 already holds stars, so another catalyst stays with the player.
        Example.shiftClick(p, new ItemStack(Blocks.field_150438_bZ));
        assertEquals(1, p.field_71071_by.func_70301_a(9).func_190916_E());
        Example.shiftClick(p, new ItemStack(Items.field_151034_e));
        assertEquals(1, p.field_71071_by.func_70301_a(9).func_190916_E());
        // Shift-clicking container slot 0 sends both stars to player slot 8.
        p.field_71070_bA.func_82846_b(p, 0);
        assertTrue(h.getStackInSlot(0).func_190926_b());
        assertEquals(2, p.field_71071_by.func_70301_a(8).func_190916_E());
        // Without draconicevolution, even an empty slot 0 refuses the star, which stays in player
        // slot 9.
        ModHost.withMods(new Runnable() {
            public void run() {
                Example.shiftClick(p, new ItemStack(Items.field_151156_bN));
            }
        }, "extrautils2");
        assertTrue(h.getStackInSlot(0).func_190926_b());
        assertEquals(1, p.field_71071_by.func_70301_a(9).func_190916_E());
    }
}
