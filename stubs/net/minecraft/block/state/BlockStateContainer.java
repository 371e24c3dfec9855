// Stand-in for Minecraft 1.12.2's net.minecraft.block.state.BlockStateContainer (not the real class): a block's states (one, no properties).
package net.minecraft.block.state;

import net.minecraft.block.Block;

public class BlockStateContainer {

    private final IBlockState baseState;

    /**
     * One state only; Minecraft's constructor also takes properties, making one state per value
     * combination.
     */
    public BlockStateContainer(Block block) {
        this.baseState = new StateImplementation(block);
    }

    /** getBaseState */
    public IBlockState func_177621_b() {
        return baseState;
    }

    public static class StateImplementation implements IBlockState {

        private final Block block;

        protected StateImplementation(Block block) {
            this.block = block;
        }

        @Override
        public Block func_177230_c() {
            return block;
        }

        @Override
        public String toString() {
            return String.valueOf(block.getRegistryName());
        }
    }
}
