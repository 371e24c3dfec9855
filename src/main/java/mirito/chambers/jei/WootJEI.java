/*
 * Marks both anvil chambers as catalysts for the woot stygian anvil category. Only the anvil
 * chamber's screen gets a click region, 15 by 15 at (152, 47).
 */
package mirito.chambers.jei;

import mezz.jei.api.IModRegistry;

import net.minecraft.item.ItemStack;

import mirito.chambers.BlockInit;
import mirito.chambers.anvil.GuiAnvilChamber;

public class WootJEI {
	public static void register(IModRegistry registry) {
		registry.addRecipeCatalyst(new ItemStack(BlockInit.ANVIL_CHAMBER), "woot:stygianavil");
		registry.addRecipeClickArea(GuiAnvilChamber.class, 152, 47, 15, 15, "woot:stygianavil");
		registry.addRecipeCatalyst(new ItemStack(BlockInit.SOUL_ANVIL_CHAMBER), "woot:stygianavil");
	}
}
