/*
 * JUnit tests that drive the alchemy chamber and the fluid chamber through ModHost, which opens a
 * chamber for a fresh player, ticks it and exposes its item handler. The alchemy tests pin down
 * the slot layout as the assertions use it: 0 the centre, 1-4 modifiers, 5 ash input, 6 an ash
 * buffer and 7 the output. They also check the ember charge per craft, the internal ash store, and
 * recipe matching against recipes added to the global registry for the length of one test. The
 * fluid test checks tank capacity, that every side shares one tank, an NBT round trip and that
 * nothing is processed.
 */
package mirito.chambers;

import static mirito.chambers.ModHost.items;
import static mirito.chambers.ModHost.left;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import host.Example;
import mirito.chambers.alchemy.TileEntityAlchemyChamber;
import mirito.chambers.fluid.ContainerFluidChamber;
import mirito.chambers.fluid.GuiFluidChamber;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;
import org.junit.Test;
import teamroots.embers.api.alchemy.AspectList;
import teamroots.embers.api.capabilities.EmbersCapabilities;
import teamroots.embers.api.power.IEmberCapability;
import teamroots.embers.recipe.AlchemyRecipe;
import teamroots.embers.recipe.RecipeRegistry;

public class AlchemyFluidTest {

    /** Loads the mod through ModHost before BlockInit is touched. */
    static {
        // The value is thrown away; reading a static field of ModHost makes Java initialise that
        // class first, so the mod is loaded before any BlockInit constant below is read.
        ModHost.ALL.size();
    }

    private static ItemStack ash(int count) {
        // Looks the item up by registry name on each call, so every caller gets a new stack of the
        // given size.
        return new ItemStack(Item.func_111206_d("embers:dust_ash"), count);
    }

    private static IEmberCapability ember(EntityPlayer player) {
        // The null facing asks the tile open for this player for its side-independent ember
        // capability; every ember assertion goes through here.
        return ModHost.tile(player).getCapability(EmbersCapabilities.EMBER_CAPABILITY, null);
    }

    private static int count(EntityPlayer player, int slot) {
        // Reads the stack size held in one slot of the open chamber, which is 0 for an empty slot
        // in the assertions below.
        return items(player).getStackInSlot(slot).func_190916_E();
    }

    /**
     * Puts the same centre and two modifier stacks as the first test straight into slots 0-2,
     * leaving 3-5 alone, so a craft can only pay its ash from what slot 6 and the store already
     * hold.
     */
    private static void fill(EntityPlayer player) {
        items(player).insertItem(0, new ItemStack(Items.field_151042_j), false);
        items(player).insertItem(1, new ItemStack(Items.field_151043_k, 2), false);
        items(player).insertItem(2, new ItemStack(Items.field_151137_ax, 2), false);
    }

    /**
     * Ticks one at a time until the output slot 7 holds something and returns the count, so 101
     * means the output appeared on the 101st tick; the 1000 cap makes a craft that never starts
     * fail an assertion instead of looping forever.
     */
    private static int run(EntityPlayer player) {
        int ticks = 0;
        while (ticks < 1000 && items(player).getStackInSlot(7).func_190926_b()) {
            ModHost.tick(player, 1);
            ticks++;
        }
        return ticks;
    }

    /** Alchemy chamber: iron centre, gold and redstone outside, 400 ember and 16 ash ground in from slot 5 give dawnstone after 101 ticks, paying 8 ash. */
    @Test
    public void alchemyCraftsWithEmberAndAsh() {
        EntityPlayer p = ModHost.open(BlockInit.ALCHEMY_CHAMBER);
        // Shift-click routing puts the three inputs in slots 0-2 and the 16 ash in slot 5, the
        // only slot that takes ash.
        Example.shiftClick(p, new ItemStack(Items.field_151042_j), new ItemStack(Items.field_151043_k, 2),
            new ItemStack(Items.field_151137_ax, 2), ash(16));
        ember(p).addAmount(400, true);
        // 101 ticks is one tick to start plus 100 of cooking, as the ember test below confirms by
        // finishing in 100 more ticks after its restart tick.
        assertEquals(101, run(p));
        assertEquals(Item.func_111206_d("embers:ingot_dawnstone"), items(p).getStackInSlot(7).func_77973_b());
        // Slots 0-5 all empty means every input was consumed and all 16 ash left slot 5.
        for (int slot = 0; slot < 6; slot++) {
            assertTrue(items(p).getStackInSlot(slot).func_190926_b());
        }
        // Of the 16 ash, 8 are paid; the other 8 may sit in slot 6 or the internal store, so only
        // their sum is checked: 16 - 8 = 8.
        assertEquals(8, count(p, 6) + ((TileEntityAlchemyChamber) ModHost.tile(p)).internalAsh);
        // getEmber returns a double, hence the zero delta: 400 in, 400 charged at the start.
        assertEquals(0, ember(p).getEmber(), 0);
    }

