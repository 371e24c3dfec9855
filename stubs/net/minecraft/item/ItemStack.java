// Stand-in for Minecraft 1.12.2's net.minecraft.item.ItemStack (not the real class): item, count, metadata and NBT tag.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public final class ItemStack {

    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int count;
    private final int meta;
    private NBTTagCompound tag;

    public ItemStack(Block block) {
        this(block, 1);
    }

    public ItemStack(Block block, int count) {
        this(block, count, 0);
    }

    public ItemStack(Block block, int count, int meta) {
        this(Item.func_150898_a(block), count, meta);
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this(item, count, 0);
    }

    public ItemStack(Item item, int count, int meta) {
        this(item, count, meta, null);
    }

    /**
     * Forge's four-argument constructor takes capability NBT and leaves the stack's own tag unset;
     * this stub stores that argument as the stack's tag, so func_77978_p returns it and copies
     * carry it.
     */
    public ItemStack(Item item, int count, int meta, NBTTagCompound tag) {
        this.item = item;
        this.count = count;
        this.meta = Math.max(0, meta);
        this.tag = tag;
    }

    public boolean func_190926_b() {
        return this == field_190927_a || item == null || count <= 0;
    }

    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    public void func_190920_e(int size) {
        count = size;
    }

    public void func_190917_f(int n) {
        func_190920_e(count + n);
    }

    public void func_190918_g(int n) {
        func_190917_f(-n);
    }

    public ItemStack func_77946_l() {
        return new ItemStack(item, count, meta, tag == null ? null : tag.func_74737_b());
    }

    public boolean func_77969_a(ItemStack other) {
        return !other.func_190926_b() && item == other.item && meta == other.meta;
    }

    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) {
            return true;
        }
        if (a.func_190926_b() || b.func_190926_b()) {
            return false;
        }
        if (a.tag == null) {
            return b.tag == null;
        }
        // With Forge, Minecraft also requires the two stacks' capabilities to be compatible before
        // the tags count as equal; this stub compares only the tags.
        return a.tag.equals(b.tag);
    }

    /** The item; null (Minecraft's air) when the stack is empty. */
    public Item func_77973_b() {
        return func_190926_b() ? null : item;
    }

    public int func_77976_d() {
        return func_190926_b() ? 64 : item.maxStackSize;
    }

    public String func_77977_a() {
        return func_190926_b() ? "tile.air" : item.func_77667_c(this);
    }

    public int func_77960_j() {
        return meta;
    }

    public boolean func_77942_o() {
        return !func_190926_b() && tag != null;
    }

    public NBTTagCompound func_77978_p() {
        return tag;
    }

    public void func_77982_d(NBTTagCompound tag) {
        this.tag = tag;
    }

    /** getEnchantmentTagList: the "ench" list (empty when there is none). */
    public NBTTagList func_77986_q() {
        return tag != null ? tag.func_150295_c("ench", 10) : new NBTTagList();
    }

    /** addEnchantment: appends {id, lvl} to the "ench" list. */
    public void func_77966_a(Enchantment enchantment, int level) {
        if (tag == null) {
            tag = new NBTTagCompound();
        }
        if (!tag.func_150297_b("ench", 9)) {
            tag.func_74782_a("ench", new NBTTagList());
        }
        NBTTagCompound entry = new NBTTagCompound();
        entry.func_74777_a("id", (short) Enchantment.func_185258_b(enchantment));
        entry.func_74777_a("lvl", (short) (byte) level);
        tag.func_150295_c("ench", 10).func_74742_a(entry);
    }

    @Override
    public String toString() {
        return count + "x" + (item == null ? "tile.air" : item.func_77667_c(this)) + "@" + meta;
    }
}
