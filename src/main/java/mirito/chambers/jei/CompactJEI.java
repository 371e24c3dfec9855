/*
 * Ties the compact chamber and its big variant to the same compactmachines3 miniaturization
 * category, both as catalysts and through a click region on each chamber's screen.
 */
package mirito.chambers.jei;

import mezz.jei.api.IModRegistry;

import net.minecraft.item.ItemStack;

import mirito.chambers.BlockInit;
import mirito.chambers.compact.GuiBigCompactChamber;
import mirito.chambers.compact.GuiCompactChamber;

public class CompactJEI {
	public static void register(IModRegistry registry) {
		registry.addRecipeCatalyst(new ItemStack(BlockInit.COMPACT_CHAMBER), "compactmachines3.MultiblockMiniaturization");
		registry.addRecipeCatalyst(new ItemStack(BlockInit.BIG_COMPACT_CHAMBER), "compactmachines3.MultiblockMiniaturization");
		// Both screens use the same 15 by 15 region at (152, 47).
		registry.addRecipeClickArea(GuiCompactChamber.class, 152, 47, 15, 15, "compactmachines3.MultiblockMiniaturization");
		registry.addRecipeClickArea(GuiBigCompactChamber.class, 152, 47, 15, 15, "compactmachines3.MultiblockMiniaturization");
	}
}
