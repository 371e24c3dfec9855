/*
 * One machine recipe: an output stack, a time value, and input stacks in slot order, which matches
 * checks position by position through Util.applies.
 */
package mirito.chambers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class Recipes {

    public List<ItemStack> inputs = new ArrayList();
    public ItemStack output = null;
    public int time = 0;

    public Recipes(ItemStack output, int time, ItemStack... inputs) {

        for (ItemStack input : inputs) {
            this.inputs.add(input);
        }

        this.output = output;

        this.time = time;
    }

    /**
     * Walks the given stacks, not the recipe's. Passing more stacks than the recipe has inputs
     * throws from get, while extra recipe inputs go unchecked.
     */
    public boolean matches(ItemStack... inputs) {

        for (int x = 0; x < inputs.length; x++) {
            if (!Util.applies(inputs[x], this.inputs.get(x))) {
                return false;
            }
        }

        return true;
    }

    public boolean isInput(int slot, ItemStack input) {

        return input.func_77969_a(inputs.get(slot));
    }
}
