// Stand-in for Minecraft 1.12.2's net.minecraft.item.ItemEnchantedBook (not the real class): enchantments kept in "StoredEnchantments".
package net.minecraft.item;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class ItemEnchantedBook extends Item {

    /** getEnchantments: the book's "StoredEnchantments" list (empty when there is none). */
    public static NBTTagList func_92110_g(ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        return tag != null ? tag.func_150295_c("StoredEnchantments", 10) : new NBTTagList();
    }

    /** addEnchantment: stores it, or raises the stored level of the same enchantment. */
    public static void func_92115_a(ItemStack stack, EnchantmentData data) {
        NBTTagList list = func_92110_g(stack);
        int id = Enchantment.func_185258_b(data.field_76302_b);
        boolean add = true;
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            if (entry.func_74765_d("id") == id) {
                if (entry.func_74765_d("lvl") < data.field_76303_c) {
                    entry.func_74777_a("lvl", (short) data.field_76303_c);
                }
                add = false;
                break;
            }
        }
        if (add) {
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74777_a("id", (short) id);
            entry.func_74777_a("lvl", (short) data.field_76303_c);
            list.func_74742_a(entry);
        }
        if (stack.func_77978_p() == null) {
            stack.func_77982_d(new NBTTagCompound());
        }
        stack.func_77978_p().func_74782_a("StoredEnchantments", list);
    }
}
