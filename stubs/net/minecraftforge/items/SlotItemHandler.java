// Stand-in for Forge 1.12.2's net.minecraftforge.items.SlotItemHandler (not the real class): a container slot backed by an IItemHandler slot.
package net.minecraftforge.items;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotItemHandler extends Slot {
    private static final IInventory EMPTY_INVENTORY = new IInventory() {
        public int func_70302_i_() {
            return 0;
        }

        public ItemStack func_70301_a(int index) {
            return ItemStack.field_190927_a;
        }

        public void func_70299_a(int index, ItemStack stack) {
        }

        public int func_70297_j_() {
            return 64;
        }

        public void func_70296_d() {
        }
    };

    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(EMPTY_INVENTORY, index, xPosition, yPosition);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    /** Valid when a simulated insert into the (temporarily emptied) handler slot takes some of the stack. */
    @Override
    public boolean func_75214_a(ItemStack stack) {
        if (stack.func_190926_b()) {
            return false;
        }
        ItemStack remainder = insertIntoEmptied(stack);
        return remainder.func_190926_b() || remainder.func_190916_E() < stack.func_190916_E();
    }

    @Override
    public ItemStack func_75211_c() {
        return itemHandler.getStackInSlot(index);
    }

    @Override
    public void func_75215_d(ItemStack stack) {
        ((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack);
        func_75218_e();
    }

    @Override
    public void func_75220_a(ItemStack oldStack, ItemStack newStack) {
    }

    @Override
    public int func_75219_a() {
        return itemHandler.getSlotLimit(index);
    }

    /** How many of this item the (emptied) handler slot would take, found by a simulated insert of a full stack. */
    @Override
    public int func_178170_b(ItemStack stack) {
        ItemStack maxAdd = stack.func_77946_l();
        int maxInput = stack.func_77976_d();
        maxAdd.func_190920_e(maxInput);
        int kept = itemHandler instanceof IItemHandlerModifiable ? 0 : itemHandler.getStackInSlot(index).func_190916_E();
        return kept + maxInput - insertIntoEmptied(maxAdd).func_190916_E();
    }

    /** Simulated insert into the handler slot with its stack set aside while it runs, where the handler allows it. */
    private ItemStack insertIntoEmptied(ItemStack stack) {
        if (!(itemHandler instanceof IItemHandlerModifiable)) {
            return itemHandler.insertItem(index, stack, true);
        }
        IItemHandlerModifiable handler = (IItemHandlerModifiable) itemHandler;
        ItemStack currentStack = handler.getStackInSlot(index);
        handler.setStackInSlot(index, ItemStack.field_190927_a);
        ItemStack remainder = handler.insertItem(index, stack, true);
        handler.setStackInSlot(index, currentStack);
        return remainder;
    }
}
