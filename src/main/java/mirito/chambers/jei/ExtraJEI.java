/*
 * Ties the enchant chamber to the extrautils2 enchanter machine category, both as a catalyst and
 * through a 15 by 15 click region at (152, 47) of its screen.
 */
package mirito.chambers.jei;

import mezz.jei.api.IModRegistry;

import net.minecraft.item.ItemStack;

import mirito.chambers.BlockInit;
import mirito.chambers.enchant.GuiEnchantChamber;

public class ExtraJEI {
	public static void register(IModRegistry registry) {
		registry.addRecipeCatalyst(new ItemStack(BlockInit.ENCHANT_CHAMBER), "xu2_machine_extrautils2:enchanter");
		registry.addRecipeClickArea(GuiEnchantChamber.class, 152, 47, 15, 15, "xu2_machine_extrautils2:enchanter");
	}
}
