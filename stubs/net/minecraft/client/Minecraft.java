// Stand-in for Minecraft 1.12.2's net.minecraft.client.Minecraft (not the real class): the client singleton with an 854x480 display, a recording font, the texture manager and the current screen.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.World;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public FontRenderer field_71466_p = new FontRenderer();
    public GuiScreen field_71462_r;
    /** world: the client world; EntityPlayer.openGui builds the client Gui against it when set. */
    public World field_71441_e;
    private final TextureManager renderEngine = new TextureManager();

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public TextureManager func_110434_K() {
        return renderEngine;
    }

    /**
     * displayGuiScreen: makes the screen current and sizes it to the scaled resolution, as
     * ScaledResolution does with the "auto" GUI scale (854x480 gives scale 2, 427x240).
     */
    public void func_147108_a(GuiScreen screen) {
        this.field_71462_r = screen;
        if (screen != null) {
            int scale = 1;
            while (scale < 1000 && field_71443_c / (scale + 1) >= 320 && field_71440_d / (scale + 1) >= 240) {
                scale++;
            }
            int width = (int) Math.ceil((double) field_71443_c / scale);
            int height = (int) Math.ceil((double) field_71440_d / scale);
            screen.func_146280_a(this, width, height);
        }
    }
}
