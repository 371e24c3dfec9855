/*
 * Draws the compost chamber screen: a fixed background, a progress bar, a percentage tooltip over
 * the bar and, when JEI is loaded, a button icon that changes texture under the mouse. The
 * percentage is read from the tile entity's progress field, which setField fills with a 0-100
 * value, so the GUI never works it out from cookTime. The hover flag is written in the draw-screen
 * pass and read later in the background pass.
 */
package mirito.chambers.compost;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.config.GuiUtils;
import net.minecraftforge.fml.common.Loader;

public class GuiCompostChamber extends GuiContainer
{
	private static final ResourceLocation TEXTURES = new ResourceLocation("chambers:textures/gui/compost_chamber.png");
	private final InventoryPlayer player;
	private final TileEntityCompostChamber tileentity;
	private boolean hover = false;
	
	public GuiCompostChamber(InventoryPlayer player, TileEntityCompostChamber tileentity)
	{
		super(new ContainerCompostChamber(player, tileentity));
		this.player = player;
		this.tileentity = tileentity;
	}

	/**
	 * Draws the screen and all the components in it.
	 */
	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		this.func_146276_q_();
		super.func_73863_a(mouseX, mouseY, partialTicks);
		this.func_191948_b(mouseX, mouseY);
		
		Minecraft mc = Minecraft.func_71410_x();
		List<String> text = new ArrayList<String>();
		
		// The bounds are exclusive, so the tooltip area is x 80-95 and y 52-64 relative to the
		// panel, matching the 16-pixel-wide bar drawn at (80, 52).
		if(mouseX > field_147003_i +  79 && mouseX < field_147003_i +  96 && mouseY > field_147009_r +  51 && mouseY < field_147009_r +  65)
		{
				text.add(tileentity.progress + "%");

				GuiUtils.drawHoveringText(text, mouseX, mouseY, this.field_146294_l, this.field_146295_m, -1, mc.field_71466_p);
		}
		 if(Loader.isModLoaded("jei"))
		 {
				// The base draw call above has already drawn the background, so the icon shows the
				// hover state from the previous frame.
				if(mouseX > field_147003_i + 115 && mouseX < field_147003_i + 132 && mouseY > field_147009_r + 50 && mouseY < field_147009_r + 67){
					hover = true;
				}else {
					hover = false;
				}
		 }
	}

	/**
	 * Draw the foreground layer for the GuiContainer (everything in front of 
	 * the items)
	 */
	@Override
	protected void func_146979_b(int mouseX, int mouseY)
	{
		String tileName = this.tileentity.func_145748_c_().func_150260_c();
		this.field_146289_q.func_78276_b(tileName, 44, 4, 4210752);
	}

	/**
	 * Draws the background layer of this container (behind the items).
	 */
	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
	{
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
		this.field_146297_k.func_110434_K().func_110577_a(TEXTURES);

		this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, 176, 190);

		 if(Loader.isModLoaded("jei"))
		 {
				if(hover){
					// The hovered and idle icons sit 16 pixels apart in the texture, both at u
					// 209.
					this.func_73729_b(this.field_147003_i+ 116, this.field_147009_r + 51, 209, 16, 16, 16);
				}else{
				this.func_73729_b(this.field_147003_i+ 116, this.field_147009_r + 51, 209, 0, 16, 16);
				}
		}
		
		// The bar height scales progress to 12 pixels with float division, so 50 percent gives 6
		// and 100 gives the full 12, cut from the texture at (176, 0).
		this.func_73729_b(this.field_147003_i + 80, this.field_147009_r + 52, 176, 0, 16, (int)(((float)tileentity.progress / 100)* 12));
	}
}