    /** Ash store: slot 6 is topped up to 64 from the store, slot 5 fills the store up to MAX_ASH-64; a craft pays from the store first, then slot 6. */
    @Test
    public void alchemyAshStore() {
        EntityPlayer p = ModHost.open(BlockInit.ALCHEMY_CHAMBER);
        TileEntityAlchemyChamber t = ModHost.tile(p);
        items(p).insertItem(5, ash(64), false);
        // One tick moves all 64 ash from slot 5 into the empty store.
        ModHost.tick(p, 1);
        assertEquals(64, t.internalAsh);
        items(p).insertItem(5, ash(3), false);
        // Worked case: slot 6 is topped up with the 64 held in the store, emptying it, and the 3
        // new ash then go into the store, giving 3.
        ModHost.tick(p, 1);
        assertEquals(3, t.internalAsh);
        assertEquals(64, count(p, 6));
        fill(p);
        ember(p).addAmount(400, true);
        // The craft costs 8 ash: the store pays its 3 first and slot 6 the other 5, so 64 - 5 = 59
        // stays in slot 6.
        run(p);
        assertEquals(0, t.internalAsh);
        assertEquals(59, count(p, 6));
        // 130 rounds of 64 offer far more ash than the cap; slot 6 is refilled to 64 along the way
        // and the last 64 stay unused in slot 5.
        for (int i = 0; i < 130; i++) {
            items(p).insertItem(5, ash(64), false);
            ModHost.tick(p, 1);
        }
        assertEquals(TileEntityAlchemyChamber.MAX_ASH - 64, t.internalAsh);
        assertEquals(64, count(p, 6));
        assertEquals(64, count(p, 5));
        // The earlier output must go, otherwise run sees slot 7 filled and returns at once without
        // crafting.
        items(p).extractItem(7, 1, false);
        fill(p);
        ember(p).addAmount(400, true);
        run(p);
        // Even with slot 6 full, the 8 ash come from the store: MAX_ASH - 64 - 8 = MAX_ASH - 72.
        assertEquals(TileEntityAlchemyChamber.MAX_ASH - 72, t.internalAsh);
        assertEquals(64, count(p, 6));
    }

    /** Alchemy ember and progress: no start under 400 ember, 400 charged once when a craft starts, progress lost (and ember charged again) when an input goes. */
    @Test
    public void alchemyEmberOncePerCraftAndProgressLost() {
        EntityPlayer p = ModHost.open(BlockInit.ALCHEMY_CHAMBER);
        TileEntityAlchemyChamber t = ModHost.tile(p);
        items(p).insertItem(5, ash(16), false);
        fill(p);
        // 399 ember is one short of the 400 a start needs, so cookTime stays 0 over three ticks.
        ember(p).addAmount(399, true);
        ModHost.tick(p, 3);
        assertEquals(0, t.cookTime);
        // 399 + 401 = 800; after 50 ticks 400 remain, so the 400 was charged once at the start,
        // not per tick.
        ember(p).addAmount(401, true);
        ModHost.tick(p, 50);
        assertEquals(50, t.cookTime);
        assertEquals(400, ember(p).getEmber(), 0);
        ItemStack redstone = items(p).extractItem(2, 2, false);
        // Taking the two-item modifier out resets progress within one tick.
        ModHost.tick(p, 1);
        assertEquals(0, t.cookTime);
        items(p).insertItem(2, redstone, false);
        // Putting it back starts a new craft that charges the remaining 400, leaving 0, with
        // cookTime 1 after this tick.
        ModHost.tick(p, 1);
        assertEquals(1, t.cookTime);
        assertEquals(0, ember(p).getEmber(), 0);
        // From cookTime 1 the craft needs 100 more ticks, matching the 101 from zero in the first
        // test.
        assertEquals(100, run(p));
    }

    /** Alchemy recipe order: R1 (pearl centre; book, book, lapis) counts books and is abandoned; R2 (ash centre; apple, book, ash) then crafts with the counts the slots hold, taking one book. */
    @Test
    public void alchemyAbandonedRecipeLeavesCounts() {
        Ingredient book = Ingredient.func_193369_a(new ItemStack(Items.field_151122_aG));
        Ingredient ash = Ingredient.func_193369_a(ash(1));
        AspectList.AspectRange none = new AspectList.AspectRange(new AspectList(), new AspectList());
        // R1 needs a lapis modifier the chamber never gets, so only R2 can finish; both recipes
        // produce an item from a centre and three modifiers with an empty aspect range.
        List<AlchemyRecipe> recipes = Arrays.asList(
            new AlchemyRecipe(none, Ingredient.func_193369_a(new ItemStack(Items.field_151079_bi)),
                Arrays.asList(book, book, Ingredient.func_193369_a(new ItemStack(Items.field_151100_aR, 1, 4))), new ItemStack(Items.field_151042_j)),
            new AlchemyRecipe(none, ash, Arrays.asList(Ingredient.func_193369_a(new ItemStack(Items.field_151034_e)), book, ash),
                new ItemStack(Items.field_151043_k)));
        // The recipes go into the shared registry and are removed in the finally block so later
        // tests never see them, even when an assertion fails.
        RecipeRegistry.alchemyRecipes.addAll(recipes);
        try {
            // With 3 books one is taken and 2 stay in slot 1; with 1 book slot 1 ends empty;
            // everything else must come out the same.
            for (int books : new int[] { 3, 1 }) {
                EntityPlayer p = ModHost.open(BlockInit.ALCHEMY_CHAMBER);
                items(p).insertItem(0, new ItemStack(Items.field_151079_bi), false);
                items(p).insertItem(1, new ItemStack(Items.field_151122_aG, books), false);
                items(p).insertItem(2, new ItemStack(Items.field_151034_e), false);
                items(p).insertItem(5, ash(16), false);
                ember(p).addAmount(400, true);
                assertEquals(101, run(p));
                // The expected string lists slots 0-7: the centre item stays, the 16 ash end as 14
                // in slot 6, and the output is the R2 result.
                assertEquals("1ender_pearl " + (books == 3 ? "2book" : "-") + " - - - - 14dust_ash 1gold_ingot", ModHost.inv(items(p)));
            }
        } finally {
            RecipeRegistry.alchemyRecipes.removeAll(recipes);
        }
    }

