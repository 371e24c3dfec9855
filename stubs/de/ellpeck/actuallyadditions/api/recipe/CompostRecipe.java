// Stand-in for the Actually Additions API's CompostRecipe (not the real class): an input ingredient that composts into an output stack.
package de.ellpeck.actuallyadditions.api.recipe;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;

public class CompostRecipe {

    private final Ingredient input;
    private final ItemStack output;

    public CompostRecipe(Ingredient input, ItemStack output) {
        this.input = input;
        this.output = output;
    }

    public Ingredient getInput() {
        return input;
    }

    public ItemStack getOutput() {
        return output;
    }
}
