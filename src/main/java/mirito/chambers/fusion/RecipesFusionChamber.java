/*
 * Matches a catalyst stack and a set of input stacks against the recipes registered with Draconic
 * Evolution's FusionRecipeAPI, and answers whether a stack can act as a catalyst or an ingredient
 * of any recipe. getRecipe records in the caller's map how much of each input stack the matched
 * recipe would take, so the caller should pass zeroed counts and read the map back after a match.
 * Tool upgrade recipes are recognised by their toString prefix and skip the func_77970_a
 * comparison.
 */
package mirito.chambers.fusion;

import com.brandon3055.draconicevolution.api.OreDictHelper;
import com.brandon3055.draconicevolution.api.fusioncrafting.FusionRecipeAPI;
import com.brandon3055.draconicevolution.api.fusioncrafting.IFusionRecipe;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class RecipesFusionChamber {
    /**     
     * @param catalyst                              the catalyst
     * @param inputs                                the inputs
     * @return                                      {result, cost, pedTier, catalysts, injectors}
     */
	public static Object[] getRecipe(ItemStack catalyst, LinkedHashMap<ItemStack, Integer> inputs) {
        ItemStack result = null;
        Long energyCost = 0L;
        // catCount stays 1 unless the recipe's own catalyst has a func_190916_E above 1.
        int tier = 0, injectorsNeeded = 0, catCount = 1; 
        for (IFusionRecipe recipe : FusionRecipeAPI.getRecipes()) {
            if (!recipe.isRecipeCatalyst(catalyst)) continue;
            int recipeCatCount = recipe.getRecipeCatalyst().func_190916_E();
            if (recipeCatCount > 1) {
                // A recipe wanting more catalyst than supplied is skipped, and later recipes are
                // still tried.
                if (catalyst.func_190916_E() < recipeCatCount) continue;
                catCount = recipeCatCount;
            }
            result = recipe.getRecipeOutput(catalyst);
            injectorsNeeded = recipe.getRecipeIngredients().size();
            energyCost = recipe.getIngredientEnergyCost() * injectorsNeeded;
            tier = recipe.getRecipeTier();
            int x = 0;
            boolean isToolUpgradeRecipe = recipe.toString().startsWith("ToolUpgrade");
            for (Object ingredient : recipe.getRecipeIngredients()) {
                x++;
                ItemStack recipeInput = OreDictHelper.resolveObject(ingredient);
                int recipeCount = recipeInput.func_190916_E();
                boolean ingredientUsed = false;
                for (Map.Entry<ItemStack,Integer> entry : inputs.entrySet()) {
                    ItemStack itemStack = entry.getKey();
                    int used = entry.getValue();
                    if (!recipeInput.func_77969_a(itemStack) || itemStack.func_190916_E() <= used || !(isToolUpgradeRecipe || ItemStack.func_77970_a(recipeInput, itemStack))) continue; //tool upgrade recipes skip the NBT check
                    // Claims what is still unclaimed, up to what is still needed. For example, a
                    // stack of 10 with 7 claimed and 5 needed gives 3, leaving recipeCount at 2
                    // for the next entry.
                    int usingThisTime = Math.min(itemStack.func_190916_E() - used, recipeCount);
                    inputs.put(itemStack, usingThisTime + used);
                    recipeCount -= usingThisTime;
                    if (recipeCount == 0) {
                        ingredientUsed = true;
                        break;
                    }
                }
                // An uncovered ingredient wipes every claim back to 0, so the next recipe starts
                // from a clean map, and drops this recipe's output.
                if (!ingredientUsed) {
                    for (Map.Entry<ItemStack,Integer> entry : inputs.entrySet()) {
                        inputs.put(entry.getKey(), 0);
                    }
                    result = null;
                    catCount = 1;
                    break;
                }
                // Reaching the last ingredient means all were covered. A recipe with no
                // ingredients never gets here, so it is passed over.
                if (x == recipe.getRecipeIngredients().size()) {
                    return new Object[]{result, energyCost, tier, catCount, injectorsNeeded};
                }
            }
        }
        return new Object[]{null, null, null, null, null};
	}
	
 	/**
 	 * True as soon as any registered recipe accepts the stack as its catalyst; insertItem uses
 	 * this to filter the catalyst slot.
 	 */
 	public static boolean isCatalyst(ItemStack stack) {
        for (IFusionRecipe recipe : FusionRecipeAPI.getRecipes()) {
        	if (recipe.isRecipeCatalyst(stack)) return true;
        }
        return false;
    }
    
 	/**
 	 * True when some ingredient of some recipe passes func_77969_a and, for non-tool-upgrade
 	 * recipes, func_77970_a as well.
 	 */
 	public static boolean isIngredient(ItemStack stack) {
        for (IFusionRecipe recipe : FusionRecipeAPI.getRecipes()) {
            for (Object ingredient : recipe.getRecipeIngredients()) {
                ItemStack itemStack = OreDictHelper.resolveObject(ingredient);
                if (stack.func_77969_a(itemStack)) {
                    if (recipe.toString().startsWith("ToolUpgrade")) return true; //tool upgrade recipes skip the NBT check
                    if (ItemStack.func_77970_a(stack, itemStack)) return true;
                }
            }
        }
        return false;
 	}
  
}
