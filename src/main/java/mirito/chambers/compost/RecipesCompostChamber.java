/*
 * Looks up Actually Additions compost recipes: getRecipe returns the output of the first
 * registered recipe whose input accepts the stack, or null for an empty stack or no match, and
 * isPossibleInput turns that into a yes or no.
 */
package mirito.chambers.compost;

import de.ellpeck.actuallyadditions.api.ActuallyAdditionsAPI;
import de.ellpeck.actuallyadditions.api.recipe.CompostRecipe;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;

public class RecipesCompostChamber
{
	@Nullable
	public static ItemStack getRecipe(ItemStack input)
	{
		if(input.func_190926_b())
		{
			return null;
		}	
		for(CompostRecipe r : ActuallyAdditionsAPI.COMPOST_RECIPES)
		{
			if(r.getInput().apply(input))
			{
				return r.getOutput();
			}
		}
		return null;
	}
	public static boolean isPossibleInput(ItemStack stack)
	{
		return getRecipe(stack) != null;
	}
}
