// Stand-in for Minecraft 1.12.2's net.minecraft.block.BlockStone (not the real class): the stone block type.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockStone extends Block {

    public BlockStone() {
        super(Material.field_151576_e);
    }
}
