// Stand-in for Forge 1.12.2's net.minecraftforge.fluids.Fluid (not the real class): a named fluid type.
package net.minecraftforge.fluids;

public class Fluid {
    protected final String fluidName;

    public Fluid(String fluidName) {
        this.fluidName = fluidName;
    }

    public final String getName() {
        return fluidName;
    }
}
