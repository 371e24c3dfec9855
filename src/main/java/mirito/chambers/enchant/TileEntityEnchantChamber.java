/*
 * Runs a powered crafting machine. Each server tick it looks for the first entry in RECIPES whose
 * two inputs match slots 0 and 1. While one matches, it advances cookTime and draws ENERGY per
 * unit of progress, and when cookTime reaches the recipe time it takes the inputs and places the
 * output in slot 2. Slot 3 holds overclock items that speed up progress. The inventory and storage
 * are exposed as item and energy capabilities, cookTime and energy persist through NBT, and
 * getField/setField carry progress, split energy and energyUse to a client view.
 */
package mirito.chambers.enchant;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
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
import mirito.chambers.Recipes;
import mirito.chambers.Util;

public class TileEntityEnchantChamber extends TileEntity implements ITickable{
    /**
     * The tick loop reads time, output and two inputs from each entry and takes the first entry
     * that matches, so order decides which recipe wins when two could match.
     */
    public static final Recipes[] RECIPES = new Recipes[]{
            new Recipes(
                new ItemStack(Item.func_111206_d("extrautils2:decorativesolidwood"), 1, 1),
                1600,
                new ItemStack(Blocks.field_150342_X),
                new ItemStack(Items.field_151100_aR, 1, 4)),
            new Recipes(
                new ItemStack(Item.func_111206_d("extrautils2:simpledecorative")),
                600,
                new ItemStack(Blocks.field_150340_R),
                new ItemStack(Items.field_151100_aR, 9, 4)),
            new Recipes(
                new ItemStack(Item.func_111206_d("extrautils2:ingredients"), 1, 12),
                200,
                new ItemStack(Items.field_151043_k),
                new ItemStack(Items.field_151100_aR, 1, 4)),
            new Recipes(
                new ItemStack(Item.func_111206_d("extrautils2:simpledecorative"),8,2),
                4800,
                new ItemStack(Blocks.field_150339_S, 8),
                new ItemStack(Items.field_151156_bN, 9)),
            new Recipes(
                new ItemStack(Item.func_111206_d("extrautils2:ingredients"),8,17),
                1600,
                new ItemStack(Items.field_151042_j, 8),
                new ItemStack(Items.field_151156_bN)),
            new Recipes(
                new ItemStack(Item.func_111206_d("extrautils2:magicapple"),16),
                400,
                new ItemStack(Items.field_151034_e,16),
                new ItemStack(Items.field_151100_aR, 1, 4))
    };

    private CustomEnergyStorage storage = new CustomEnergyStorage(200000, 100000, 0);

