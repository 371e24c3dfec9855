// Stand-in for the Actually Additions API's LensConversionRecipe (not the real class): what the Atomic Reconstructor turns an input into without a lens, and the energy it uses.
package de.ellpeck.actuallyadditions.api.recipe;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;

public class LensConversionRecipe {

    private final Ingredient input;
    private final ItemStack output;
    private final int energy;

    public LensConversionRecipe(Ingredient input, ItemStack output, int energy) {
        this.input = input;
        this.output = output;
        this.energy = energy;
    }

    public Ingredient getInput() {
        return input;
    }

    public ItemStack getOutput() {
        return output;
    }

    public int getEnergyUsed() {
        return energy;
    }
}
