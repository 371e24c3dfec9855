// Stand-in for the Actually Additions API's WeightedOre (not the real class): an ore-dictionary name with a weight, for the mining lens.
package de.ellpeck.actuallyadditions.api.recipe;

import net.minecraft.util.WeightedRandom;

public class WeightedOre extends WeightedRandom.Item {

    public final String name;

    public WeightedOre(String name, int weight) {
        super(weight);
        this.name = name;
    }
}
