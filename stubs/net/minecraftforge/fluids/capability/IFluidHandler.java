// Stand-in for Forge 1.12.2's net.minecraftforge.fluids.capability.IFluidHandler (not the real interface).
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

public interface IFluidHandler {
    /** Returns the amount filled (or that would be, when doFill is false). */
    int fill(FluidStack resource, boolean doFill);

    /** Drains that fluid, up to its amount; null when nothing matches. */
    FluidStack drain(FluidStack resource, boolean doDrain);

    /** Drains up to maxDrain of whatever is held; null when empty. */
    FluidStack drain(int maxDrain, boolean doDrain);
}
