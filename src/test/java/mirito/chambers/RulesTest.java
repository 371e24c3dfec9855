/*
 * Checks the matching rules of Util and Recipes on plain stacks, then how placed chambers behave.
 * The behaviours checked are energy reaching the client, shift-click moves, drops on breaking, and
 * saving and loading. The rule tests call static helpers directly on stacks built with item(). The
 * chamber tests rely on ModHost having started the game, and use LoadTest.openSynced when a client
 * copy is needed. Each chamber case opens or places into a new World, so no tile state is shared
 * between cases.
 */
package mirito.chambers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import host.Example;
import mirito.chambers.Util.LensType;
import mirito.chambers.alchemy.TileEntityAlchemyChamber;
import mirito.chambers.anvil.TileEntitySoulAnvilChamber;
import mirito.chambers.atom.TileEntityAtomChamber;
import mirito.chambers.empowerer.TileEntityEmpowererChamber;
import mirito.chambers.fusion.TileEntityFusionChamber;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;

public class RulesTest {

    private static final BlockPos POS = ModHost.POS;
    /**
     * The shared empty stack, used both as an empty slot and as an empty recipe entry.
     */
    private static final ItemStack EMPTY = ItemStack.field_190927_a;

    /**
     * Count comes before metadata, matching the ItemStack constructor.
     */
    private static ItemStack item(Item item, int count, int meta) {
        return new ItemStack(item, count, meta);
    }

    /** Util.applies: an empty recipe stack takes anything; otherwise same item and metadata and at least the recipe's count. */
    @Test
    public void applies() {
        // Argument order is (stack offered, recipe stack); the recipe here needs 4.
        ItemStack four = item(Items.field_151137_ax, 4, 0);
        assertTrue(Util.applies(EMPTY, EMPTY));
        // Any stack, even 9 of another item, satisfies an empty recipe stack.
        assertTrue(Util.applies(item(Items.field_151034_e, 9, 0), EMPTY));
        assertTrue(Util.applies(item(Items.field_151137_ax, 6, 0), four));
        // An equal count passes; one short (3 of 4, next line) fails.
        assertTrue(Util.applies(item(Items.field_151137_ax, 4, 0), four));
        assertFalse(Util.applies(item(Items.field_151137_ax, 3, 0), four));
        assertFalse(Util.applies(item(Items.field_151043_k, 6, 0), four));
        // An empty slot never satisfies a non-empty recipe stack.
        assertFalse(Util.applies(EMPTY, four));
        // Same item and enough count, but metadata 1 against 4, fails.
        assertFalse(Util.applies(item(Items.field_151100_aR, 1, 1), item(Items.field_151100_aR, 1, 4)));
    }

    /** Util.outFree: an output fits an empty slot, or the same item and metadata within the slot item's own stack limit. */
    @Test
    public void outFree() {
        // Argument order is (slot contents, output).
        assertTrue(Util.outFree(EMPTY, item(Items.field_151137_ax, 4, 0)));
        // 60 + 4 = 64 fits and 61 + 4 = 65 does not, so this item's limit is 64.
        assertTrue(Util.outFree(item(Items.field_151137_ax, 60, 0), item(Items.field_151137_ax, 4, 0)));
        assertFalse(Util.outFree(item(Items.field_151137_ax, 61, 0), item(Items.field_151137_ax, 4, 0)));
        assertFalse(Util.outFree(item(Items.field_151043_k, 1, 0), item(Items.field_151137_ax, 1, 0)));
        assertFalse(Util.outFree(item(Items.field_151100_aR, 1, 1), item(Items.field_151100_aR, 1, 4)));
        // 14 + 2 = 16 fits and 15 + 2 = 17 does not, so this item's limit is 16; the check uses
        // the item's own limit, not a fixed 64.
        assertTrue(Util.outFree(item(Items.field_151079_bi, 14, 0), item(Items.field_151079_bi, 2, 0)));
        assertFalse(Util.outFree(item(Items.field_151079_bi, 15, 0), item(Items.field_151079_bi, 2, 0)));
    }

    /** Util.getLensType names the three Actually Additions lenses and takes anything else, even other items of that mod, as no lens. */
    @Test
    public void lensType() {
        assertEquals(LensType.DISENCHANTING, Util.getLensType(Example.item("actuallyadditions:item_disenchanting_lens", 1, 0)));
        assertEquals(LensType.MINING, Util.getLensType(Example.item("actuallyadditions:item_mining_lens", 1, 0)));
        assertEquals(LensType.COLOR, Util.getLensType(Example.item("actuallyadditions:item_color_lens", 1, 0)));
        // Another item of the same mod still counts as no lens.
        assertEquals(LensType.DEFAULT, Util.getLensType(Example.item("actuallyadditions:item_crystal", 1, 0)));
        assertEquals(LensType.DEFAULT, Util.getLensType(item(Items.field_151034_e, 1, 0)));
        // An empty stack is also DEFAULT.
        assertEquals(LensType.DEFAULT, Util.getLensType(EMPTY));
    }

