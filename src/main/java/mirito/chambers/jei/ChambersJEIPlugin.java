/*
 * JEI finds this plugin through the @JEIPlugin annotation and calls register. register passes the
 * registry to one helper per integrated mod, calling each helper only when that mod is loaded. It
 * then hides the fluid chamber item from JEI's ingredient list.
 */
package mirito.chambers.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.IModRegistry;
import mezz.jei.api.JEIPlugin;
import mezz.jei.api.ingredients.IIngredientBlacklist;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Loader;

import mirito.chambers.BlockInit;

@JEIPlugin
public class ChambersJEIPlugin implements IModPlugin {
	@Override
	public void register(IModRegistry registry) {
		// The six checks are independent, so any mix of these mods gets its links and the rest are
		// skipped.
		if (Loader.isModLoaded("actuallyadditions"))
			ActuallyJEI.register(registry);
		if (Loader.isModLoaded("compactmachines3"))
			CompactJEI.register(registry);
		if (Loader.isModLoaded("woot"))
			WootJEI.register(registry);
		if (Loader.isModLoaded("draconicevolution"))
			DracJEI.register(registry);
		if (Loader.isModLoaded("extrautils2"))
			ExtraJEI.register(registry);
		if (Loader.isModLoaded("embers"))
			EmbersJEI.register(registry);
		// hide the fluid chamber from JEI
		IIngredientBlacklist blacklist = registry.getJeiHelpers().getIngredientBlacklist();
		blacklist.addIngredientToBlacklist(new ItemStack(BlockInit.FLUID_CHAMBER));
	}
}