    /** Alchemy insertion: no ash in 0-4 even where a recipe takes ash, slot 5 ash only, 6/7 never, 0 centres, 1-4 modifiers; nothing without embers. */
    @Test
    public void alchemyInsertionRules() {
        final ItemStack ash = ash(1);
        Ingredient ashIngredient = Ingredient.func_193369_a(ash);
        // The added recipe takes ash as centre and as a modifier, so the refusals of ash in slots
        // 0 and 1 are checked while some recipe does accept ash there.
        RecipeRegistry.alchemyRecipes.add(new AlchemyRecipe(new AspectList.AspectRange(new AspectList(), new AspectList()), ashIngredient,
            Arrays.asList(Ingredient.func_193369_a(new ItemStack(Items.field_151079_bi)), ashIngredient), new ItemStack(Items.field_151034_e)));
        EntityPlayer p = ModHost.open(BlockInit.ALCHEMY_CHAMBER);
        final IItemHandler h = items(p);
        final ItemStack iron = new ItemStack(Items.field_151042_j);
        ItemStack gold = new ItemStack(Items.field_151043_k);
        // left returns how many of the offered items were not taken: 1 of 1 means refused, 0 means
        // accepted.
        assertEquals(1, left(h, 0, ash));
        assertEquals(1, left(h, 1, ash));
        assertEquals(0, left(h, 5, ash));
        assertEquals(1, left(h, 5, iron));
        assertEquals(1, left(h, 6, ash));
        assertEquals(1, left(h, 7, iron));
        assertEquals(0, left(h, 0, iron));
        // The centre item of the first test is refused as a centre but the gold modifier is
        // accepted in slot 4.
        assertEquals(1, left(h, 0, gold));
        assertEquals(0, left(h, 4, gold));
        // The pearl is accepted in slot 3 because it is a modifier of the recipe added above.
        assertEquals(0, left(h, 3, new ItemStack(Items.field_151079_bi)));
        assertEquals(1, left(h, 2, iron));
        // withMods runs the block as if only the listed mods were loaded; embers is not among
        // them, so even the iron centre and the ash are refused.
        ModHost.withMods(new Runnable() {
            public void run() {
                assertEquals(1, left(h, 0, iron));
                assertEquals(1, left(h, 5, ash));
            }
        }, "extrautils2", "draconicevolution");
    }

    /** The fluid chamber opens its container and screen, offers one 10000 mB tank on every side, saves and loads it, and processes nothing. */
    @Test
    public void fluidChamberTankSavedAndIdle() {
        EntityPlayer p = ModHost.open(BlockInit.FLUID_CHAMBER);
        // Opening the block both sets the player's container and the client's current screen.
        assertTrue(p.field_71070_bA instanceof ContainerFluidChamber);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiFluidChamber);
        TileEntity t = ModHost.tile(p);
        IFluidHandler tank = t.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.UP);
        assertTrue(t.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, null));
        // The tank takes 10000 of 12000 mB; a 1 mB fill through the null side then gets nothing,
        // showing both sides reach the same full tank.
        assertEquals(10000, tank.fill(new FluidStack(FluidRegistry.WATER, 12000), true));
        assertEquals(0, t.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, null).fill(new FluidStack(FluidRegistry.WATER, 1), true));
        // Slot 0 of the fluid chamber refuses the ingot, so it takes no items there.
        assertEquals(1, left(items(p), 0, new ItemStack(Items.field_151042_j)));
        // A hundred ticks with a full tank; the drain below still finds all 10000 mB, so nothing
        // was processed.
        ModHost.tick(p, 100);
        // Saves the ticked tile to a tag and loads it into a freshly opened chamber.
        NBTTagCompound nbt = t.func_189515_b(new NBTTagCompound());
        TileEntity loaded = ModHost.tile(ModHost.open(BlockInit.FLUID_CHAMBER));
        loaded.func_145839_a(nbt);
        // Simulated drain of 20000 from the bottom side returns what the loaded tank holds without
        // removing it: 10000 mB of water.
        FluidStack water = loaded.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.DOWN).drain(20000, false);
        assertEquals(FluidRegistry.WATER, water.getFluid());
        assertEquals(10000, water.amount);
    }
}
