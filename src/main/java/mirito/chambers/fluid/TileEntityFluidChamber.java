/*
 * Holds the fluid chamber's state: a tank of capacity 10000 exposed as the fluid capability, a
 * 20-slot item handler exposed as the item capability, and a progress value. The tank, inventory
 * and progress are saved and loaded through NBT. getField and setField let the container carry
 * progress to the client. The tick method does no work, and the insert filter accepts nothing, so
 * items reach the slots only through methods that skip insertItem.
 */
package mirito.chambers.fluid;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class TileEntityFluidChamber extends TileEntity implements ITickable {
    /**
     * This tank is the one saved to NBT and returned for the fluid capability.
     */
    protected FluidTank tank = new FluidTank(10000);
    private NonNullList<FluidTank> fluidInventory = NonNullList.<FluidTank>func_191197_a(3, new FluidTank(10000));
    public TileEntityFluidChamber(){
        // Each entry of fluidInventory is tied to this tile entity when it is built.
        for(FluidTank inventoryTank : fluidInventory){
            inventoryTank.setTileEntity(this);
        }
    }
    /**
     * 20 slots, matching the container's four rows of five.
     */
    public ItemStackHandler handler = new ItemStackHandler(20) {
        protected boolean canInsert(ItemStack stack, int slot) {
            if(!Loader.isModLoaded("actuallyadditions")) return false;
            // canInsert returns false in every case, so insertItem hands back each stack
            // unchanged.
            return false;
        }
        @Override @Nonnull
        public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
            if (canInsert(stack, slot)) return super.insertItem(slot, stack, simulate);
            return stack;
        }
        @Override
        protected void onContentsChanged(int slot) {
            func_70296_d();
        }
    };

    private String customName;
    public int progress = 0;
    public int cookTimeMax = 1;

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing)
    {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return true;
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) return true;
        return super.hasCapability(capability, facing);
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing)
    {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return (T)handler;
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) return (T)tank;
        return super.getCapability(capability, facing);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound)
    {
        super.func_189515_b(compound);
        // Tank data is written at the top level of the compound, beside Inventory, Progress and
        // Name, and read back the same way.
        tank.writeToNBT(compound);
        compound.func_74782_a("Inventory", this.handler.serializeNBT());
        compound.func_74768_a("Progress", this.progress);
        compound.func_74778_a("Name", this.func_145748_c_().func_150260_c());
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound)
    {
        super.func_145839_a(compound);
        tank.readFromNBT(compound);
        this.handler.deserializeNBT(compound.func_74775_l("Inventory"));
        progress = compound.func_74762_e("Progress");
        // Name is read only when present.
        if (compound.func_74764_b("Name")) this.customName = compound.func_74779_i("Name");
    }

    public void func_73660_a()
    {
        // The server branch is empty, so progress changes only through setField or loading.
        if (!this.field_145850_b.field_72995_K) {}
    }

    public ITextComponent func_145748_c_()
    {
        return new TextComponentTranslation("container.fluid_chamber");
    }

    public boolean isUsableByPlayer(EntityPlayer player)
    {
        // Refuses when this tile is no longer the one at its position; otherwise the player must
        // be within the 64.0 limit of the block's centre.
        if (this.field_145850_b.func_175625_s(this.field_174879_c) != this)
            return false;
        return player.func_70092_e(this.field_174879_c.func_177958_n() + 0.5D, this.field_174879_c.func_177956_o() + 0.5D, this.field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }


    public int getField(int id){
        // id is ignored. Returns 0 while cookTimeMax is 1; otherwise progress is treated as a
        // count out of 300, e.g. 150 gives 50.
        return this.cookTimeMax == 1 ? 0 : this.progress * 100 / 300;
    }

    public void setField(int id, int value) {
        // id is ignored, so any synced field lands in progress, which the GUI reads as a percent.
        this.progress = value;
    }

}
