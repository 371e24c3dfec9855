/*
 * Draws the empowerer chamber screen with an energy gauge, a progress arrow coloured by recipe, a
 * right-aligned title, an optional JEI button and three hover tooltips. Energy comes straight from
 * the tile's getters, while progress and color are tile fields filled by the container sync. The
 * JEI hover flag is set while drawing the screen and read during the next frame's background pass.
 */
package mirito.chambers.empowerer;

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

public class GuiEmpowererChamber extends GuiContainer
{
	private static final ResourceLocation TEXTURES = new ResourceLocation("chambers:textures/gui/empowerer_chamber.png");
	private final InventoryPlayer player;
	private final TileEntityEmpowererChamber tileentity;
	private boolean hover = false;
	/**
	 * Uses the default locale, so 1234567 becomes "1,234,567" in an English locale.
	 */
	NumberFormat myFormat = NumberFormat.getInstance();
	
	public GuiEmpowererChamber(InventoryPlayer player, TileEntityEmpowererChamber tileentity)
	{
		super(new ContainerEmpowererChamber(player, tileentity));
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
		List<String> text = new ArrayList<String>();
		
		// The exclusive bounds give a tooltip area of x 7-19 and y 44-96, covering the gauge drawn
		// at (8, 45) with a height of 51 pixels.
		if(mouseX > field_147003_i +  6 && mouseX < field_147003_i +  20 && mouseY > field_147009_r +  43 && mouseY < field_147009_r +  97)
		{
			text.add(myFormat.format(tileentity.getAllEnergyStored()) + " of");
			text.add(myFormat.format(tileentity.getMaxEnergyStored()));
			GuiUtils.drawHoveringText(text, mouseX, mouseY, this.field_146294_l, this.field_146295_m, -1, mc.field_71466_p);
		}		
		if(mouseX > field_147003_i +  102 && mouseX < field_147003_i +  126 && mouseY > field_147009_r +  37 && mouseY < field_147009_r +  57)
		{
			text.add(tileentity.progress + "%");
			GuiUtils.drawHoveringText(text, mouseX, mouseY, this.field_146294_l, this.field_146295_m, -1, mc.field_71466_p);
		}
		 if(Loader.isModLoaded("jei"))
		 {
				if(mouseX > field_147003_i + 151 && mouseX < field_147003_i + 168 && mouseY > field_147009_r + 80 && mouseY < field_147009_r + 97){
					hover = true;
				}else {
					hover = false;
				}
		 }
		
		// The small corner area shows a long note wrapped at 150 pixels, instead of the unlimited
		// width the other tooltips use.
		if(mouseX > field_147003_i + 3 && mouseX < field_147003_i + 9 && mouseY > field_147009_r + 3 && mouseY < field_147009_r + 9){
			text.add("If a recipe calls for multiple inputs of the same type, that type will only be accepted in the most counter-clockwise possible slot, starting at the left slot. This is normal.");
			GuiUtils.drawHoveringText(text, mouseX, mouseY, this.field_146294_l, this.field_146295_m, 150, mc.field_71466_p);
		}
	}

	
	@Override
	protected void func_146979_b(int mouseX, int mouseY)
	{
		String tileName = this.tileentity.func_145748_c_().func_150260_c();
		// Right-aligns the title 3 pixels from the panel's right edge.
		this.field_146289_q.func_78276_b(tileName, this.field_146999_f - this.field_146289_q.func_78256_a(tileName) - 3, 4, 4210752);
	}

	
	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
	{
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
		this.field_146297_k.func_110434_K().func_110577_a(TEXTURES);

		this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, 176, 181);
		
		 if(Loader.isModLoaded("jei"))
		 {
				if(hover){
					this.func_73729_b(this.field_147003_i+ 152, this.field_147009_r + 81, 209, 16, 16, 16);
				}else{
				this.func_73729_b(this.field_147003_i+ 152, this.field_147009_r + 81, 209, 0, 16, 16);
				}
		}
		
		// The texture row is color times 16, so each recipe colour has its own arrow strip. The
		// width is progress scaled to 22 pixels, so 50 percent gives 11.
		this.func_73729_b(this.field_147003_i + 103, this.field_147009_r + 39, 187, tileentity.color * 16, (int)(((float)tileentity.progress / 100)* 22),16);

	    int energyScaled = this.getEnergyStoredScaled(51);
	    // Draws the empty-gauge overlay from the top down over the missing part, so more energy
	    // leaves a shorter overlay; a scaled value of 25 out of 51 leaves 26 pixels covered.
	    this.func_73729_b(this.field_147003_i + 8, this.field_147009_r + 45, 176, 0, 11, 51 - energyScaled);    
	}
	
	   

	private int getEnergyStoredScaled(int pixels)
	{
		int energy = tileentity.getAllEnergyStored();
		int maxEnergy = tileentity.getMaxEnergyStored();
	    // Returns 0 when either value is 0, so an empty or zero-capacity store never divides. For
	    // example, 100000 of 400000 gives 51*100000/400000 = 12 after integer truncation.
	    return energy != 0 && maxEnergy != 0 ? energy * pixels / maxEnergy : 0;
	}
}
