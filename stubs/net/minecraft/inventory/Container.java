// Stand-in for Minecraft 1.12.2's net.minecraft.inventory.Container (not the real class): slots, listeners and mergeItemStack.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public List<Slot> field_75151_b = new ArrayList<Slot>();
    protected final List<IContainerListener> field_75149_d = new ArrayList<IContainerListener>();

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    /** addListener: as in the game, the new listener is sent the current state at once. */
    public void func_75132_a(IContainerListener listener) {
        if (field_75149_d.contains(listener)) {
            throw new IllegalArgumentException("Listener already listening");
        }
        field_75149_d.add(listener);
        func_75142_b();
    }

    /** removeListener */
    public void func_82847_b(IContainerListener listener) {
        field_75149_d.remove(listener);
    }

    /** detectAndSendChanges: the slot sync of the base class has no client to reach here. */
    public void func_75142_b() {
    }

    public void func_75137_b(int id, int data) {
    }

    public abstract boolean func_75145_c(EntityPlayer playerIn);

    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        return ItemStack.field_190927_a;
    }

    /**
     * mergeItemStack: first tops up slots holding the same item, metadata and tag, then puts the
     * rest into the first empty slot; only slots whose isItemValid holds, each up to the smaller of
     * the slot's and the item's limit. Returns true if anything moved.
     */
    protected boolean func_75135_a(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        int i = reverseDirection ? endIndex - 1 : startIndex;
        if (stack.func_77976_d() > 1) {
            while (!stack.func_190926_b() && (reverseDirection ? i >= startIndex : i < endIndex)) {
                Slot slot = field_75151_b.get(i);
                ItemStack existing = slot.func_75211_c();
                if (!existing.func_190926_b() && existing.func_77969_a(stack)
                        && ItemStack.func_77970_a(stack, existing) && slot.func_75214_a(stack)) {
                    int combined = existing.func_190916_E() + stack.func_190916_E();
                    int maxSize = Math.min(slot.func_178170_b(stack), stack.func_77976_d());
                    if (combined <= maxSize) {
                        stack.func_190920_e(0);
                        existing.func_190920_e(combined);
                        slot.func_75218_e();
                        moved = true;
                    } else if (existing.func_190916_E() < maxSize) {
                        stack.func_190918_g(maxSize - existing.func_190916_E());
                        existing.func_190920_e(maxSize);
                        slot.func_75218_e();
                        moved = true;
                    }
                }
                i += reverseDirection ? -1 : 1;
            }
        }
        if (!stack.func_190926_b()) {
            i = reverseDirection ? endIndex - 1 : startIndex;
            while (reverseDirection ? i >= startIndex : i < endIndex) {
                Slot slot = field_75151_b.get(i);
                if (slot.func_75211_c().func_190926_b() && slot.func_75214_a(stack)) {
                    int limit = Math.min(slot.func_178170_b(stack), stack.func_77976_d());
                    if (limit > 0) {
                        int n = Math.min(stack.func_190916_E(), limit);
                        ItemStack put = stack.func_77946_l();
                        put.func_190920_e(n);
                        stack.func_190918_g(n);
                        slot.func_75215_d(put);
                        slot.func_75218_e();
                        moved = true;
                        break;
                    }
                }
                i += reverseDirection ? -1 : 1;
            }
        }
        return moved;
    }
}
