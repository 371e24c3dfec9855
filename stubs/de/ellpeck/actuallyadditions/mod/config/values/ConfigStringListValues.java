// Stand-in for Actually Additions' ConfigStringListValues (not the real class): string-list settings with their defaults; the host may change currentValue.
package de.ellpeck.actuallyadditions.mod.config.values;

public enum ConfigStringListValues {

    MINING_LENS_BLACKLIST(new String[0]);

    public final String[] defaultValue;
    public String[] currentValue;

    ConfigStringListValues(String[] defaultValue) {
        this.defaultValue = defaultValue;
        this.currentValue = defaultValue;
    }

    public String[] getValue() {
        return currentValue;
    }
}
