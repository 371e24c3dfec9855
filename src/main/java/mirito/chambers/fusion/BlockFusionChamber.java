/*
 * Defines the fusion chamber block and its item form. The constructor configures the block, adds
 * it to BlockInit.BLOCKS and adds a matching ItemBlock to ItemInit.ITEMS. Every state reports a
 * tile entity and gets a new TileEntityFusionChamber. Activating the block opens GUI
 * Reference.GUI_FUSION_CHAMBER for that tile entity. func_180663_b hands the tile entity's stored
 * stacks to InventoryHelper before deferring to super.
 */
package mirito.chambers.fusion;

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

@SuppressWarnings("deprecation")
public class BlockFusionChamber extends Block {


	/**
	 * The name is used three times: as the func_149663_c argument, as the block's registry name
	 * and as the ItemBlock's registry name, so the block and its item share it.
	 */
	public BlockFusionChamber(String name, CreativeTabs tab) {	
	
		super      (Material.field_151573_f);
		this       .func_149663_c(name);
		this       .setRegistryName   (name);                                   

		this       .func_149647_a    (tab);                                    
		// Forge harvest rule: the tool class is pickaxe and the required level is 0, the lowest
		// tool level.
		this       .setHarvestLevel("pickaxe", 0);
		this       .func_149711_c       (1.5F   );                                 
		this       .func_149752_b     (10.00F );                                

		this       .func_180632_j   (this.field_176227_L.func_177621_b());
		
		BlockInit  .BLOCKS.add(this);                                             
		// Giving the ItemBlock the same registry name as the block ties the item form to this
		// block under one name.
		ItemInit   .ITEMS .add(new ItemBlock(this).setRegistryName(name));        
	}

	@SideOnly (Side.CLIENT)
	public void func_190948_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag advanced) {	

		if (!Loader.isModLoaded("draconicevolution")) {
			tooltip.add("This block does nothing without Draconic Evolution installed");
		} else {	
			tooltip.add("Energy buffer size: 1B-10T");
		}
	}

	/**
	 * Ignores the state, the random source and fortune, and always yields the item of
	 * BlockInit.FUSION_CHAMBER, which relies on that field holding this block.
	 */
	@Override 
	public Item func_180660_a(IBlockState state, Random rand, int fortune) {
		return Item.func_150898_a(BlockInit.FUSION_CHAMBER);	
	}
	
	@Override 
	public ItemStack func_185473_a(World worldIn, BlockPos pos, IBlockState state) {
		return new ItemStack(BlockInit.FUSION_CHAMBER);
	}

	@Override	
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {	
		
		// The tile entity lookup and the GUI request happen only when world.field_72995_K is
		// false. Both branches return true, whether or not a tile entity was found.
		if (!world.field_72995_K) {
			TileEntityFusionChamber tileentity = (TileEntityFusionChamber)world.func_175625_s(pos);

			if (tileentity != null) {player.openGui(Main.instance, Reference.GUI_FUSION_CHAMBER, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());}
			
			return true;
		}
		
		return true;
	}

	@Override   
	public boolean func_149716_u() {
		return true;
	}
	
	/**
	 * Works together with createTileEntity: the GUI, the container and the removal code all cast
	 * the tile entity at this position to TileEntityFusionChamber.
	 */
	@Override    
	public boolean hasTileEntity(IBlockState state) {
		return true;
	}

	@Override   
	public TileEntity createTileEntity(World world, IBlockState state) {

		return new TileEntityFusionChamber();    
	}

	@Override   
	public void func_180663_b(World worldIn, BlockPos pos, IBlockState state) {
		
		// The tile entity and its item handler are read before super runs, and the cast expects a
		// TileEntityFusionChamber at pos.
		TileEntityFusionChamber tileentity = (TileEntityFusionChamber)worldIn.func_175625_s(pos);
		IItemHandler itemhandler = tileentity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
		for (int i = 0 ; i < itemhandler.getSlots() ; i++) {
			ItemStack itemstack = itemhandler.getStackInSlot(i);
			// Stacks for which func_190926_b is true are skipped; every other slot's stack goes to
			// InventoryHelper at the block's coordinates.
			if (!itemstack.func_190926_b()) {
				InventoryHelper.func_180173_a(worldIn, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), itemstack);
			}
		}
		super.func_180663_b(worldIn, pos, state);
	}

	@Override
	public EnumBlockRenderType func_149645_b(IBlockState state) {
		return EnumBlockRenderType.MODEL;
	}
}
