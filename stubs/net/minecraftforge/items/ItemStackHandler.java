// Stand-in for Forge 1.12.2's net.minecraftforge.items.ItemStackHandler (not the real class): a list of stacks with Forge's insert/extract rules and NBT form.
package net.minecraftforge.items;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;

public class ItemStackHandler implements IItemHandlerModifiable {
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler() {
        this(1);
    }

    public ItemStackHandler(int size) {
        stacks = NonNullList.func_191197_a(size, ItemStack.field_190927_a);
    }

    /** Replaces the contents with `size` empty slots. */
    public void setSize(int size) {
        stacks = NonNullList.func_191197_a(size, ItemStack.field_190927_a);
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        validateSlotIndex(slot);
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    public int getSlots() {
        return stacks.size();
    }

    public ItemStack getStackInSlot(int slot) {
        validateSlotIndex(slot);
        return stacks.get(slot);
    }

    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        validateSlotIndex(slot);
        ItemStack existing = stacks.get(slot);
        int limit = getStackLimit(slot, stack);
        if (!existing.func_190926_b()) {
            // Only item, metadata and NBT tag are compared here, while Forge's handler, through
            // its stack-merging check, also requires the two stacks' capabilities to be
            // compatible.
            if (!existing.func_77969_a(stack) || !ItemStack.func_77970_a(existing, stack)) {
                return stack;
            }
            limit -= existing.func_190916_E();
        }
        if (limit <= 0) {
            return stack;
        }
        boolean reachedLimit = stack.func_190916_E() > limit;
        if (!simulate) {
            if (existing.func_190926_b()) {
                stacks.set(slot, reachedLimit ? copyWithSize(stack, limit) : stack);
            } else {
                existing.func_190917_f(reachedLimit ? limit : stack.func_190916_E());
            }
            onContentsChanged(slot);
        }
        return reachedLimit ? copyWithSize(stack, stack.func_190916_E() - limit) : ItemStack.field_190927_a;
    }

    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0) {
            return ItemStack.field_190927_a;
        }
        validateSlotIndex(slot);
        ItemStack existing = stacks.get(slot);
        if (existing.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        int toExtract = Math.min(amount, existing.func_77976_d());
        if (existing.func_190916_E() <= toExtract) {
            if (!simulate) {
                stacks.set(slot, ItemStack.field_190927_a);
                onContentsChanged(slot);
            }
            return existing;
        }
        if (!simulate) {
            stacks.set(slot, copyWithSize(existing, existing.func_190916_E() - toExtract));
            onContentsChanged(slot);
        }
        return copyWithSize(existing, toExtract);
    }

    public int getSlotLimit(int slot) {
        return 64;
    }

    protected int getStackLimit(int slot, ItemStack stack) {
        return Math.min(getSlotLimit(slot), stack.func_77976_d());
    }

    /** {Items: [{Slot, id, Count, Damage, tag?}...] for the non-empty slots, Size} */
    public NBTTagCompound serializeNBT() {
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < stacks.size(); i++) {
            ItemStack stack = stacks.get(i);
            if (!stack.func_190926_b()) {
                NBTTagCompound itemTag = new NBTTagCompound();
                itemTag.func_74768_a("Slot", i);
                // The fields are written one by one, so no "ForgeCaps" entry is saved, unlike
                // Forge's handler, which writes each stack with ItemStack's own NBT writer and so
                // keeps capability data.
                itemTag.func_74778_a("id", stack.func_77973_b().getRegistryName().toString());
                itemTag.func_74774_a("Count", (byte) stack.func_190916_E());
                itemTag.func_74777_a("Damage", (short) stack.func_77960_j());
                if (stack.func_77942_o()) {
                    itemTag.func_74782_a("tag", stack.func_77978_p());
                }
                list.func_74742_a(itemTag);
            }
        }
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74782_a("Items", list);
        nbt.func_74768_a("Size", stacks.size());
        return nbt;
    }

    /** Resizes to "Size" when present, then reads each saved slot; an unknown item id loads as empty. */
    public void deserializeNBT(NBTTagCompound nbt) {
        setSize(nbt.func_150297_b("Size", 3) ? nbt.func_74762_e("Size") : stacks.size());
        NBTTagList list = nbt.func_150295_c("Items", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound itemTag = list.func_150305_b(i);
            int slot = itemTag.func_74762_e("Slot");
            if (slot >= 0 && slot < stacks.size()) {
                Item item = Item.func_111206_d(itemTag.func_74779_i("id"));
                NBTTagCompound tag = itemTag.func_150297_b("tag", 10) ? itemTag.func_74775_l("tag") : null;
                // Loading ends here with no onLoad hook called afterwards, unlike Forge's handler,
                // and any capability data on the stacks is not read back.
                stacks.set(slot, new ItemStack(item, itemTag.func_74771_c("Count"), Math.max(0, itemTag.func_74765_d("Damage")), tag));
            }
        }
    }

    protected void validateSlotIndex(int slot) {
        if (slot < 0 || slot >= stacks.size()) {
            throw new RuntimeException("Slot " + slot + " not in valid range - [0," + stacks.size() + ")");
        }
    }

    protected void onContentsChanged(int slot) {
    }

    private static ItemStack copyWithSize(ItemStack stack, int size) {
        ItemStack copy = stack.func_77946_l();
        copy.func_190920_e(size);
        return copy;
    }
}
