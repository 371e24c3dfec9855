// Stand-in for Actually Additions' CrusherRecipeRegistry (not the real class): only the config blacklist check (registry name or ore name listed).
package de.ellpeck.actuallyadditions.mod.recipe;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.oredict.OreDictionary;

public final class CrusherRecipeRegistry {

    private CrusherRecipeRegistry() {
    }

    public static boolean hasBlacklistedOutput(ItemStack output, String[] config) {
        if (output == null || output.func_190926_b() || config == null) {
            return false;
        }
        ResourceLocation reg = output.func_77973_b().getRegistryName();
        int[] ids = OreDictionary.getOreIDs(output);
        for (String conf : config) {
            if (reg != null && conf.equals(reg.toString())) {
                return true;
            }
            for (int id : ids) {
                if (conf.equals(OreDictionary.getOreName(id))) {
                    return true;
                }
            }
        }
        return false;
    }
}
