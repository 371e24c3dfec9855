// Stand-in for Minecraft 1.12.2's net.minecraft.enchantment.EnchantmentHelper (not the real class): reads a stack's enchantments.
package net.minecraft.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.init.Items;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class EnchantmentHelper {

    /** getEnchantments: "ench" (for enchanted books "StoredEnchantments"), in tag order. */
    public static Map<Enchantment, Integer> func_82781_a(ItemStack stack) {
        NBTTagList list = stack.func_77973_b() == Items.field_151134_bR ? ItemEnchantedBook.func_92110_g(stack) : stack.func_77986_q();
        Map<Enchantment, Integer> map = new LinkedHashMap<Enchantment, Integer>();
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            Enchantment enchantment = Enchantment.func_185262_c(entry.func_74765_d("id"));
            if (enchantment != null) {
                map.put(enchantment, (int) entry.func_74765_d("lvl"));
            }
        }
        return map;
    }
}
