// Stand-in for Woot's AnvilRecipe (not the real class): holds a die (item + metadata), input stacks and an output.
package ipsis.woot.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

public class AnvilRecipe implements IAnvilRecipe {

    private final ItemStack output;
    private final ItemStack baseItem;
    private final List<ItemStack> inputs;

    public AnvilRecipe(ItemStack output, ItemStack baseItem, ItemStack... inputs) {
        this.output = output;
        this.baseItem = baseItem;
        this.inputs = new ArrayList<ItemStack>(Arrays.asList(inputs));
    }

    @Override
    public ItemStack getBaseItem() {
        return baseItem;
    }

    @Override
    public List<ItemStack> getInputs() {
        return inputs;
    }

    @Override
    public ItemStack getCopyOutput() {
        return output.func_77946_l();
    }
}
