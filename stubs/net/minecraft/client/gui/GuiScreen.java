// Stand-in for Minecraft 1.12.2's net.minecraft.client.gui.GuiScreen (not the real class): size, font and the init/draw hooks.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    protected FontRenderer field_146289_q;
    public int field_146294_l;
    public int field_146295_m;

    /** setWorldAndResolution: then initGui */
    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        func_73866_w_();
    }

    /** initGui */
    public void func_73866_w_() {
    }

    /** drawScreen: a plain screen has no buttons or labels to draw. */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    /** drawDefaultBackground: the dimmed backdrop; nothing is rendered. */
    public void func_146276_q_() {
    }
}
