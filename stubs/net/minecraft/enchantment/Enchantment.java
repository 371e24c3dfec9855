// Stand-in for Minecraft 1.12.2's net.minecraft.enchantment.Enchantment (not the real class): an enchantment with its numeric id and name.
package net.minecraft.enchantment;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.init.Enchantments;

public class Enchantment {

    private static final Map<Integer, Enchantment> BY_ID = new HashMap<Integer, Enchantment>();

    private final int id;
    private final String name;

    public Enchantment(int id, String name) {
        if (BY_ID.containsKey(id)) {
            throw new IllegalArgumentException("Enchantment id " + id + " is already taken by " + BY_ID.get(id));
        }
        this.id = id;
        this.name = name;
        BY_ID.put(id, this);
    }

    /** getEnchantmentID */
    public static int func_185258_b(Enchantment enchantment) {
        return enchantment == null ? -1 : enchantment.id;
    }

    /** getEnchantmentByID: null when unknown */
    public static Enchantment func_185262_c(int id) {
        if (Enchantments.field_185302_k == null) {
            return null; // only while the vanilla enchantments are being built
        }
        return BY_ID.get(id);
    }

    /** getName: "enchantment." + name */
    public String func_77320_a() {
        return "enchantment." + name;
    }

    @Override
    public String toString() {
        return func_77320_a();
    }
}
