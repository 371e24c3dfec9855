// Stand-in for Minecraft 1.12.2's net.minecraft.inventory.IInventory (not the real interface): the slot access a plain Slot needs.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public interface IInventory {
    /** getSizeInventory */
    int func_70302_i_();

    /** getStackInSlot */
    ItemStack func_70301_a(int index);

    /** setInventorySlotContents */
    void func_70299_a(int index, ItemStack stack);

    /** getInventoryStackLimit */
    int func_70297_j_();

    /** markDirty */
    void func_70296_d();
}
