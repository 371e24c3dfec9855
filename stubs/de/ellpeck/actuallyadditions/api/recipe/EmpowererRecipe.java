// Stand-in for the Actually Additions API's EmpowererRecipe (not the real class): a base input, four stand ingredients, output, energy per stand, time and particle colour.
package de.ellpeck.actuallyadditions.api.recipe;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;

public class EmpowererRecipe {

    private final Ingredient input;
    private final ItemStack output;
    private final Ingredient standOne;
    private final Ingredient standTwo;
    private final Ingredient standThree;
    private final Ingredient standFour;
    private final int energyPerStand;
    private final int time;
    private final float[] particleColor;

    public EmpowererRecipe(Ingredient input, ItemStack output, Ingredient standOne, Ingredient standTwo, Ingredient standThree, Ingredient standFour, int energyPerStand, int time, float[] particleColor) {
        this.input = input;
        this.output = output;
        this.standOne = standOne;
        this.standTwo = standTwo;
        this.standThree = standThree;
        this.standFour = standFour;
        this.energyPerStand = energyPerStand;
        this.time = time;
        this.particleColor = particleColor;
    }

    /**
     * Here each stand must match its own ingredient in fixed order, whereas Actually Additions'
     * recipe accepts the four stand items in any order.
     */
    public boolean matches(ItemStack base, ItemStack stand1, ItemStack stand2, ItemStack stand3, ItemStack stand4) {
        return input.apply(base) && standOne.apply(stand1) && standTwo.apply(stand2) && standThree.apply(stand3) && standFour.apply(stand4);
    }

    public Ingredient getInput() {
        return input;
    }

    public ItemStack getOutput() {
        return output;
    }

    public Ingredient getStandOne() {
        return standOne;
    }

    public Ingredient getStandTwo() {
        return standTwo;
    }

    public Ingredient getStandThree() {
        return standThree;
    }

    public Ingredient getStandFour() {
        return standFour;
    }

    public int getEnergyPerStand() {
        return energyPerStand;
    }

    public int getTime() {
        return time;
    }

    public float[] getParticleColors() {
        return particleColor;
    }
}
