// Stand-in for Minecraft 1.12.2's net.minecraft.inventory.IContainerListener (not the real interface): receives window properties.
package net.minecraft.inventory;

public interface IContainerListener {
    /** sendWindowProperty */
    void func_71112_a(Container container, int varToUpdate, int newValue);
}
