// Stand-in for Minecraft 1.12.2's net.minecraft.client.gui.Gui (not the real class): draws nothing, counts textured rectangles.
package net.minecraft.client.gui;

public class Gui {
    /** How many textured rectangles were drawn (nothing is rendered). */
    public int drawnRects;

    /** drawTexturedModalRect */
    public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height) {
        drawnRects++;
    }
}
