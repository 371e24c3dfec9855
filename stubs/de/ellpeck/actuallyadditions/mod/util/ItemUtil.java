// Stand-in for Actually Additions' ItemUtil (not the real class): only removeEnchantment, which drops an enchantment from a stack's "ench" tag.
package de.ellpeck.actuallyadditions.mod.util;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;

public final class ItemUtil {

    private ItemUtil() {
    }

    public static void removeEnchantment(ItemStack stack, Enchantment e) {
        NBTTagList ench = stack.func_77986_q();
        if (ench != null) {
            int id = Enchantment.func_185258_b(e);
            for (int i = ench.func_74745_c() - 1; i >= 0; i--) {
                if (ench.func_150305_b(i).func_74765_d("id") == id) {
                    ench.func_74744_a(i);
                }
            }
            if (ench.func_74745_c() == 0 && stack.func_77942_o()) {
                stack.func_77978_p().func_82580_o("ench");
            }
        }
    }
}
