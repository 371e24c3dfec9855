/*
 * Ties the alchemy chamber to the embers alchemy category, both as a catalyst and through a 15 by
 * 15 click region at (116, 44) of its screen.
 */
package mirito.chambers.jei;

import mezz.jei.api.IModRegistry;

import net.minecraft.item.ItemStack;

import mirito.chambers.BlockInit;
import mirito.chambers.alchemy.GuiAlchemyChamber;

public class EmbersJEI {
	public static void register(IModRegistry registry) {
		registry.addRecipeCatalyst(new ItemStack(BlockInit.ALCHEMY_CHAMBER), "embers.alchemy");
		registry.addRecipeClickArea(GuiAlchemyChamber.class, 116, 44, 15, 15, "embers.alchemy");
	}
}
