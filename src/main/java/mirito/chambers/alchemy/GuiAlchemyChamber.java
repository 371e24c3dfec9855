/*
 * Draws the chamber screen from one texture: the background, a progress arrow, ember and ash
 * gauges that follow the tile entity's values, and a JEI button sprite when JEI is loaded.
 * drawScreen tests the mouse against fixed rectangles, measured from the GUI origin, to show
 * tooltips for ember, ash, progress and an info corner. It also records whether the JEI button is
 * hovered, so the background can choose the highlighted sprite. The constructor builds a
 * ContainerAlchemyChamber for the same player and tile entity.
 */
package mirito.chambers.alchemy;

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

public class GuiAlchemyChamber extends GuiContainer {
	private static final ResourceLocation TEXTURES = new ResourceLocation("chambers:textures/gui/alchemy_chamber.png");
	private final InventoryPlayer player;
	private final TileEntityAlchemyChamber tileentity;
	private boolean hover = false;
	NumberFormat myFormat = NumberFormat.getInstance();
	/**
	 * Pixel offsets from the GUI's left and top for the JEI button, the gauge pair and the
	 * progress arrow, shared by the drawing code and the hover checks.
	 */
	private static final int jeiX = 116, jeiY = 44, barX = 6, barY = 9, progX = 90, progY = 24;

	public GuiAlchemyChamber(InventoryPlayer player, TileEntityAlchemyChamber tileentity) {
		super(new ContainerAlchemyChamber(player, tileentity));
		this.player = player;
		this.tileentity = tileentity;
	}

	/**
	 * Draws the screen and all the components in it.
	 */
	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		this.func_146276_q_();
		super.func_73863_a(mouseX, mouseY, partialTicks);
		this.func_191948_b(mouseX, mouseY);
		Minecraft mc = Minecraft.func_71410_x();
		// One text list is shared by every tooltip check below. Each rectangle excludes its edges,
		// so the ember area (x 7-16) and the ash area (x 18-24) never overlap.
		List<String> text = new ArrayList<String>();

		if (mouseX > field_147003_i + barX && mouseX < field_147003_i + barX + 11 && mouseY > field_147009_r + barY && mouseY < field_147009_r + barY + 54) {
			text.add("Ember:");
			text.add(myFormat.format(tileentity.capability.getEmber()) + " of");
			text.add("2,000");
			GuiUtils.drawHoveringText(text, mouseX, mouseY, this.field_146294_l, this.field_146295_m, -1, mc.field_71466_p);
		}
		if (mouseX > field_147003_i + barX + 11 && mouseX < field_147003_i + barX + 11 + 8 && mouseY > field_147009_r + barY && mouseY < field_147009_r + barY + 54) {
			text.add("Ash:");
			// The shown ash adds slot 6's stack to the internal count, the same sum the gauge
			// uses.
			text.add(myFormat.format(tileentity.internalAsh + tileentity.handler.getStackInSlot(6).func_190916_E()) + " of");
			text.add(myFormat.format(TileEntityAlchemyChamber.MAX_ASH));
			GuiUtils.drawHoveringText(text, mouseX, mouseY, this.field_146294_l, this.field_146295_m, -1, mc.field_71466_p);
		}
		if (mouseX > field_147003_i + progX && mouseX < field_147003_i + progX + 23 && mouseY > field_147009_r + progY && mouseY < field_147009_r + progY + 18) {
			text.add(tileentity.progress + "%");
			GuiUtils.drawHoveringText(text, mouseX, mouseY, this.field_146294_l, this.field_146295_m, -1, mc.field_71466_p);
		}
		// This runs after super has already drawn the background, so the choice of JEI sprite
		// follows the hover state from the previous frame.
		if (Loader.isModLoaded("jei")) {
			if (mouseX > field_147003_i + jeiX - 1 && mouseX < field_147003_i + jeiX + 16 && mouseY > field_147009_r + jeiY - 1 && mouseY < field_147009_r + jeiY + 16) {
				hover = true;
			} else
				hover = false;
		}
		if (mouseX > field_147003_i + 3 && mouseX < field_147003_i + 9 && mouseY > field_147009_r + 3 && mouseY < field_147009_r + 9) {
			text.add("Aspectus are built-in");
			text.add("Insert any and all required ash into upper rightmost slot");
			// This tooltip wraps at 155 pixels, while the others pass -1 for no width limit.
			GuiUtils.drawHoveringText(text, mouseX, mouseY, this.field_146294_l, this.field_146295_m, 155, mc.field_71466_p);
		}
	}

	/**
	 * Draw the foreground layer for the GuiContainer (everything in front of the
	 * items)
	 */
	@Override
	protected void func_146979_b(int mouseX, int mouseY) {
		String tileName = this.tileentity.func_145748_c_().func_150260_c();
		// Right-aligns the tile's display name with a 3-pixel margin from the panel's edge.
		this.field_146289_q.func_78276_b(tileName, this.field_146999_f - this.field_146289_q.func_78256_a(tileName) - 3, 4, 4210752);
	}

	/**
	 * Draws the background layer of this container (behind the items).
	 */
	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
		this.field_146297_k.func_110434_K().func_110577_a(TEXTURES);
		int x = this.field_147003_i;
		int y = this.field_147009_r;
		// The panel is a 176 by 196 pixel region taken from the texture's top-left corner.
		this.func_73729_b(x, y, 0, 0, 176, 196);
		if (Loader.isModLoaded("jei")) {
			if (hover) {
				// The JEI sprite sits at u 209, and its highlighted variant is 16 pixels lower.
				this.func_73729_b(x + jeiX, y + jeiY, 209, 16, 16, 16);
			} else {
				this.func_73729_b(x + jeiX, y + jeiY, 209, 0, 16, 16);
			}
		}

		// Arrow width maps 0-100 percent onto 22 pixels; for example, 50 gives 11.
		this.func_73729_b(x + progX + 1, y + progY + 1, 176 + 11, 0, (int) ((this.tileentity.progress / 100.0f) * 22), 16);
		// Each gauge draws a cover from u 176 whose height is 51 minus the scaled amount, so more
		// stored means less covered. For example, 1000 ember scales to 25, leaving a 26-pixel
		// cover.
		this.func_73729_b(x + barX + 2, y + barY + 2, 176, 0, 8, 51 - this.getEmberStoredScaled(51));
		this.func_73729_b(x + barX + 11 + 2, y + barY + 2, 176, 0, 5, 51 - this.getAshStoredScaled(51));
	}

	private int getEmberStoredScaled(int pixels) {
		// Ember is cast to int and the scaled product is truncated. For example, 1999 gives 50 of
		// 51 pixels, so only a full 2000 reaches 51.
		int i = (int) this.tileentity.capability.getEmber();
		// The max amount possible
		return i != 0 ? i * pixels / 2000 : 0;
	}

	private int getAshStoredScaled(int pixels) {
		int i = this.tileentity.internalAsh + this.tileentity.handler.getStackInSlot(6).func_190916_E();
		// Same sum and maximum as the tooltip; for example, 4096 gives 25.
		return i != 0 ? i * pixels / TileEntityAlchemyChamber.MAX_ASH : 0;
	}
}
