/*
 * Defines a block with the same construction, registration, tooltip and model rendering as
 * BlockAlchemyChamber. It adds no tile entity, GUI or break handling. Its drops and pick-block
 * result are the item of BlockInit.ALCHEMY_CHAMBER rather than its own item form.
 */
package mirito.chambers.alchemy;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import mirito.chambers.BlockInit;
import mirito.chambers.ItemInit;

public class SafeAlchemyChamber extends Block {
	public SafeAlchemyChamber(String name, CreativeTabs tab) {
		super(Material.field_151573_f);
		func_149663_c(name);
		setRegistryName(name);
		func_149647_a(tab);
		setHarvestLevel("pickaxe", 0);
		func_149711_c(1.5F);
		func_149752_b(10.0F);
		func_180632_j(this.field_176227_L.func_177621_b());

		BlockInit.BLOCKS.add(this);

		// An item block with this block's registry name is still registered, even though breaking
		// the block yields the other chamber's item.
		ItemInit.ITEMS.add(new ItemBlock(this).setRegistryName(name));
	}

	@SideOnly(Side.CLIENT)
	public void func_190948_a(ItemStack itemstack, @Nullable World world, List<String> tooltip, ITooltipFlag advanced) {
		// The tooltip is the same as BlockAlchemyChamber's and is chosen only by whether embers is
		// loaded.
		if (!Loader.isModLoaded("embers")) {
			tooltip.add("This block does nothing without Embers installed");
		} else {
			tooltip.add("Always uses the least ash");
		}
	}

	@Override
	public Item func_180660_a(IBlockState state, Random rand, int fortune) {
		// Breaking drops the ALCHEMY_CHAMBER item rather than this block's own item.
		return Item.func_150898_a(BlockInit.ALCHEMY_CHAMBER);
	}

	@Override
	public ItemStack func_185473_a(World worldIn, BlockPos pos, IBlockState state) {
		return new ItemStack(BlockInit.ALCHEMY_CHAMBER);
	}

	/**
	 * The type of render function called. MODEL for mixed tesr and static model,
	 * MODELBLOCK_ANIMATED for TESR-only, LIQUID for vanilla liquids, INVISIBLE to
	 * skip all rendering
	 */
	@Override
	public EnumBlockRenderType func_149645_b(IBlockState state) {
		return EnumBlockRenderType.MODEL;
	}
}
