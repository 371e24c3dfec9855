// Stand-in for Forge 1.12.2's net.minecraftforge.energy.IEnergyStorage (not the real interface): Forge Energy (FE).
package net.minecraftforge.energy;

public interface IEnergyStorage {
    int receiveEnergy(int maxReceive, boolean simulate);

    int extractEnergy(int maxExtract, boolean simulate);

    int getEnergyStored();

    int getMaxEnergyStored();

    boolean canExtract();

    boolean canReceive();
}
