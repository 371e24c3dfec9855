// Stand-in for Draconic Evolution's IFusionRecipe (not the real class): a fusion crafting recipe as the chambers read it.
package com.brandon3055.draconicevolution.api.fusioncrafting;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface IFusionRecipe {

    ItemStack getRecipeOutput(ItemStack catalyst);

    boolean isRecipeCatalyst(ItemStack catalyst);

    ItemStack getRecipeCatalyst();

    int getRecipeTier();

    List<Object> getRecipeIngredients();

    long getIngredientEnergyCost();
}
