// Stand-in for Forge 1.12.2's net.minecraftforge.energy.CapabilityEnergy (not the real class): the FE capability.
package net.minecraftforge.energy;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityEnergy {
    public static final Capability<IEnergyStorage> ENERGY = new Capability<IEnergyStorage>();
}
