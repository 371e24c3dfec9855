// Stand-in for Minecraft 1.12.2's net.minecraft.util.WeightedRandom (not the real class): picks an entry with chance proportional to its weight.
package net.minecraft.util;

import java.util.List;
import java.util.Random;

public class WeightedRandom {

    /** getTotalWeight */
    public static int func_76272_a(List<? extends Item> collection) {
        int total = 0;
        for (Item item : collection) {
            total += item.field_76292_a;
        }
        return total;
    }

    /** getRandomItem(rand, list, totalWeight) */
    public static <T extends Item> T func_76273_a(Random random, List<T> collection, int totalWeight) {
        if (totalWeight <= 0) {
            throw new IllegalArgumentException();
        }
        int pick = random.nextInt(totalWeight);
        for (T item : collection) {
            pick -= item.field_76292_a;
            if (pick < 0) {
                return item;
            }
        }
        return null;
    }

    public static class Item {

        /** itemWeight */
        public int field_76292_a;

        public Item(int itemWeight) {
            this.field_76292_a = itemWeight;
        }
    }
}
