package mirito.chambers;

import net.minecraftforge.energy.EnergyStorage;

public class CustomEnergyStorage extends EnergyStorage {

    public CustomEnergyStorage(int capacity, int maxReceive, int maxExtract) {

        super(capacity, maxReceive, maxExtract);
    }

    public int get() {

        return this.energy;
    }

    /**
     * Sets the stored energy directly, without checking it against the capacity.
     */
    public void set(int energy) {

        this.energy = energy;
    }

    public void sub(int energy) {

        this.energy -= energy;
    }
}
