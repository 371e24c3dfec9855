// Stand-in for Woot's IAnvilRecipe (not the real class): a stygian anvil recipe of a die, inputs and an output.
package ipsis.woot.crafting;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface IAnvilRecipe {

    ItemStack getBaseItem();

    List<ItemStack> getInputs();

    ItemStack getCopyOutput();
}
