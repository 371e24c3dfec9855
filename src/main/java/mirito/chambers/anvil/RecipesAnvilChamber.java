/*
 * Looks up Woot anvil recipes for a list of ingredient stacks, and tests whether a stack is an
 * input to any Woot anvil recipe. Both methods query Woot.anvilManager directly.
 */
package mirito.chambers.anvil;

import ipsis.Woot;
import ipsis.woot.crafting.IAnvilRecipe;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class RecipesAnvilChamber {
	
	public static Object[] getRecipe(@Nonnull List<ItemStack> ingredients) {
		if (!ingredients.isEmpty()) {
			Item die = Item.func_111206_d("woot:die");
			// Tries die metadata 0 to 3 in order and returns the first match, skipping a recipe
			// whose output's func_77977_a string equals item.woot.soulsanddust. Callers receive
			// {output, inputs}, or {null, null} when the list is empty or nothing matches.
			for (int x = 0; x < 4; x++) {
				IAnvilRecipe recipe = Woot.anvilManager.getRecipe(new ItemStack(die, 1, x), ingredients);
				if (recipe != null && !recipe.getCopyOutput().func_77977_a().equals("item.woot.soulsanddust"))
					return new Object[] {recipe.getCopyOutput(), recipe.getInputs()};
			}
		}
		return new Object[] {null, null};
	}
	
	public static boolean isInput(ItemStack input) {
		for (IAnvilRecipe recipe : Woot.anvilManager.getRecipes()) {
			for (ItemStack itemStack : recipe.getInputs())
				if (itemStack.func_77969_a(input))
					return true;
		}
		return false;
	}

}
