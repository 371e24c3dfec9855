// Stand-in for Forge 1.12.2's net.minecraftforge.fluids.FluidStack (not the real class): a fluid and an amount in mB.
package net.minecraftforge.fluids;

import net.minecraft.nbt.NBTTagCompound;

public class FluidStack {
    public int amount;
    private final Fluid fluid;

    public FluidStack(Fluid fluid, int amount) {
        if (fluid == null) {
            throw new IllegalArgumentException("Cannot create a fluidstack from a null fluid");
        }
        this.fluid = fluid;
        this.amount = amount;
    }

    public FluidStack(FluidStack stack, int amount) {
        this(stack.getFluid(), amount);
    }

    public Fluid getFluid() {
        return fluid;
    }

    public boolean isFluidEqual(FluidStack other) {
        // Compares the fluid only, while Forge's FluidStack also requires equal NBT tags.
        return other != null && fluid == other.getFluid();
    }

    /** Null when the compound names no registered fluid. */
    public static FluidStack loadFluidStackFromNBT(NBTTagCompound nbt) {
        if (nbt == null || !nbt.func_74764_b("FluidName")) {
            return null;
        }
        Fluid fluid = FluidRegistry.getFluid(nbt.func_74779_i("FluidName"));
        return fluid == null ? null : new FluidStack(fluid, nbt.func_74762_e("Amount"));
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        nbt.func_74778_a("FluidName", fluid.getName());
        nbt.func_74768_a("Amount", amount);
        return nbt;
    }
}
