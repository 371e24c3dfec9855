// Stand-in for the Actually Additions API's IColorLensChanger (not the real class): recolours an item hit by the colour lens (the reconstructor is passed as Object here).
package de.ellpeck.actuallyadditions.api.recipe;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;

public interface IColorLensChanger {

    ItemStack modifyItem(ItemStack stack, IBlockState hitState, BlockPos hitBlock, Object reconstructor);
}
