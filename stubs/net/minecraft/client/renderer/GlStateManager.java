// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.GlStateManager (not the real class): no OpenGL here.
package net.minecraft.client.renderer;

public class GlStateManager {
    /** color: no-op */
    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }
}
