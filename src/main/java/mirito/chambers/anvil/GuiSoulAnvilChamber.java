/*
 * Draws the soul anvil chamber screen: a 176 by 190 background, a progress bar, a name label and
 * two hover tooltips. The constructor builds a ContainerSoulAnvilChamber for the given player
 * inventory and tile entity. The drawing overrides read the tile entity's progress field and
 * display name each time they run.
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

public class GuiSoulAnvilChamber extends GuiContainer
{
	private static final ResourceLocation TEXTURES = new ResourceLocation("chambers:textures/gui/soul_anvil_chamber.png");
	private final InventoryPlayer player;
    private final TileEntitySoulAnvilChamber tileentity;

    public GuiSoulAnvilChamber(InventoryPlayer playerInventory, TileEntitySoulAnvilChamber te)
    {
    	super(new ContainerSoulAnvilChamber(playerInventory, te));
        player = playerInventory;
        tileentity = te;
    }
    
    @Override
    public void func_73863_a(final int mouseX, final int mouseY, final float partialTicks) {
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        func_191948_b(mouseX, mouseY);
        final Minecraft mc = Minecraft.func_71410_x();
        final List<String> text = new ArrayList<String>();
        // This hover box is exclusive on every edge, covering x 78 to 100 and y 26 to 44 from the
        // GUI origin, around the bar drawn at offset 78, 27. It shows progress as a percentage,
        // e.g. 50%, and the -1 width leaves the text unwrapped.
        if (mouseX > field_147003_i+77 && mouseX < field_147003_i+101 && mouseY > field_147009_r+25 && mouseY < field_147009_r+45) {
            text.add(tileentity.progress + "%");
            GuiUtils.drawHoveringText(text, mouseX, mouseY, this.field_146294_l, this.field_146295_m, -1, mc.field_71466_p);
        }
        // This small box near the top-right corner covers x 168 to 172 and y 4 to 8, and its help
        // lines wrap at 150 pixels. The two boxes do not overlap, so the shared list only ever
        // holds one set of lines.
        if (mouseX > field_147003_i+167 && mouseX < field_147003_i+173 && mouseY > field_147009_r+3 && mouseY < field_147009_r+9) {
            text.add("Die not required");
            text.add("Insert soul sand to process it into soul dust, for other Woot recipes use the Stygian Anvil Chamber");
            text.add("This machine is needed because the Stygian Iron Dust recipe rquires Soul Sand");
            GuiUtils.drawHoveringText(text, mouseX, mouseY, this.field_146294_l, this.field_146295_m, 150, mc.field_71466_p);
        }
    }
    
    protected void func_146979_b(int mouseX, int mouseY)
    {
        String tileName = this.tileentity.func_145748_c_().func_150260_c();
        // Passes the display name to field_146289_q at offset 4,4 with colour value 4210752.
        this.field_146289_q.func_78276_b(tileName, 4, 4, 4210752);
    }
 
    
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {
        GlStateManager.func_179131_c(1, 1, 1, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURES);
        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, 176, 190);
        
        // The bar width scales progress from 0 to 100 onto 0 to 22 pixels, taken from texture
        // column 187. For example, progress 50 gives (50 / 100) * 22 = 11 pixels.
        this.func_73729_b(this.field_147003_i + 78, this.field_147009_r + 27, 187, 0, (int)((tileentity.progress / 100f) * 22), 16);
    }
}