    /** Util.type: stone is 0, netherrack 10000, any other block or item -1. */
    @Test
    public void type() {
        assertEquals(0, Util.type(new ItemStack(Blocks.field_150348_b)));
        assertEquals(10000, Util.type(new ItemStack(Blocks.field_150424_aL)));
        // A third block gets -1, the same as a plain item.
        assertEquals(-1, Util.type(new ItemStack(Blocks.field_150340_R)));
        assertEquals(-1, Util.type(item(Items.field_151034_e, 1, 0)));
    }

    /** Recipes.matches: each input must cover its recipe stack in item, metadata and count; an empty recipe stack accepts anything. */
    @Test
    public void matches() {
        // Three recipe inputs follow the output and 10: 2 of one item, an empty entry that accepts
        // anything, and 1 of another.
        Recipes recipe = new Recipes(item(Items.field_151156_bN, 1, 0), 10, item(Items.field_151137_ax, 2, 0), EMPTY, item(Items.field_151043_k, 1, 0));
        // More than needed (3 of 2) passes, and the empty entry takes any stack.
        assertTrue(recipe.matches(item(Items.field_151137_ax, 3, 0), item(Items.field_151034_e, 5, 0), item(Items.field_151043_k, 1, 0)));
        assertTrue(recipe.matches(item(Items.field_151137_ax, 2, 0), EMPTY, item(Items.field_151043_k, 2, 0)));
        // 1 of the needed 2 fails even with the other inputs right.
        assertFalse(recipe.matches(item(Items.field_151137_ax, 1, 0), EMPTY, item(Items.field_151043_k, 1, 0)));
        // Right count but wrong item in the third input fails.
        assertFalse(recipe.matches(item(Items.field_151137_ax, 2, 0), EMPTY, item(Items.field_151042_j, 1, 0)));
        assertFalse(recipe.matches(EMPTY, EMPTY, item(Items.field_151043_k, 1, 0)));
    }

    /** Stored energy reaches the client screen's tile in synced parts (three for atom and fusion, two for the empowerer) and is rebuilt whole. */
    @Test
    public void energySyncsInParts() {
        // Each row: chamber and the energy to feed. The client value must equal it exactly, so a
        // lost or misjoined part shows as a wrong total.
        Object[][] cases = {{BlockInit.ATOM_CHAMBER, 299999}, {BlockInit.FUSION_CHAMBER, 987654321}, {BlockInit.EMPOWERER_CHAMBER, 312345}};
        for (Object[] c : cases) {
            EntityPlayer player = LoadTest.openSynced((Block) c[0]);
            Example.feedEnergy(ModHost.tile(player), (Integer) c[1]);
            // Calling func_75142_b on the open container is the step between feeding the server
            // tile and reading the client tile.
            player.field_71070_bA.func_75142_b();
            // The client tile is read from LoadTest.client, the world openSynced built for this
            // chamber.
            assertEquals(c[1], LoadTest.client.func_175625_s(POS).getCapability(CapabilityEnergy.ENERGY, null).getEnergyStored());
        }
    }

    /** Shift-clicking a chamber slot moves its stack back to the player's inventory, hotbar first. */
    @Test
    public void shiftClickToPlayer() {
        EntityPlayer player = ModHost.open(BlockInit.SOUL_ANVIL_CHAMBER);
        // Example.shiftClick puts the 2 items into chamber slot 0, as the next assertion shows.
        Example.shiftClick(player, new ItemStack(Blocks.field_150425_aM, 2));
        TileEntitySoulAnvilChamber tile = ModHost.tile(player);
        assertEquals(2, tile.handler.getStackInSlot(0).func_190916_E());
        // func_82846_b on container index 0 moves the stack out; it lands in index 8 of the
        // player's field_71071_by.
        player.field_71070_bA.func_82846_b(player, 0);
        assertTrue(tile.handler.getStackInSlot(0).func_190926_b());
        assertEquals(2, player.field_71071_by.func_70301_a(8).func_190916_E());
    }

