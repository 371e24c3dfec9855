/*
 * Builds the compost chamber block, which on construction queues itself and a same-named ItemBlock
 * in the shared BlockInit and ItemInit lists that Main's registry events register later. Each
 * placed block gets a fresh TileEntityCompostChamber. Use goes through Main.instance to the
 * GuiHandler that Main registers on init, but only when the world flag tested below is false and a
 * tile exists. Removal reads the tile's item handler before the superclass step, and the tooltip
 * depends on whether actuallyadditions is loaded.
 */
package mirito.chambers.compost;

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

/**
 * Block that holds a TileEntityCompostChamber and opens Reference.GUI_COMPOST_CHAMBER when
 * used. Its contents spill onto the ground when it is removed.
 */
public class BlockCompostChamber extends Block
{
	/**
	 * name serves as both the translation key and the registry name, and the ItemBlock copies the
	 * registry name, which ClientProxy turns into the inventory model location.
	 */
	public BlockCompostChamber(String name, CreativeTabs tab)
	{
		super(Material.field_151573_f);
		func_149663_c(name);
		setRegistryName(name);
		func_149647_a(tab);
		setHarvestLevel("pickaxe", 0);
		func_149711_c(1.5F);
		func_149752_b(10.0F);
		func_180632_j(this.field_176227_L.func_177621_b());
		// Each construction adds this block and an ItemBlock with the same registry name to the
		// shared lists, so build it once per name.
		BlockInit.BLOCKS.add(this);
		ItemInit.ITEMS.add(new ItemBlock(this).setRegistryName(name));
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_190948_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag advanced)
	{
		// Checked each time the tooltip is built, so the warning follows the loaded mod list and
		// nothing is added when actuallyadditions is present.
		if(!Loader.isModLoaded("actuallyadditions"))
		{
			tooltip.add("This block does nothing without Actually Additions installed");
		}
	}

	/**
	 * State, random and fortune are ignored: this always returns the item form of
	 * BlockInit.COMPOST_CHAMBER.
	 */
	@Override
	public Item func_180660_a(IBlockState state, Random rand, int fortune)
	{
		return Item.func_150898_a(BlockInit.COMPOST_CHAMBER);
	}

	/**
	 * Gives the same item as a one-item stack.
	 */
	@Override
	public ItemStack func_185473_a(World worldIn, BlockPos pos, IBlockState state)
	{
		return new ItemStack(BlockInit.COMPOST_CHAMBER);
	}

	@Override
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ)
	{
		if(!world.field_72995_K)
		{
			TileEntityCompostChamber tileentity = (TileEntityCompostChamber) world.func_175625_s(pos);
			if(tileentity != null)
			{
				// The GUI id plus the block coordinates are all the handler receives to find this
				// tile again.
				player.openGui(Main.instance, Reference.GUI_COMPOST_CHAMBER, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
			}
		}
		// Returned on every path, including the flagged side and when no tile was found.
		return true;
	}

	@Override
	public boolean func_149716_u()
	{
		return true;
	}

	@Override
	public boolean hasTileEntity(IBlockState state)
	{
		return true;
	}

	/**
	 * Paired with hasTileEntity returning true; each call makes a new tile with its own empty
	 * inventory.
	 */
	@Override
	public TileEntity createTileEntity(World world, IBlockState state)
	{
		return new TileEntityCompostChamber();
	}

	@Override
	public void func_180663_b(World worldIn, BlockPos pos, IBlockState state)
	{
		// Every non-empty handler slot is spilled at the block position before super runs.
		TileEntityCompostChamber tileentity = (TileEntityCompostChamber) worldIn.func_175625_s(pos);
		// There is no null check here, so this needs the compost tile still at pos and exposing
		// the item-handler capability for a null side.
		IItemHandler itemhandler = tileentity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
		for(int i = 0; i < itemhandler.getSlots(); ++i)
		{
			ItemStack itemstack = itemhandler.getStackInSlot(i);
			if(!itemstack.func_190926_b())
			{
				InventoryHelper.func_180173_a(worldIn, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), itemstack);
			}
		}

		super.func_180663_b(worldIn, pos, state);
	}

	@Override
	public EnumBlockRenderType func_149645_b(IBlockState state)
	{
		return EnumBlockRenderType.MODEL;
	}
}
