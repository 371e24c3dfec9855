// Stand-in for the Actually Additions API's ActuallyAdditionsAPI (not the real class): the recipe registries the chambers read; the host adds to them at start-up.
package de.ellpeck.actuallyadditions.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.ellpeck.actuallyadditions.api.recipe.CompostRecipe;
import de.ellpeck.actuallyadditions.api.recipe.EmpowererRecipe;
import de.ellpeck.actuallyadditions.api.recipe.IColorLensChanger;
import de.ellpeck.actuallyadditions.api.recipe.LensConversionRecipe;
import de.ellpeck.actuallyadditions.api.recipe.WeightedOre;

import net.minecraft.item.Item;

/**
 * Holds only six of the real API's static collections, without helpers such as addEmpowererRecipe,
 * so callers add to these lists directly.
 */
public final class ActuallyAdditionsAPI {

    public static final List<EmpowererRecipe> EMPOWERER_RECIPES = new ArrayList<EmpowererRecipe>();
    public static final List<CompostRecipe> COMPOST_RECIPES = new ArrayList<CompostRecipe>();
    public static final List<LensConversionRecipe> RECONSTRUCTOR_LENS_CONVERSION_RECIPES = new ArrayList<LensConversionRecipe>();
    public static final Map<Item, IColorLensChanger> RECONSTRUCTOR_LENS_COLOR_CHANGERS = new LinkedHashMap<Item, IColorLensChanger>();
    public static final List<WeightedOre> STONE_ORES = new ArrayList<WeightedOre>();
    public static final List<WeightedOre> NETHERRACK_ORES = new ArrayList<WeightedOre>();

    private ActuallyAdditionsAPI() {
    }
}
