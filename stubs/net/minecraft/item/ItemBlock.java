// Stand-in for Minecraft 1.12.2's net.minecraft.item.ItemBlock (not the real class): the item form of a block.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlock extends Item {

    protected final Block block;

    public ItemBlock(Block block) {
        this.block = block;
    }

    /** getBlock */
    public Block func_179223_d() {
        return block;
    }

    public Block getBlock() {
        return block;
    }

    /** A block item takes the block's key ("tile." + key). */
    @Override
    public String func_77667_c(ItemStack stack) {
        return block.func_149739_a();
    }
}
