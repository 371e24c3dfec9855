// Stand-in for Minecraft 1.12.2's net.minecraft.item.crafting.Ingredient (not the real class): matches item and metadata (32767 = any).
package net.minecraft.item.crafting;

import java.util.function.Predicate;

import net.minecraft.item.ItemStack;

public class Ingredient implements Predicate<ItemStack> {

    public static final Ingredient field_193370_a = new Ingredient(new ItemStack[0]);

    private final ItemStack[] stacks;

    private Ingredient(ItemStack[] stacks) {
        this.stacks = stacks;
    }

    /** fromStacks: EMPTY when every stack is empty. */
    public static Ingredient func_193369_a(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            if (!stack.func_190926_b()) {
                return new Ingredient(stacks);
            }
        }
        return field_193370_a;
    }

    public boolean apply(ItemStack input) {
        if (input == null) {
            return false;
        }
        if (this == field_193370_a) {
            return input.func_190926_b();
        }
        for (ItemStack stack : stacks) {
            if (stack.func_77973_b() == input.func_77973_b()
                    && (stack.func_77960_j() == 32767 || stack.func_77960_j() == input.func_77960_j())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean test(ItemStack input) {
        return apply(input);
    }
}
