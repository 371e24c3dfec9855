/*
 * Draws the chamber's client screen: the background, a charge bar and an energy gauge built from
 * the tile's values, plus hover tooltips for energy, charge state and accepted lenses. The tile
 * values it reads are the ones the container writes on the client. When the jei mod is loaded, the
 * draw pass sets a hover flag over one corner area, and the background pass uses that flag to
 * choose between two sprites.
 */
package mirito.chambers.atom;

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

public class GuiAtomChamber extends GuiContainer {
    private static final ResourceLocation TEXTURES = new ResourceLocation("chambers:textures/gui/atom_chamber.png");

    private final InventoryPlayer player;
    private final TileEntityAtomChamber tileentity;
    private boolean hover = false;
    /**
     * Locale-based grouping for energy numbers, so 1000000 shows as 1,000,000 in an English
     * locale.
     */
    NumberFormat myFormat = NumberFormat.getInstance();

    public GuiAtomChamber(InventoryPlayer player, TileEntityAtomChamber tileentity) {
        super(new ContainerAtomChamber(player, tileentity));
        this.player = player;
        this.tileentity = tileentity;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_191948_b(mouseX, mouseY);
        Minecraft mc = Minecraft.func_71410_x();
        List<String> text = new ArrayList<String>();
        // Energy gauge area (x 6 to 20, y 9 to 63 from the GUI origin). The three tooltip areas do
        // not overlap, so the shared text list only ever holds one tooltip's lines.
        if(mouseX > field_147003_i + 6 && mouseX < field_147003_i + 20 && mouseY > field_147009_r + 9 && mouseY < field_147009_r + 63)
        {
            text.add(myFormat.format(tileentity.getAllEnergyStored()) + " of");
            text.add(myFormat.format(tileentity.getMaxEnergyStored()));
            // A max width of -1 means the lines are not wrapped.
            GuiUtils.drawHoveringText(text, mouseX, mouseY, this.field_146294_l, this.field_146295_m, -1, mc.field_71466_p);
        }
        if(mouseX > field_147003_i + 77 && mouseX < field_147003_i + 101 && mouseY > field_147009_r + 25 && mouseY < field_147009_r + 45)
        {
            // Progress codes: -1 means too little energy, -2 means the recipe needs more than the
            // configured buffer, 100 means charged, and any other value is shown as a percentage.
            int chargeLvl = tileentity.progress;
            switch(chargeLvl) {
                case -1:
                    text.add("Needs more energy");
                    break;
                case 100:
                    text.add("Ready to fire!");
                    break;
                case -2:
                    text.add("Error: Please fix the Actually Additions config");
                    text.add("Recipe requires a larger internal buffer size");
                    text.add("actuallyadditions.cfg@Atomic Reconstructor Power");
                    break;
                default:
                    text.add("Recharging Laser... " + chargeLvl + "%");
                    break;
            }
            GuiUtils.drawHoveringText(text, mouseX, mouseY, this.field_146294_l, this.field_146295_m, -1, mc.field_71466_p);
        }
        if(Loader.isModLoaded("jei"))
        {
            // Set after the base draw call has already drawn the background, so the sprite change
            // appears on the next frame.
            if(mouseX > field_147003_i + 151 && mouseX < field_147003_i + 168 && mouseY > field_147009_r + 46 && mouseY < field_147009_r + 63)
            {
                hover = true;
            }
            else { hover = false; }
        }
        if(mouseX > field_147003_i + 3 && mouseX < field_147003_i + 9 && mouseY > field_147009_r + 3 && mouseY < field_147009_r + 9)
        {
            text.add("The following lenses can be inserted into the top right slot:");
            text.add("Lens of Disenchanting");
            text.add("Lens of the Miner");
            text.add("Lens of Color");
            // A width of 160 wraps the long lens list.
            GuiUtils.drawHoveringText(text, mouseX, mouseY, this.field_146294_l, this.field_146295_m, 160, mc.field_71466_p);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        String tileName = tileentity.func_145748_c_().func_150260_c();
        // The title is right-aligned so it ends 23 pixels before the right edge, at y 4.
        field_146289_q.func_78276_b(tileName, field_146999_f - field_146289_q.func_78256_a(tileName) - 23, 4, 0x404040);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.func_110434_K().func_110577_a(TEXTURES);
        // Background is 176 by 147 pixels from the texture origin.
        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, 176, 147);
        if(Loader.isModLoaded("jei"))
        {
            if(hover) {
                // Hovered sprite at v 16, idle sprite at v 0.
                func_73729_b(field_147003_i + 152, field_147009_r + 47, 209, 16, 16, 16);
            }
            else {
                func_73729_b(field_147003_i + 152, field_147009_r + 47, 209, 0, 16, 16);
            }
        }

        // Charged Level
        int chargeLvl = tileentity.progress;
        // Bar width in pixels: negative codes draw nothing, 50 gives 0.5 * 22 = 11, and 100 gives
        // the full 22.
        func_73729_b(field_147003_i + 78, field_147009_r + 27, 187, 0, (int) (((chargeLvl<0?0:chargeLvl) / 100.0f) * 22), 16);

        // Power
        int k = this.getEnergyStoredScaled(51);
        // Draws the sprite at u 176 over the top 51 - k pixels of the gauge. For example, 250,000
        // of 1,000,000 stored gives k = 12 and a 39-pixel overlay.
        this.func_73729_b(this.field_147003_i + 8, this.field_147009_r + 11, 176, 0, 11, 51 - k);
    }

    private int getEnergyStoredScaled(int pixels) {
        long i = tileentity.getAllEnergyStored();
        int j = tileentity.getMaxEnergyStored();
        // The product is taken in long so large stored values cannot overflow int; zero stored or
        // zero capacity returns 0 and avoids a division by zero.
        return (int) ((i != 0 && j != 0) ? i * pixels / j : 0);
    }
}
