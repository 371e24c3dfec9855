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

    /**
     * addItemStackToInventory: tops up stacks of the same item, metadata and tag in slot order,
     * then fills empty slots; the passed stack shrinks by what went in. True when all of it went in.
     */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) {
            return false;
        }
        int max = Math.min(stack.func_77976_d(), func_70297_j_());
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
            ItemStack slot = field_70462_a.get(i);
            if (!slot.func_190926_b() && max > 1 && slot.func_77969_a(stack) && ItemStack.func_77970_a(slot, stack)
                    && slot.func_190916_E() < max) {
                int n = Math.min(max - slot.func_190916_E(), stack.func_190916_E());
                slot.func_190917_f(n);
                stack.func_190918_g(n);
            }
        }
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
            if (field_70462_a.get(i).func_190926_b()) {
                int n = Math.min(max, stack.func_190916_E());
                ItemStack put = stack.func_77946_l();
                put.func_190920_e(n);
                field_70462_a.set(i, put);
                stack.func_190918_g(n);
            }
        }
        return stack.func_190926_b();
    }
}
