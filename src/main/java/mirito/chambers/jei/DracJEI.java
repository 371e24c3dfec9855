/*
 * Marks the fusion chamber as a catalyst for the draconicevolution fusion category, and clicking a
 * 15 by 14 region at (80, 9) of its screen opens that category.
 */
package mirito.chambers.jei;

import mezz.jei.api.IModRegistry;

import net.minecraft.item.ItemStack;

import mirito.chambers.BlockInit;
import mirito.chambers.fusion.GuiFusionChamber;

public class DracJEI {
	public static void register(IModRegistry registry) {
		registry.addRecipeCatalyst(new ItemStack(BlockInit.FUSION_CHAMBER), "DraconicEvolution.Fusion");
		registry.addRecipeClickArea(GuiFusionChamber.class, 80, 9, 15, 14, "DraconicEvolution.Fusion");
	}
}
