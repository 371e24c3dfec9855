// Stand-in for Woot's AnvilManager (not the real class): the stygian anvil recipe registry and its matching.
package ipsis.woot.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class AnvilManager {

    private final List<IAnvilRecipe> recipes = new ArrayList<IAnvilRecipe>();

    public void addRecipe(ItemStack output, ItemStack baseItem, ItemStack... inputs) {
        recipes.add(new AnvilRecipe(output, baseItem, inputs));
    }

    public IAnvilRecipe getRecipe(ItemStack baseItem, List<ItemStack> ingredients) {
        for (IAnvilRecipe recipe : recipes) {
            if (!recipe.getBaseItem().func_77969_a(baseItem)) {
                continue;
            }
            boolean all = true;
            for (ItemStack input : recipe.getInputs()) {
                boolean found = false;
                for (ItemStack ingredient : ingredients) {
                    if (input.func_77969_a(ingredient)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return recipe;
            }
        }
        return null;
    }

    public List<IAnvilRecipe> getRecipes() {
        return recipes;
    }
}
