/*
 * Runs a machine that fills a six-slot inventory, moves energy from an internal store into a
 * reserve for the current recipe, and counts ticks until a recipe from RecipesEmpowererChamber can
 * be crafted into slot 5. The item handler filters insertion by recipe slot. The tick method reads
 * slots 0 to 4, letting empty side slots borrow from fuller ones, and then spends energy and
 * items. getField and setField expose progress, stored energy split into two parts, and color.
 * Insertion and the tick work both depend on the actuallyadditions mod being loaded.
 */
package mirito.chambers.empowerer;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import mirito.chambers.CustomEnergyStorage;

public class TileEntityEmpowererChamber  extends TileEntity implements ITickable{
    private CustomEnergyStorage storage = new CustomEnergyStorage(320000, 8000, 0);
    /**
     * Slot 0 and slots 1 to 4 are recipe inputs and slot 5 takes the output. Only insertItem goes
     * through canInsert, so setStackInSlot and extraction are not filtered.
     */
    public ItemStackHandler handler = new ItemStackHandler(6) {
        // A stack that is a valid input for any lower slot from 1 upward is refused, so a stack
        // lands in the first side slot that accepts it. For slot 3, a stack is rejected if it is
        // an input for slot 1 or 2; otherwise the answer is isInput for slot 3. Slot 0 skips the
        // loop and is checked directly.
        protected boolean canInsert(ItemStack stack, int slot) {
            if (!Loader.isModLoaded("actuallyadditions")) {
                return false;
            }
            for (int x = 1; x <= slot; x++) {
                boolean test = RecipesEmpowererChamber.isInput(stack, x);
                if (x == slot) {
                    return test;
                }
                if (test) {
                    return false;
                }
            }
            return RecipesEmpowererChamber.isInput(stack, 0);
        }
        @Nonnull
        public ItemStack insertItem (int slot, @Nonnull ItemStack stack, boolean simulate){
            if  (canInsert(stack, slot)) {
                return super.insertItem(slot, stack, simulate);
            } else {
                return stack;
            }
        }
        protected void onContentsChanged(int slot) {
            TileEntityEmpowererChamber.this.func_70296_d();
        }
    };
    private String customName;
    /**
     * A percentage from 0 to 100, recomputed every tick from cook time and reserved energy; it is
     * not written to NBT.
     */
    public int progress = 0;
    public int cookTime = 0;
    public int color;
    /**
     * Energy already taken from storage for the current recipe. It is kept when the recipe stops
     * matching and is only reduced by a completed craft.
     */
    public Long recipeEnergy = 0L;

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return true;
        }
        if (capability == CapabilityEnergy.ENERGY) {
            return true;
        }
        return super.hasCapability(capability, facing);
    }
    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            @SuppressWarnings("unchecked")
            T result = (T) handler;
            return result;
        }
        if (capability == CapabilityEnergy.ENERGY) {
            return (T) storage;
        }
        return super.getCapability(capability, facing);
    }
    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74782_a("Inventory", handler.serializeNBT());
        compound.func_74768_a("CookTime", cookTime);
        compound.func_74772_a("RecipeHoldingEnergy", recipeEnergy);
        compound.func_74768_a("Energy", storage.get());
        // Writes the text of the translation component; reading it back fills customName.
        compound.func_74778_a("Name", this.func_145748_c_().func_150260_c());
        return compound;
    }
    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        handler.deserializeNBT(compound.func_74775_l("Inventory"));
        storage.set(compound.func_74762_e("Energy"));
        cookTime = compound.func_74762_e("CookTime");
        recipeEnergy = compound.func_74763_f("RecipeHoldingEnergy");
        if (compound.func_74764_b("Name")) {
            customName = compound.func_74779_i("Name");
        }
    }
    /**
     * The work runs only when both outer checks pass. Progress is then updated on every tick,
     * including ticks where no recipe matches.
     */
    public void func_73660_a() {
        if (!this.field_145850_b.field_72995_K) {
            if (Loader.isModLoaded("actuallyadditions")) {
                // recipeTest holds slots 1 to 4 as the recipe lookup will see them. inputCounts
                // holds the counts of slots 1 to 3 still free to lend. redir records, for slots 2
                // to 4, which slot an item was borrowed from (0 means none).
                ItemStack[] recipeTest = new ItemStack[]{handler.getStackInSlot(1).func_77946_l(), handler.getStackInSlot(2).func_77946_l(), handler.getStackInSlot(3).func_77946_l(), handler.getStackInSlot(4).func_77946_l()};
                int[] inputCounts = new int[]{recipeTest[0].func_190916_E(), recipeTest[1].func_190916_E(), recipeTest[2].func_190916_E()};
                int[] redir = new int[]{0, 0, 0};
                // Each empty side slot, from 4 down to 2, borrows from the nearest lower non-empty
                // slot that has more than one item left, so that slot keeps one item for itself.
                // Example: slot 2 holds 3 and slots 3 and 4 are empty. Slot 4 borrows from 2
                // (count now 2), slot 3 borrows from 2 (count now 1), and the recipe sees slot 2's
                // stack in three positions.
                for (int currentSlot = 4; currentSlot > 1; currentSlot--) {
                    if (handler.getStackInSlot(currentSlot).func_190926_b()) {
                        for (int mergeSlot = currentSlot - 1; mergeSlot > 0; mergeSlot--) {
                            if (!handler.getStackInSlot(mergeSlot).func_190926_b() && inputCounts[mergeSlot - 1] > 1) {
                                redir[currentSlot - 2] = mergeSlot;
                                inputCounts[mergeSlot - 1] = inputCounts[mergeSlot - 1] - 1;
                                recipeTest[currentSlot - 1] = handler.getStackInSlot(mergeSlot).func_77946_l();
                                break;
                            }
                        }
                    }
                }
                // result holds the output stack or null, the cook time, the base energy and the
                // color, in that order.
                Object[] result = RecipesEmpowererChamber.getRecipe(handler.getStackInSlot(0), recipeTest);
                int cookTimeMax = (int)result[1];
                // Multiplying by 4L makes this long arithmetic, so a large base energy cannot
                // overflow int.
                long energyNeeded = (int)result[2] * 4L;
                color = (int)result[3];
                // Work continues only when there is a recipe and slot 5 is either empty or holds a
                // stack that passes the comparison with the result and has room for the whole
                // result within 64.
                if (result[0] != null && (handler.getStackInSlot(5).func_190926_b() || ((handler.getStackInSlot(5).func_190916_E() + ((ItemStack)result[0]).func_190916_E() <= 64) && handler.getStackInSlot(5).func_77969_a((ItemStack)result[0])))) {
                    if (recipeEnergy.compareTo(energyNeeded) < 0) {
                        // Takes as much of the shortfall as storage holds. With 4000 needed, 1500
                        // reserved and 1000 stored, 1000 moves and 2500 is reserved. The int cast
                        // holds because the minimum never exceeds the int storage value.
                        int toStore = (int) Math.min(energyNeeded - recipeEnergy, storage.get());
                        storage.sub(toStore);
                        recipeEnergy = recipeEnergy + toStore;
                        func_70296_d();
                    }
                    // The craft happens on a tick after cookTime has reached cookTimeMax, and only
                    // once the reserve covers the cost; until then the cook time waits at its
                    // maximum.
                    if (cookTime < cookTimeMax) {
                        cookTime++;
                        func_70296_d();
                    } else if (recipeEnergy.compareTo(energyNeeded) >= 0) {
                        recipeEnergy = recipeEnergy - energyNeeded;
                        cookTime = 0;
                        handler.getStackInSlot(0).func_190918_g(1);
                        // Slots 0 and 1 always lose one item. Each of slots 2 to 4 loses one item
                        // from itself or, if it borrowed, from the slot it borrowed from, so the
                        // example above takes 3 items from slot 2.
                        handler.getStackInSlot(1).func_190918_g(1);
                        for (int x = 0; x < 3; x++) {
                            if (0 != redir[x]) {
                                handler.getStackInSlot(redir[x]).func_190918_g(1);
                            } else {
                                handler.getStackInSlot(x + 2).func_190918_g(1);
                            }
                        }
                        if (!handler.getStackInSlot(5).func_190926_b()) {
                            handler.getStackInSlot(5).func_190917_f(((ItemStack) result[0]).func_190916_E());
                        } else {
                            handler.setStackInSlot(5, ((ItemStack) result[0]).func_77946_l());
                        }
                    }
                } else {
                    // Only the cook time resets; the energy reserve is kept.
                    cookTime = 0;
                }
                // Shows the lower of the two percentages. cookTime 50 of 100 gives 50 and 3000 of
                // 4000 energy gives 75, so progress is 50.
                this.progress = Math.min((cookTime * 100)/cookTimeMax, (int)(recipeEnergy*100L/energyNeeded));
            }
        }
    }
    public ITextComponent func_145748_c_(){
        return new TextComponentTranslation("container.empowerer_chamber");
    }
    /**
     * Splits stored energy into base-10000 parts so each value stays below 10000. For 123456, id 1
     * gives 3456 and id 2 gives 12; other ids give 0.
     */
    public int getEnergyStored(int id){
        switch(id){
            case 1: return storage.get() % 10000;
            case 2: return storage.get() / 10000 % 10000;
            default: return 0;
        }
    }
    /**
     * Replaces one part and keeps the other, so the two parts can arrive in either order. For
     * example, 123456 set with id 1 and 789 becomes 120789.
     */
    public void setEnergyStored(int id, int value){
        switch(id){
            case 1: storage.set(storage.get() / 10000 * 10000 + value); break;
            case 2: storage.set(value * 10000 + storage.get() % 10000); break;
        }
    }
    public int getMaxEnergyStored(){
        return storage.getMaxEnergyStored();
    }
    public int getAllEnergyStored() {
        return storage.get();
    }
    /**
     * True only while this object is still the tile at its position and the player's measure from
     * the block centre (coordinates plus 0.5) is at most 64.
     */
    public boolean isUsableByPlayer(EntityPlayer player){
        return this.field_145850_b.func_175625_s(this.field_174879_c) == this && player.func_70092_e(this.field_174879_c.func_177958_n() + 0.5D, this.field_174879_c.func_177956_o() + 0.5D, this.field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }
    /**
     * Ids 0 to 3 map to progress, the low energy part, the high energy part and color. Other ids
     * read as 0, and writes to them are ignored.
     */
    public int getField(int id) {
        switch(id) {
            case 0: return this.progress;
            case 1: return getEnergyStored(id);
            case 2: return getEnergyStored(id);
            case 3: return this.color;
            default:
                return 0;
        }
    }
    public void setField(int id, int value) {
        switch(id) {
            case 0: this.progress = value; break;
            case 1: setEnergyStored(id, value); break;
            case 2: setEnergyStored(id, value); break;
            case 3: this.color = value; break;
        }
    }
}
