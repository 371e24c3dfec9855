/*
 * Matches the chamber's contents against the embers alchemy recipe registry, letting ash stand in
 * for any missing ingredient that accepts ash. It reports the result, the ash cost and whether the
 * center was substituted. isInput and isModifier are the checks that decide where shift-clicked
 * stacks are routed.
 */
package mirito.chambers.alchemy;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;

import teamroots.embers.recipe.AlchemyRecipe;
import teamroots.embers.recipe.RecipeRegistry;

import mirito.chambers.Util;

public class RecipesAlchemyChamber {
	@Nullable
	public static Object[] getRecipe(ItemStack input, LinkedHashMap<ItemStack, Integer> inputIngredients) {
		if (!input.func_190926_b() || !inputIngredients.isEmpty()) {
			for (AlchemyRecipe r : RecipeRegistry.alchemyRecipes) {
				boolean centerAsh = false;
				int ashOverride = 0;
				// Each recipe works on a fresh copy, so a failed attempt leaves no partial
				// decrements behind.
				LinkedHashMap<ItemStack, Integer> counts = new LinkedHashMap<ItemStack, Integer>(inputIngredients);
				if (!r.centerIngredient.apply(input)) {
					if (r.centerIngredient.apply(new ItemStack(Util.ASH))) {
						ashOverride++;
						centerAsh = true;
					} else
						continue;
				}
				for (int x = 0; x < r.outsideIngredients.size(); x++) {
					boolean used = false;
					for (Map.Entry<ItemStack, Integer> entry : counts.entrySet()) {
						// The first entry with stock left is consumed. For example, outside
						// ingredients [A, B, C] with {A:1, B:1}, where C accepts ash, use A and B,
						// substitute ash for C and add 1 to the cost.
						if (r.outsideIngredients.get(x).apply(entry.getKey()) && entry.getValue() > 0) {
							entry.setValue(entry.getValue() - 1);
							used = true;
							break;
						}
					}
					if (!used) {
						if (r.outsideIngredients.get(x).apply(new ItemStack(Util.ASH)))
							ashOverride++;
						else
							break;
					}
					// Reaching the last outside ingredient without a break means every one was
					// satisfied, either by the inputs or by ash.
					if (x + 1 == r.outsideIngredients.size()) {
						inputIngredients.putAll(counts);
						return new Object[] { r.getResult(null), r.getAspects().getMinAspects().getTotal() + ashOverride, centerAsh };
					}
				}
			}
		}
		return new Object[] { null, 0, false };
	}

	public static boolean isInput(ItemStack s) {
		for (AlchemyRecipe r : RecipeRegistry.alchemyRecipes) {
			if (r.centerIngredient.apply(s))
				return true;
		}
		return false;
	}

	public static boolean isModifier(ItemStack s) {
		for (AlchemyRecipe r : RecipeRegistry.alchemyRecipes) {
			for (Ingredient i : r.outsideIngredients) {
				if (i.apply(s))
					return true;
			}
		}
		return false;
	}
}
