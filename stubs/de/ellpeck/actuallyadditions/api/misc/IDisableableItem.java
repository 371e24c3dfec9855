// Stand-in for the Actually Additions API's IDisableableItem (not the real class): an item that config can switch off.
package de.ellpeck.actuallyadditions.api.misc;

public interface IDisableableItem {

    boolean isDisabled();
}
