// Stand-in for Minecraft 1.12.2's net.minecraft.inventory.InventoryHelper (not the real class): drops go to World.drops.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class InventoryHelper {
    /** spawnItemStack: the world keeps a copy; the passed stack is used up, as the game's splitting empties it. */
    public static void func_180173_a(World world, double x, double y, double z, ItemStack stack) {
        if (stack.func_190926_b()) {
            return;
        }
        world.drops.add(stack.func_77946_l());
        stack.func_190920_e(0);
    }
}
