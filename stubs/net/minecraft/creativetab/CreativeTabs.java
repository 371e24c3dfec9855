// Stand-in for Minecraft 1.12.2's net.minecraft.creativetab.CreativeTabs (not the real class): a labelled creative tab with an icon.
package net.minecraft.creativetab;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {

    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
    }

    /** getTabIconItem */
    public abstract ItemStack func_78016_d();
}