    /**
     * Four slots: 0 and 1 take recipe inputs, 2 is the output and 3 holds overclock items. Outside
     * insertion is filtered by canInsert. The tick loop fills slot 2 through setStackInSlot and
     * the stacks themselves, which skip that filter.
     */
    public ItemStackHandler handler = new ItemStackHandler(4) {
        protected boolean canInsert(ItemStack stack, int slot) {
            // With extrautils2 absent, no slot accepts anything.
            if(!Loader.isModLoaded("extrautils2")) return false;
            switch(slot) {
                case 0:
                case 1:
                    return Util.isInput(RECIPES, slot, stack);
                case 3:
                    return Util.isOverclock(stack);
                // The output slot and any index past 3 refuse insertion; only the machine itself
                // fills slot 2.
                case 2:
                default:
                    return false;
            }
        }
        @Override @Nonnull
        public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
            // A rejected stack is returned whole, which callers read as nothing inserted.
            if (canInsert(stack, slot)) return super.insertItem(slot, stack, simulate);
            return stack;
        }
        @Override
        protected void onContentsChanged(int slot) {
            func_70296_d();
        }
    };

    private String customName;
    /**
     * progress is only set through setField and holds the percent sent for display, not the tick
     * count.
     */
    public int progress = 0;
    public int cookTime = 0;
    public int energyUse = 0;
    /**
     * Starts at 1 so getField reports 0 before any recipe has been seen; reset does not touch it,
     * so it keeps the last recipe's time.
     */
    public int cookTimeMax = 1;
    /**
     * Energy drawn per unit of progress, so a recipe needs ENERGY times its time in total, e.g. 40
     * × 1600 = 64000.
     */
    public static final int ENERGY = 40;

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing)
    {
        // Both capabilities are offered on every side, including a null facing.
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return true;
        if(capability == CapabilityEnergy.ENERGY) return true;
        return super.hasCapability(capability, facing);
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing)
    {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return (T)handler;
        if (capability == CapabilityEnergy.ENERGY) return (T) storage;
        return super.getCapability(capability, facing);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound)
    {
        super.func_189515_b(compound);

        // Stored energy and cookTime are saved, but progress and energyUse are not.
        compound.func_74782_a("Inventory", handler.serializeNBT());
        compound.func_74768_a("CookTime", cookTime);
        compound.func_74768_a("Energy", storage.get());
        compound.func_74778_a("Name", this.func_145748_c_().func_150260_c());
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound)
    {
        super.func_145839_a(compound);
        handler.deserializeNBT(compound.func_74775_l("Inventory"));
        storage.set(compound.func_74762_e("Energy"));
        cookTime = compound.func_74762_e("CookTime");
        // Tags without Name leave customName as it was.
        if (compound.func_74764_b("Name")) customName = compound.func_74779_i("Name");
    }

    public void func_73660_a()
    {
        // Client worlds skip all of the logic below.
        if (field_145850_b.field_72995_K || !Loader.isModLoaded("extrautils2")) return;
        int recipeID = -1;
        // recipeID stays -1 when no entry matches the two input slots.
        for(int x=0; x < RECIPES.length; x++) {
            if (RECIPES[x].matches(handler.getStackInSlot(0), handler.getStackInSlot(1))){
                recipeID = x; break;
            }
        }
        if(recipeID != -1){
            cookTimeMax = RECIPES[recipeID].time;
            // The whole remaining energy must be available before cooking continues
            if (storage.get() < (ENERGY * cookTimeMax ) - (cookTime * ENERGY) || !Util.outFree(handler.getStackInSlot(2), RECIPES[recipeID].output)){
                reset(); return;
            }
            // Finishing happens on the tick after cookTime reaches cookTimeMax, and only once the
            // energy and output checks above have passed again.
            if(cookTime >= cookTimeMax){
                // Reset comes first so the next cycle starts at zero; the inputs are then taken
                // down by each recipe input's count.
                this.reset();
                handler.getStackInSlot(0).func_190918_g(RECIPES[recipeID].inputs.get(0).func_190916_E());
                handler.getStackInSlot(1).func_190918_g(RECIPES[recipeID].inputs.get(1).func_190916_E());
                // An empty output slot gets a copy of the recipe output, so the recipe's own stack
                // is not placed in the inventory; otherwise the existing stack grows by the output
                // count.
                if(handler.getStackInSlot(2).func_190926_b()){
                    handler.setStackInSlot(2, RECIPES[recipeID].output.func_77946_l());
                } else {
                    handler.getStackInSlot(2).func_190917_f(RECIPES[recipeID].output.func_190916_E());
                }
            } else {
                // Each overclock item in slot 3 adds one extra tick of progress
                int speed = handler.getStackInSlot(3).func_190926_b() ? 1 : handler.getStackInSlot(3).func_190916_E() + 1;
                // Clamping makes cookTime land exactly on cookTimeMax. For example, 3 overclock
                // items give speed 4, but with 2 ticks left only 2 are added and energyUse becomes
                // 80.
                if(speed > cookTimeMax - cookTime) speed = cookTimeMax - cookTime;
                cookTime += speed;
                energyUse = ENERGY * speed;
                // Energy is taken per unit of progress, so overclocking raises use per tick but
                // not the total per recipe.
                storage.sub(energyUse);
                func_70296_d();
            }
            return;
        } else {
            // With no matching recipe, any partial progress is dropped.
            reset();
            return;
        }
    }

    public ITextComponent func_145748_c_()
    {
        // The title is always this translation, and its text is also what gets saved as Name.
        return new TextComponentTranslation("container.enchant_chamber");
    }
    
    private void reset() {
        cookTime = 0;
        // Clearing energyUse makes field 3 read 0 while the machine is idle.
        energyUse = 0;
    }

    // Splits the stored energy into two base-10000 parts for syncing
    public int getEnergyStored(int id){
        // Example: with 123456 stored, id 1 gives 3456 and id 2 gives 12. Each part stays below
        // 10000, and the 200000 cap needs at most 20 for id 2.
        switch(id){
            case 1: return storage.get() % 10000;
            case 2: return (storage.get() / 10000) % 10000;
            default:
                return 0;
        }
    }

    /**
     * Rebuilds the total from one part and keeps the other. With 123456 stored, setting id 2 to 5
     * gives 53456. The two parts arrive separately, so the total is only whole once both are
     * applied.
     */
    public void setEnergyStored(int id, int value){
        switch(id){
            case 1: storage.set((storage.get() / 10000) * 10000 + value); return;
            case 2: storage.set(value * 10000 + storage.get() % 10000); return;
            default:
        }
    }

    public int getMaxEnergyStored(){
        return this.storage.getMaxEnergyStored();
    }

    public int getAllEnergyStored(){
        return this.storage.get();
    }

    public boolean isUsableByPlayer(EntityPlayer player)
    {
        // Refuses when this tile is no longer the one at its position; otherwise the player must
        // be within the 64.0 limit of the block's centre, measured by the call used.
        if (this.field_145850_b.func_175625_s(this.field_174879_c) != this)
            return false;
        return player.func_70092_e(this.field_174879_c.func_177958_n() + 0.5D, this.field_174879_c.func_177956_o() + 0.5D, this.field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }


    public int getField(int id){
        switch(id){
            // Percent done by integer division: cookTime 800 of 1600 gives 50.
            case 0: return this.cookTimeMax == 1 ? 0 : this.cookTime * 100 / cookTimeMax;
            case 1: return this.getEnergyStored(id);
            case 2: return this.getEnergyStored(id);
            case 3: return this.energyUse;
            default:
                return 0;
        }
    }

    public void setField(int id, int value) {
        switch(id) {
            // Id 0 goes into progress, not cookTime, so a client keeps the percent rather than raw
            // ticks.
            case 0: this.progress = value; return;
            case 1: this.setEnergyStored(id, value); return;
            case 2: this.setEnergyStored(id, value); return;
            case 3: this.energyUse = value; return;
            default:
        }
    }

}
