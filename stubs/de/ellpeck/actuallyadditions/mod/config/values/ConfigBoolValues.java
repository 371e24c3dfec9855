// Stand-in for Actually Additions' ConfigBoolValues (not the real class): boolean settings with their defaults; the host may change currentValue.
package de.ellpeck.actuallyadditions.mod.config.values;

public enum ConfigBoolValues {

    MINING_LENS_ADAPTED_USE(false);

    public final boolean defaultValue;
    public boolean currentValue;

    ConfigBoolValues(boolean defaultValue) {
        this.defaultValue = defaultValue;
        this.currentValue = defaultValue;
    }

    public boolean isEnabled() {
        return currentValue;
    }
}
