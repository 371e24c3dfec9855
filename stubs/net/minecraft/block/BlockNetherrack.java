// Stand-in for Minecraft 1.12.2's net.minecraft.block.BlockNetherrack (not the real class): the netherrack block type.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockNetherrack extends Block {

    public BlockNetherrack() {
        super(Material.field_151576_e);
    }
}
