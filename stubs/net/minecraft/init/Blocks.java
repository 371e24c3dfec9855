// Stand-in for Minecraft 1.12.2's net.minecraft.init.Blocks (not the real class): the vanilla blocks used here, each registered with its ItemBlock as "minecraft:<name>".
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockNetherrack;
import net.minecraft.block.BlockStone;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Blocks {

    /**
     * Unlike Minecraft (stone: hardness 1.5), no hardness, resistance or creative tab is set here,
     * so hardness and resistance stay 0.
     */
    public static final Block field_150348_b = register("stone", new BlockStone().func_149663_c("stone"));
    public static final Block field_150424_aL = register("netherrack", new BlockNetherrack().func_149663_c("hellrock"));
    public static final Block field_150425_aM = register("soul_sand", new Block(Material.field_151595_p).func_149663_c("hellsand"));
    public static final Block field_150339_S = register("iron_block", new Block(Material.field_151573_f).func_149663_c("blockIron"));
    public static final Block field_150340_R = register("gold_block", new Block(Material.field_151573_f).func_149663_c("blockGold"));
    public static final Block field_150342_X = register("bookshelf", new Block(Material.field_151575_d).func_149663_c("bookshelf"));
    /**
     * The hopper is a plain Block here, while Minecraft's is a BlockHopper with a tile entity.
     */
    public static final Block field_150438_bZ = register("hopper", new Block(Material.field_151573_f).func_149663_c("hopper"));
    public static final Block field_150451_bX = register("redstone_block", new Block(Material.field_151573_f).func_149663_c("blockRedstone"));
    public static final Block field_150475_bE = register("emerald_block", new Block(Material.field_151573_f).func_149663_c("blockEmerald"));
    public static final Block field_150484_ah = register("diamond_block", new Block(Material.field_151573_f).func_149663_c("blockDiamond"));

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(block.setRegistryName("minecraft:" + name));
        ForgeRegistries.ITEMS.register(new ItemBlock(block).setRegistryName("minecraft:" + name));
        return block;
    }
}
