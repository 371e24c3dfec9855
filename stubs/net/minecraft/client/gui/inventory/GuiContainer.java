// Stand-in for Minecraft 1.12.2's net.minecraft.client.gui.inventory.GuiContainer (not the real class): a container screen centred on the display, drawing background then foreground.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

public abstract class GuiContainer extends GuiScreen {
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    public Container field_147002_h;
    protected int field_147003_i;
    protected int field_147009_r;

    public GuiContainer(Container inventorySlotsIn) {
        this.field_147002_h = inventorySlotsIn;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        this.field_147003_i = (this.field_146294_l - this.field_146999_f) / 2;
        this.field_147009_r = (this.field_146295_m - this.field_147000_g) / 2;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146976_a(partialTicks, mouseX, mouseY);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        func_146979_b(mouseX, mouseY);
    }

    /** renderHoveredToolTip: item tooltips of hovered slots; nothing here. */
    protected void func_191948_b(int mouseX, int mouseY) {
    }

    protected void func_146979_b(int mouseX, int mouseY) {
    }

    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    /** Forge's getGuiLeft */
    public int getGuiLeft() {
        return field_147003_i;
    }

    /** Forge's getGuiTop */
    public int getGuiTop() {
        return field_147009_r;
    }
}
