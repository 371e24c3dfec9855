// Stand-in for Draconic Evolution's OreDictHelper (not the real class): turns a recipe ingredient (stack, item, block or ore name) into a stack.
package com.brandon3055.draconicevolution.api;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public final class OreDictHelper {

    private OreDictHelper() {
    }

    public static ItemStack resolveObject(Object object) {
        if (object instanceof ItemStack) {
            return (ItemStack) object;
        } else if (object instanceof Item) {
            return new ItemStack((Item) object);
        } else if (object instanceof Block) {
            return new ItemStack((Block) object);
        } else if (object instanceof String) {
            List<ItemStack> ores = OreDictionary.getOres((String) object, false);
            if (ores != null && !ores.isEmpty()) {
                return ores.get(0);
            }
        }
        return ItemStack.field_190927_a;
    }
}
