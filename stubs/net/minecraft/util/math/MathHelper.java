// Stand-in for Minecraft 1.12.2's net.minecraft.util.math.MathHelper (not the real class): ceil.
package net.minecraft.util.math;

public class MathHelper {

    /** ceil */
    public static int func_76123_f(float value) {
        int i = (int) value;
        return value > (float) i ? i + 1 : i;
    }
}
