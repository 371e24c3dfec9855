// Stand-in for Forge 1.12.2's net.minecraftforge.fluids.FluidRegistry (not the real class): fluids by name, with water.
package net.minecraftforge.fluids;

import java.util.HashMap;
import java.util.Map;

public class FluidRegistry {
    private static final Map<String, Fluid> FLUIDS = new HashMap<String, Fluid>();
    public static final Fluid WATER = register(new Fluid("water"));

    private static Fluid register(Fluid fluid) {
        FLUIDS.put(fluid.getName(), fluid);
        return fluid;
    }

    public static Fluid getFluid(String fluidName) {
        return FLUIDS.get(fluidName);
    }
}
