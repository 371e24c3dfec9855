/*
 * A creative tab labelled chambers whose func_78016_d builds a fresh stack of the fusion chamber
 * block on every call.
 */
package mirito.chambers;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;

public class ChambersTab extends CreativeTabs {

    public ChambersTab() {

        super("chambers");
    }

    @Override
    public ItemStack func_78016_d() {

        return new ItemStack(BlockInit.FUSION_CHAMBER);
    }
}
