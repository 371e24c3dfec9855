// Stand-in for Draconic Evolution's FusionRecipeAPI (not the real class): the fusion recipe registry.
package com.brandon3055.draconicevolution.api.fusioncrafting;

import java.util.ArrayList;
import java.util.List;

public final class FusionRecipeAPI {

    private static final List<IFusionRecipe> fusionRecipes = new ArrayList<IFusionRecipe>();

    private FusionRecipeAPI() {
    }

    public static void addRecipe(IFusionRecipe recipe) {
        fusionRecipes.add(recipe);
    }

    public static List<IFusionRecipe> getRecipes() {
        return fusionRecipes;
    }
}
