/*
 * Client screen for the standard chamber, built on ContainerCompactChamber. It paints the texture,
 * a progress arrow and, if JEI is loaded, a button icon, then adds tooltips for the percentage and
 * for slot hints. The percentage shown is the tile's progress field as last set through the
 * container.
 */
package mirito.chambers.compact;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.config.GuiUtils;
import net.minecraftforge.fml.common.Loader;

public class GuiCompactChamber extends GuiContainer {
    private static final ResourceLocation TEXTURES = new ResourceLocation("chambers:textures/gui/compact_chamber.png");
    private final InventoryPlayer player;
    private final TileEntityCompactChamber tileentity;
    /**
     * Pointer-over state for the JEI button area, read by the background pass.
     */
    private boolean hover = false;

    NumberFormat myFormat = NumberFormat.getInstance();

    public GuiCompactChamber(InventoryPlayer player, TileEntityCompactChamber tileentity) {
        super(new ContainerCompactChamber(player, tileentity));
        this.player = player;
        this.tileentity = tileentity;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        // The background pass runs inside this call, before hover is recomputed below, so it sees
        // the previous frame's value.
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_191948_b(mouseX, mouseY);

        Minecraft mc = Minecraft.func_71410_x();
        List<String> text = new ArrayList<>();

        // Strict comparisons give an area of x 78-100, y 26-44 measured from the GUI's left and
        // top.
        if(mouseX > this.field_147003_i + 77 && mouseX < this.field_147003_i + 101){
            if(mouseY > this.field_147009_r + 25 && mouseY < this.field_147009_r + 45){
                text.add(this.tileentity.progress+"%");
                // Passing -1 as the width leaves the single line unwrapped.
                GuiUtils.drawHoveringText(text, mouseX, mouseY, this.field_146294_l, this.field_146295_m, -1, mc.field_71466_p);
            }
        }

        if(mouseX > this.field_147003_i + 167 && mouseX < this.field_147003_i + 173){
            if(mouseY > this.field_147009_r + 3 && mouseY < this.field_147009_r + 9){
                text.add("Performs 3x3x3 or smaller recipes");
                text.add("Compact Machine Walls go into the top 2 slots");
                text.add("Catalysts(including Redstone Blocks) go into the bottom left slot if needed");
                text.add("Redstone Dust/Ender Pearls go into the bottom right slot");
                // The four hint lines wrap at 150 pixels.
                GuiUtils.drawHoveringText(text, mouseX, mouseY, this.field_146294_l, this.field_146295_m, 150, mc.field_71466_p);
            }
        }

        // Without JEI the flag stays false. The box x 152-167, y 47-62 lines up with the icon
        // drawn at 152, 47.
        if(Loader.isModLoaded("jei")) {
            if(mouseX > this.field_147003_i + 151 && mouseX < this.field_147003_i + 168){
                if(mouseY > this.field_147009_r + 46 && mouseY < this.field_147009_r + 63){
                    hover = true;
                }else{
                    hover = false;
                }
            }else{
                hover = false;
            }
        }
    }

    protected void func_146979_b(int mouseX, int mouseY) {
        String tileName = this.tileentity.func_145748_c_().func_150260_c();
        this.field_146289_q.func_78276_b(tileName, 4, 4, 4210752);
    }

    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURES);

        // Full 176x190 panel, copied from the texture's top-left corner.
        this.func_73729_b(field_147003_i, field_147009_r, 0, 0, 176, 190);

        if(Loader.isModLoaded("jei")) {
            if (hover) {
                this.func_73729_b(field_147003_i + 152, field_147009_r + 47, 209, 16, 16, 16);
            } else {
                this.func_73729_b(field_147003_i + 152, field_147009_r + 47, 209, 0, 16, 16);
            }
        }

        // The source strip at u 187 is cropped to progress/100 of 22 pixels. A value of 100 gives
        // 22, and 45 gives 9.
        this.func_73729_b(field_147003_i + 78, field_147009_r + 27,187,0,(int)(tileentity.progress/100f*22),16);
    }

}
