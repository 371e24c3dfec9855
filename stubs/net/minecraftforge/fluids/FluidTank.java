// Stand-in for Forge 1.12.2's net.minecraftforge.fluids.FluidTank (not the real class): one fluid up to a capacity, with Forge's fill/drain rules and NBT keys.
package net.minecraftforge.fluids;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class FluidTank implements IFluidHandler {
    protected FluidStack fluid;
    protected int capacity;
    protected TileEntity tile;

    public FluidTank(int capacity) {
        this.capacity = capacity;
    }

    /** Writes FluidName/Amount, or an "Empty" marker, straight into the given compound. */
    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        if (fluid != null) {
            fluid.writeToNBT(nbt);
        } else {
            nbt.func_74778_a("Empty", "");
        }
        return nbt;
    }

    public FluidTank readFromNBT(NBTTagCompound nbt) {
        fluid = nbt.func_74764_b("Empty") ? null : FluidStack.loadFluidStackFromNBT(nbt);
        return this;
    }

    /**
     * Stored only; Forge's tank uses this tile entity to post fill and drain events on the Forge
     * bus.
     */
    public void setTileEntity(TileEntity tile) {
        this.tile = tile;
    }

    public FluidStack getFluid() {
        return fluid;
    }

    /**
     * Forge's tank also checks canFill and calls onContentsChanged after a real fill, and neither
     * happens here.
     */
    public int fill(FluidStack resource, boolean doFill) {
        if (resource == null || resource.amount <= 0) {
            return 0;
        }
        if (!doFill) {
            if (fluid == null) {
                return Math.min(capacity, resource.amount);
            }
            return fluid.isFluidEqual(resource) ? Math.min(capacity - fluid.amount, resource.amount) : 0;
        }
        if (fluid == null) {
            fluid = new FluidStack(resource, Math.min(capacity, resource.amount));
            return fluid.amount;
        }
        if (!fluid.isFluidEqual(resource)) {
            return 0;
        }
        int filled = Math.min(capacity - fluid.amount, resource.amount);
        fluid.amount += filled;
        return filled;
    }

    public FluidStack drain(FluidStack resource, boolean doDrain) {
        if (resource == null || !resource.isFluidEqual(fluid)) {
            return null;
        }
        return drain(resource.amount, doDrain);
    }

    public FluidStack drain(int maxDrain, boolean doDrain) {
        if (fluid == null || maxDrain <= 0) {
            return null;
        }
        int drained = Math.min(maxDrain, fluid.amount);
        FluidStack stack = new FluidStack(fluid, drained);
        if (doDrain) {
            fluid.amount -= drained;
            if (fluid.amount <= 0) {
                fluid = null;
            }
        }
        return stack;
    }
}
