/*
 * Draws the client screen for the anvil chamber over a ContainerAnvilChamber: a 176 by 190
 * background, the tile's name, a progress arrow scaled from the tile's progress and, when JEI is
 * loaded, a button sprite that changes on hover. drawScreen also shows hover text over the
 * progress area and a small warning spot, and records the hover state that the background pass
 * reads.
 */
package mirito.chambers.anvil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.config.GuiUtils;
import net.minecraftforge.fml.common.Loader;

public class GuiAnvilChamber extends GuiContainer {
    private static final ResourceLocation TEXTURES = new ResourceLocation("chambers:textures/gui/anvil_chamber.png");
    private final InventoryPlayer player;
    private final TileEntityAnvilChamber tileentity;
    /**
     * Set in drawScreen after super has drawn the background, so the button sprite follows the
     * mouse position of the previous frame.
     */
    private boolean hover = false;

    public GuiAnvilChamber(InventoryPlayer player, TileEntityAnvilChamber tileentity) {
        super(new ContainerAnvilChamber(player, tileentity));
        this.player = player;
        this.tileentity = tileentity;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks){
        // Darkened backdrop first, then slots and background through super, then the hovered
        // slot's tooltip, so the custom hover text ends up on top.
        this.func_146276_q_();
        super.func_73863_a(mouseX,mouseY,partialTicks);
        this.func_191948_b(mouseX,mouseY);
        Minecraft mc = Minecraft.func_71410_x();
        List<String> text = new ArrayList<>();
        // Bounds are exclusive and relative to guiLeft and guiTop, covering the arrow drawn at
        // 78,27.
        if(mouseX>this.field_147003_i+77 && mouseX<this.field_147003_i+101) { //crafting progress
            if(mouseY>this.field_147009_r+25 && mouseY<this.field_147009_r+45) {
                text.add(tileentity.progress+"%");
                GuiUtils.drawHoveringText(text,mouseX,mouseY,this.field_146294_l,this.field_146295_m,-1,mc.field_71466_p);
            }
        }
        if(mouseX>this.field_147003_i+167 && mouseX<this.field_147003_i+173) { //die warning
            if(mouseY>this.field_147009_r+3 && mouseY<this.field_147009_r+9) {
                text.add("Dies are not required");
                text.add("Because dies are not needed to function, this machine does not craft them");
                text.add("This machine will not craft Soul Dust, use the Soul Anvil Chamber for that");
                text.add("Factory Controllers must be crafted by hand");
                // Wraps at 150 pixels, whereas the progress text passes -1 for no wrapping limit.
                GuiUtils.drawHoveringText(text, mouseX, mouseY, this.field_146294_l, this.field_146295_m,150, mc.field_71466_p);
            }
        }
        if(Loader.isModLoaded("jei")) {
            //hover state of the Crafting Question button
            if (mouseX > this.field_147003_i + 151 && mouseX < this.field_147003_i + 168 && mouseY > this.field_147009_r + 46 && mouseY < this.field_147009_r + 63) {
                hover = true;
            } else {
                hover = false;
            }
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        String tileName = tileentity.func_145748_c_().func_150260_c();
        // Grey label (0x404040) in the panel's top-left corner.
        this.field_146289_q.func_78276_b(tileName,4,4,4210752);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // Resets the tint to opaque white so the texture keeps its own colours.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURES);
        this.func_73729_b(field_147003_i, field_147009_r, 0, 0, 176, 190);
        if(Loader.isModLoaded("jei")) {
            // The hovered sprite sits 16 pixels below the normal one at u 209.
            if (hover) {
                this.func_73729_b(field_147003_i + 152, field_147009_r + 47, 209, 16, 16, 16);
            } else {
                this.func_73729_b(field_147003_i + 152, field_147009_r + 47, 209, 0, 16, 16);
            }
        }
        // Arrow width maps 0-100 onto 0-22 pixels, e.g. progress 50 gives 11.
        this.func_73729_b(field_147003_i+78, field_147009_r+27, 187, 0, (int)(tileentity.progress/100F*22F), 16);
    }

}
