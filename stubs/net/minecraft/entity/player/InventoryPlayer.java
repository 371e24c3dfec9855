// Stand-in for Minecraft 1.12.2's net.minecraft.entity.player.InventoryPlayer (not the real class): the 36 main slots, 0-8 the hotbar.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer implements IInventory {
    /** mainInventory */
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public EntityPlayer field_70458_d;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    public int func_70302_i_() {
        // The size is 36 here, while Minecraft also counts the four armour slots and the offhand,
        // 41 in all.
        return field_70462_a.size();
    }

    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < field_70462_a.size() ? field_70462_a.get(index) : ItemStack.field_190927_a;
    }

    public void func_70299_a(int index, ItemStack stack) {
        if (index >= 0 && index < field_70462_a.size()) {
            field_70462_a.set(index, stack);
        }
    }

    public int func_70297_j_() {
        return 64;
    }

    public void func_70296_d() {
    }
}