    /** A broken chamber drops every non-empty slot, and the alchemy chamber also pays out its stored ash in stacks of at most 64. */
    @Test
    public void breakingDropsContents() {
        // Covers every block in BlockInit.BLOCKS, each in its own world.
        for (Block block : BlockInit.BLOCKS) {
            World world = new World(false);
            IItemHandlerModifiable items = (IItemHandlerModifiable) Example.place(world, block, POS)
                .getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
            int slots = items.getSlots();
            for (int i = 0; i < slots; i++) {
                // Slot i holds i + 1, so every count is different and none is empty.
                items.setStackInSlot(i, item(Items.field_151034_e, i + 1, 0));
            }
            int total = 0;
            List<ItemStack> drops = Example.breakBlock(world, POS);
            for (ItemStack drop : drops) {
                total += drop.func_190916_E();
            }
            // Counts 1..slots sum to slots(slots+1)/2; for 7 slots that is 28.
            assertEquals(block.getRegistryName().toString(), slots * (slots + 1) / 2, total);
            // One drop per slot, so stacks are not merged or split.
            assertEquals(slots, drops.size());
        }
        World world = new World(false);
        TileEntityAlchemyChamber alchemy = (TileEntityAlchemyChamber) Example.place(world, BlockInit.ALCHEMY_CHAMBER, POS);
        // Four inserts of 64 ash into slot 5, with a tick after each so the chamber can move ash
        // before the next insert.
        for (int i = 0; i < 4; i++) {
            alchemy.handler.insertItem(5, item(Util.ASH, 64, 0), false);
            world.func_72835_b();
        }
        // After the ticks, slot 6 holds 64 and 192 sit in internalAsh; together they are the 256
        // inserted.
        assertEquals(64, alchemy.handler.getStackInSlot(6).func_190916_E());
        assertEquals(192, alchemy.internalAsh);
        int ash = 0;
        for (ItemStack drop : Example.breakBlock(world, POS)) {
            assertSame(Util.ASH, drop.func_77973_b());
            // Any drop above 64 fails, so the stored 192 must come out as several stacks.
            assertTrue(drop.func_190916_E() <= 64);
            ash += drop.func_190916_E();
        }
        // Every drop is ash, and the total equals what the slot and internalAsh held.
        assertEquals(64 + 192, ash);
    }

    /** A chamber's inventory, progress counters and energy come back from its NBT (atom, empowerer and fusion chambers). */
    @Test
    public void savedAndLoaded() {
        EntityPlayer player = ModHost.open(BlockInit.ATOM_CHAMBER);
        Example.shiftClick(player, item(Items.field_151137_ax, 4, 0));
        Example.feedEnergy(ModHost.tile(player), 5000);
        // Three ticks give cookTime 3, and the energy stays at 5000, as the later assertions show.
        ModHost.tick(player, 3);
        // A fresh tile reads the NBT that func_189515_b writes from the live one, so only saved
        // fields survive.
        TileEntityAtomChamber atom = new TileEntityAtomChamber();
        atom.func_145839_a(ModHost.tile(player).func_189515_b(new NBTTagCompound()));
        // func_77969_a compares item and metadata; the count is checked on the next line.
        assertTrue(item(Items.field_151137_ax, 4, 0).func_77969_a(atom.handler.getStackInSlot(0)));
        assertEquals(4, atom.handler.getStackInSlot(0).func_190916_E());
        assertEquals(3, atom.cookTime);
        assertEquals(5000, atom.getAllEnergyStored());

        player = ModHost.open(BlockInit.EMPOWERER_CHAMBER);
        Example.shiftClick(player, Example.item("actuallyadditions:item_crystal", 1, 0), item(Items.field_151137_ax, 4, 0));
        Example.feedEnergy(ModHost.tile(player), 12345);
        // One tick moves all 12345 into recipeEnergy, so the 777 fed after it is the whole stored
        // energy. The two values stay distinct after loading.
        ModHost.tick(player, 1);
        Example.feedEnergy(ModHost.tile(player), 777);
        TileEntityEmpowererChamber empowerer = new TileEntityEmpowererChamber();
        empowerer.func_145839_a(ModHost.tile(player).func_189515_b(new NBTTagCompound()));
        assertEquals(4, empowerer.handler.getStackInSlot(1).func_190916_E());
        assertEquals(1, empowerer.cookTime);
        assertEquals(12345L, (long) empowerer.recipeEnergy);
        assertEquals(777, empowerer.getAllEnergyStored());

        player = ModHost.open(BlockInit.FUSION_CHAMBER);
        TileEntityFusionChamber tile = ModHost.tile(player);
        // The pedestal slot is filled and energy fed before any other items go in, with a tick
        // between.
        tile.handler.insertItem(TileEntityFusionChamber.PEDESTAL_SLOT, item(Items.field_151034_e, 1, 0), false);
        Example.feedEnergy(tile, 1000000000);
        ModHost.tick(player, 1);
        Example.shiftClick(player, Example.item("draconicevolution:crafting_injector", 4, 3), item(Items.field_151156_bN, 1, 0),
            item(Items.field_151043_k, 4, 0));
        ModHost.tick(player, 1);
        // Stored energy is exactly 1234 after this feed, so what was fed earlier is no longer
        // stored at this point.
        Example.feedEnergy(tile, 1234);
        TileEntityFusionChamber fusion = new TileEntityFusionChamber();
        fusion.func_145839_a(tile.func_189515_b(new NBTTagCompound()));
        assertEquals(1, fusion.archive);
        // progress is only required to be above 100 here and to come back unchanged after loading.
        assertTrue(tile.progress > 100);
        assertEquals(tile.progress, fusion.progress);
        assertEquals(1234, fusion.getAllEnergyStored());
        // The stack shift-clicked first keeps metadata 3 and count 4 in BATTERY_SLOT through
        // saving and loading.
        assertEquals(3, fusion.handler.getStackInSlot(TileEntityFusionChamber.BATTERY_SLOT).func_77960_j());
        assertEquals(4, fusion.handler.getStackInSlot(TileEntityFusionChamber.BATTERY_SLOT).func_190916_E());
    }
}
