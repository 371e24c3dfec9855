// Stand-in for Embers' RecipeRegistry (not the real class): only the alchemy recipe list, filled by the host.
package teamroots.embers.recipe;

import java.util.ArrayList;
import java.util.List;

public final class RecipeRegistry {

    public static final List<AlchemyRecipe> alchemyRecipes = new ArrayList<AlchemyRecipe>();

    private RecipeRegistry() {
    }
}
