/*
 * Ties three chamber blocks to JEI categories of the actuallyadditions mod. Each block becomes a
 * catalyst for its category, and a region of its screen opens that category when clicked.
 */
package mirito.chambers.jei;

import mezz.jei.api.IModRegistry;

import net.minecraft.item.ItemStack;

import mirito.chambers.BlockInit;
import mirito.chambers.atom.GuiAtomChamber;
import mirito.chambers.compost.GuiCompostChamber;
import mirito.chambers.empowerer.GuiEmpowererChamber;

public class ActuallyJEI {
	public static void register(IModRegistry registry) {
		registry.addRecipeCatalyst(new ItemStack(BlockInit.EMPOWERER_CHAMBER), "actuallyadditions.empowerer");
		// Click areas are x, y, width, height on the screen, so this region spans 152 to 166
		// across and 81 to 95 down.
		registry.addRecipeClickArea(GuiEmpowererChamber.class, 152, 81, 15, 15, "actuallyadditions.empowerer");
		// The atom chamber uses the reconstructor category.
		registry.addRecipeCatalyst(new ItemStack(BlockInit.ATOM_CHAMBER), "actuallyadditions.reconstructor");
		registry.addRecipeClickArea(GuiAtomChamber.class, 152, 47, 15, 15, "actuallyadditions.reconstructor");
		registry.addRecipeCatalyst(new ItemStack(BlockInit.COMPOST_CHAMBER), "actuallyadditions.compost");
		registry.addRecipeClickArea(GuiCompostChamber.class, 116, 51, 15, 15, "actuallyadditions.compost");
	}
}
