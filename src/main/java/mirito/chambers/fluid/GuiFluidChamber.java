/*
 * Draws the fluid chamber screen on the client: the background texture, the title, a progress bar
 * whose height follows tileentity.progress, and a percent tooltip over the bar. When JEI is
 * loaded, a second screen area sets hover, and the background pass picks one of two icon images
 * from it. The progress value comes from the container's synced field through the tile's setField.
 */
package mirito.chambers.fluid;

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

public class GuiFluidChamber extends GuiContainer {
    private static final ResourceLocation TEXTURES = new ResourceLocation("chambers:textures/gui/fluid_chamber.png");
    private final InventoryPlayer player;
    private final TileEntityFluidChamber tileentity;
    /**
     * Written in the screen draw after the super call has already drawn the background, so the
     * icon reflects the previous frame's mouse position.
     */
    private boolean hover = false;
    NumberFormat myFormat = NumberFormat.getInstance();

    public GuiFluidChamber(InventoryPlayer player, TileEntityFluidChamber tileentity)
    {
        super(new ContainerFluidChamber(player, tileentity));
        this.player = player;
        this.tileentity = tileentity;
    }
    
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_191948_b(mouseX, mouseY);

        Minecraft mc = Minecraft.func_71410_x();
        List<String> text = new ArrayList<>();
        // The exclusive bounds cover x 80–95 and y 52–64 from the GUI corner, over the bar drawn
        // at 80,52.
        if(mouseX > field_147003_i + 79 && mouseX < field_147003_i + 96 &&
           mouseY > field_147009_r + 51 && mouseY < field_147009_r + 65){
            text.add(tileentity.progress + "%");
            GuiUtils.drawHoveringText(text, mouseX, mouseY, this.field_146294_l, this.field_146295_m, -1, mc.field_71466_p);
        }
        if(Loader.isModLoaded("jei")) {
            // The exclusive bounds cover x 116–131 and y 51–66, the same square as the 16×16 icon.
            if(mouseX > field_147003_i + 115 && mouseX < field_147003_i + 132 &&
                    mouseY > field_147009_r + 50 && mouseY < field_147009_r + 67){
                hover = true;
            } else {
                hover = false;
            }
        }
    }
    
    protected void func_146979_b(int mouseX, int mouseY)
    {
        String tileName = this.tileentity.func_145748_c_().func_150260_c();
        this.field_146289_q.func_78276_b(tileName,  44, 4, 4210752);
    }

    protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURES);
        // The 176×190 background is taken from the top-left corner of the texture.
        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, 176, 190);
        if(Loader.isModLoaded("jei")) {
            if(hover) {
                // The hovered icon is taken from v 16 and the plain one from v 0, both at u 209.
                this.func_73729_b(this.field_147003_i + 116, this.field_147009_r + 51, 209, 16, 16, 16);
            } else {
                this.func_73729_b(this.field_147003_i + 116, this.field_147009_r + 51, 209, 0, 16, 16);
            }
        }
        // Bar height is progress scaled to 12 pixels: 50 gives 6 and 100 the full 12, growing down
        // from y 52.
        this.func_73729_b(this.field_147003_i + 80, this.field_147009_r + 52, 176, 0, 16, (int)((tileentity.progress / 100.0f) * 12.0f));
    }

}
