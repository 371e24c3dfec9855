// Stand-in for Draconic Evolution's SimpleFusionRecipe (not the real class): catalyst (with count), output, ingredients (stacks, items, blocks or ore names), energy per ingredient and tier.
package com.brandon3055.draconicevolution.api.fusioncrafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

public class SimpleFusionRecipe implements IFusionRecipe {

    private final ItemStack result;
    private final ItemStack catalyst;
    private final long energyCost;
    private final int craftingTier;
    private final List<Object> ingredients;

    public SimpleFusionRecipe(ItemStack result, ItemStack catalyst, long energyCost, int craftingTier, Object... ingredients) {
        this.result = result;
        this.catalyst = catalyst;
        this.energyCost = energyCost;
        this.craftingTier = craftingTier;
        this.ingredients = new ArrayList<Object>(Arrays.asList(ingredients));
    }

    @Override
    public ItemStack getRecipeOutput(ItemStack catalyst) {
        return result.func_77946_l();
    }

    /** Same item and metadata as the recipe's catalyst; the count is left to the caller. */
    @Override
    public boolean isRecipeCatalyst(ItemStack catalyst) {
        return catalyst != null && !catalyst.func_190926_b() && this.catalyst.func_77969_a(catalyst);
    }

    @Override
    public ItemStack getRecipeCatalyst() {
        return catalyst;
    }

    @Override
    public int getRecipeTier() {
        return craftingTier;
    }

    @Override
    public List<Object> getRecipeIngredients() {
        return ingredients;
    }

    @Override
    public long getIngredientEnergyCost() {
        return energyCost;
    }
}
