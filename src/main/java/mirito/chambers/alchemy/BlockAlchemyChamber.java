/*
 * Defines the chamber block. When constructed it adds itself and a matching item block to the
 * shared block and item lists. When used, it opens the chamber GUI on the server. It creates a
 * TileEntityAlchemyChamber only while the embers mod is loaded. When broken, it drops every stack
 * from the tile entity's item handler and then spawns ash from the tile's internal count. Drops
 * and pick-block both give the item of BlockInit.ALCHEMY_CHAMBER.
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
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

import mirito.chambers.BlockInit;
import mirito.chambers.ItemInit;
import mirito.chambers.Main;
import mirito.chambers.Reference;
import mirito.chambers.Util;

public class BlockAlchemyChamber extends Block {
	public BlockAlchemyChamber(String name, CreativeTabs tab) {
		super(Material.field_151573_f);
		func_149663_c(name);
		setRegistryName(name);
		func_149647_a(tab);
		setHarvestLevel("pickaxe", 0);
		func_149711_c(1.5F);
		func_149752_b(10.0F);
		// Starts from the block state container's base state, because this block defines no
		// properties of its own.
		func_180632_j(this.field_176227_L.func_177621_b());

		// Each constructed instance appends itself, and an item block with the same registry name,
		// to these lists.
		BlockInit.BLOCKS.add(this);

		ItemInit.ITEMS.add(new ItemBlock(this).setRegistryName(name));
	}

	@SideOnly(Side.CLIENT)
	public void func_190948_a(ItemStack itemstack, @Nullable World world, List<String> tooltip, ITooltipFlag advanced) {
		// The tooltip depends only on whether the embers mod is loaded, never on the stack or the
		// world.
		if (!Loader.isModLoaded("embers")) {
			tooltip.add("This block does nothing without Embers installed");
		} else {
			tooltip.add("Always uses the least ash");
		}
	}

	@Override
	public Item func_180660_a(IBlockState state, Random rand, int fortune) {
		return Item.func_150898_a(BlockInit.ALCHEMY_CHAMBER);
	}

	@Override
	public ItemStack func_185473_a(World worldIn, BlockPos pos, IBlockState state) {
		return new ItemStack(BlockInit.ALCHEMY_CHAMBER);
	}

	@Override
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {

		// Only the server opens the GUI, passing the block position as three coordinates. Both
		// sides return true, so the click is consumed. Nothing opens when no tile entity exists,
		// as happens without embers.
		if (!world.field_72995_K) {
			TileEntity tileentity = world.func_175625_s(pos);
			if (tileentity != null)
				player.openGui(Main.instance, Reference.GUI_ALCHEMY_CHAMBER, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
			return true;
		} else
			return true;
	}

	@Override
	public boolean func_149716_u() {
		return true;
	}

	@Override
	public boolean hasTileEntity(IBlockState state) {
		return true;
	}

	@Nullable
	@Override
	public TileEntity createTileEntity(World world, IBlockState state) {
		// Without embers this returns null even though hasTileEntity is true, so activation and
		// breaking both null-check the tile entity.
		if (Loader.isModLoaded("embers")) {
			return new TileEntityAlchemyChamber();
		}
		return null;
	}

	@Override
	public void func_180663_b(World worldIn, BlockPos pos, IBlockState state) {
		// The cast assumes any tile entity at this position is a TileEntityAlchemyChamber.
		TileEntityAlchemyChamber te = (TileEntityAlchemyChamber) worldIn.func_175625_s(pos);
		if (te != null) {
			IItemHandler itemhandler = te.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
			for (int i = 0; i < itemhandler.getSlots(); i++) {
				ItemStack itemstack = itemhandler.getStackInSlot(i);
				if (!itemstack.func_190926_b()) {
					InventoryHelper.func_180173_a(worldIn, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), itemstack);
				}
			}

			int ashToSpawn = te.internalAsh - te.handler.getStackInSlot(6).func_190916_E();
			// Whole stacks of 64 are dropped while more than 64 remain, then the remainder goes as
			// one stack. For example, 150 drops 64, 64 and 22, while exactly 64 skips the loop and
			// drops as the single final stack.
			while (ashToSpawn > 64) {
				InventoryHelper.func_180173_a(worldIn, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), new ItemStack(Util.ASH, 64));
				ashToSpawn -= 64;
			}
			InventoryHelper.func_180173_a(worldIn, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), new ItemStack(Util.ASH, ashToSpawn));
		}

		// The parent runs last, so the tile entity is still readable while its contents are
		// dropped.
		super.func_180663_b(worldIn, pos, state);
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
