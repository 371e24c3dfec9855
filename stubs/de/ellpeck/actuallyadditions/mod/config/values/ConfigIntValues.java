// Stand-in for Actually Additions' ConfigIntValues (not the real class): integer settings with their defaults; the host may change currentValue.
package de.ellpeck.actuallyadditions.mod.config.values;

public enum ConfigIntValues {

    RECONSTRUCTOR_POWER(300000),
    MINING_LENS_USE(60000);

    public final int defaultValue;
    public int currentValue;

    ConfigIntValues(int defaultValue) {
        this.defaultValue = defaultValue;
        this.currentValue = defaultValue;
    }

    public int getValue() {
        return currentValue;
    }
}
