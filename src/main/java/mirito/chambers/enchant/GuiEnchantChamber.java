/*
 * Draws the client screen for the enchant chamber on top of its own ContainerEnchantChamber. Each
 * frame draws the dimmed background, the slots and the item tooltips, then custom tooltips for the
 * energy bar, the progress arrow and an info corner. It also records whether the mouse is over the
 * JEI area so the background pass picks the highlighted sprite. The background scales the energy
 * bar and progress arrow from the tile's progress field and energy getters.
 */
package mirito.chambers.enchant;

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

public class GuiEnchantChamber extends GuiContainer {
    private static final ResourceLocation TEXTURES = new ResourceLocation("chambers:textures/gui/enchant_chamber.png");
    private final InventoryPlayer player;
    private final TileEntityEnchantChamber tileentity;
    /**
     * Written while tooltips are handled and read when the background is drawn, so the highlight
     * follows the mouse.
     */
    private boolean hover = false;
    /**
     * Uses the default locale's number format for energy values.
     */
    NumberFormat myFormat = NumberFormat.getInstance();

    public GuiEnchantChamber(InventoryPlayer player, TileEntityEnchantChamber tileentity) {
        super(new ContainerEnchantChamber(player, tileentity));
        this.player = player;
        this.tileentity = tileentity;
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        func_191948_b(mouseX, mouseY);
        Minecraft mc = Minecraft.func_71410_x();
        // One list serves every region; the regions do not overlap, so it holds only one region's
        // lines at a time.
        List<String> text = new ArrayList<>();
        if (mouseX > field_147003_i + 6 && mouseX < field_147003_i + 20 && mouseY > field_147009_r + 9 && mouseY < field_147009_r + 63) {
            text.add(myFormat.format(tileentity.getAllEnergyStored()) + " of");
            text.add(myFormat.format(tileentity.getMaxEnergyStored()));
            if (tileentity.energyUse != 0) {
                text.add(myFormat.format(tileentity.energyUse) + "/t");
            }
            // A width of -1 leaves the lines unwrapped; the info tooltip below wraps at 172.
            GuiUtils.drawHoveringText(text, mouseX, mouseY, this.field_146294_l, this.field_146295_m, -1, mc.field_71466_p);
        }
        if (mouseX > field_147003_i + 92 && mouseX < field_147003_i + 116 && mouseY > field_147009_r + 25 && mouseY < field_147009_r + 45) {
            text.add(tileentity.progress + "%");
            GuiUtils.drawHoveringText(text, mouseX, mouseY, this.field_146294_l, this.field_146295_m, -1, mc.field_71466_p);
        }
        if (Loader.isModLoaded("jei")) {
            if (mouseX > field_147003_i + 151 && mouseX < field_147003_i + 168 && mouseY > field_147009_r + 46 && mouseY < field_147009_r + 63) {
                hover = true;
            } else {
                hover = false;
            }
        }
        if (mouseX > field_147003_i + 3 && mouseX < field_147003_i + 9 && mouseY > field_147009_r + 3 && mouseY < field_147009_r + 9) {
            text.add("This machine will not enchant items");
            text.add("Speed Upgrades in this machine do NOT require Grid Power");
            GuiUtils.drawHoveringText(text, mouseX, mouseY, this.field_146294_l, this.field_146295_m, 172, mc.field_71466_p);
        }
    }
    protected void func_146979_b(int mouseX, int mouseY) {
        String tileName = this.tileentity.func_145748_c_().func_150260_c();
        this.field_146289_q.func_78276_b(tileName, 22, 4, 4210752);
    }

    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

        this.field_146297_k.func_110434_K().func_110577_a(TEXTURES);
        func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, 176, 147);
        if (Loader.isModLoaded("jei")) {
            if (hover) {
                func_73729_b(this.field_147003_i + 152, this.field_147009_r + 47, 209, 16, 16, 16);
            } else {
                func_73729_b(this.field_147003_i + 152, this.field_147009_r + 47, 209, 0, 16, 16);
            }
        }
        // The arrow width scales progress onto 22 pixels, so 50 gives 11.
        func_73729_b(this.field_147003_i + 93, this.field_147009_r + 27, 187, 0, (int)(this.tileentity.progress / 100.0F * 22.0F), 16);
        // k is the filled height out of 51. The overlay drawn from the top is 51 - k pixels high;
        // 1000 of 4000 gives k = 12 and an overlay of 39.
        int k = getEnergyStoredScaled(51);
        func_73729_b(this.field_147003_i + 8, this.field_147009_r + 11, 176, 0, 11, 51 - k);
    }

    private int getEnergyStoredScaled(int pixels) {
        int i = this.tileentity.getAllEnergyStored();
        int j = this.tileentity.getMaxEnergyStored();
        // Returns 0 when either value is 0, which avoids division by zero; integer division rounds
        // down.
        return i != 0 && j != 0 ? i * pixels / j : 0;
    }
}
