// Stand-in for Forge 1.12.2's net.minecraftforge.items.CapabilityItemHandler (not the real class): the item handler capability.
package net.minecraftforge.items;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityItemHandler {
    public static final Capability<IItemHandler> ITEM_HANDLER_CAPABILITY = new Capability<IItemHandler>();
}
