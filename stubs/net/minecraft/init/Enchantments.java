// Stand-in for Minecraft 1.12.2's net.minecraft.init.Enchantments (not the real class): a few vanilla enchantments with their ids.
package net.minecraft.init;

import net.minecraft.enchantment.Enchantment;

public class Enchantments {

    public static final Enchantment field_185302_k = new Enchantment(16, "damage.all"); // sharpness
    public static final Enchantment field_185305_q = new Enchantment(32, "digging"); // efficiency
}
