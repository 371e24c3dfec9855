/*
 * Defines the block for the larger compacting chamber: it registers itself and its item form,
 * shows a tooltip that depends on whether compactmachines3 is loaded, and attaches a
 * TileEntityBigCompactChamber. Right-clicking on the server opens the GUI under
 * Reference.GUI_BIG_COMPACT_CHAMBER at the block's position. Breaking the block drops each
 * non-empty slot of the tile entity's item handler before the parent removal runs.
 */
package mirito.chambers.compact;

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

public class BlockBigCompactChamber extends Block {
    
    /**
     * Registration is a side effect of construction: the block and an ItemBlock with the same
     * registry name go into the shared BlockInit and ItemInit lists, so an instance must be built
     * before those lists are registered.
     */
    public BlockBigCompactChamber(String name, CreativeTabs tab) {
        super(Material.field_151573_f);
        func_149663_c(name);
        setRegistryName(name);
        func_149647_a(tab);
        setHarvestLevel("pickaxe", 0);
        func_149711_c(1.5F);
        func_149752_b(10.0F);
        func_180632_j(field_176227_L.func_177621_b());
        BlockInit.BLOCKS.add(this);
        ItemInit.ITEMS.add(new ItemBlock(this).setRegistryName(name));
    }
    
    @SideOnly(Side.CLIENT)
    public void func_190948_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag advanced) {
        if(!Loader.isModLoaded("compactmachines3"))
            tooltip.add("This block does nothing without Compact Machines 3 installed");
        else
            tooltip.add("Performs 5x5x5 recipes");
    }
    
    /**
     * Drops and pick-block both resolve through BlockInit.BIG_COMPACT_CHAMBER, so that field has
     * to hold this block for either to give the right item.
     */
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return Item.func_150898_a(BlockInit.BIG_COMPACT_CHAMBER);
    }
    
    public ItemStack func_185473_a(World worldIn, BlockPos pos, IBlockState state) {
        return new ItemStack(BlockInit.BIG_COMPACT_CHAMBER);
    }
    
    /**
     * Returns true on both sides so the click is consumed; the GUI is opened only from the server,
     * and the cast expects a TileEntityBigCompactChamber at pos.
     */
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        if(!world.field_72995_K) {
            TileEntityBigCompactChamber tileentity = (TileEntityBigCompactChamber) world.func_175625_s(pos);
            
            if(tileentity != null) {
                player.openGui(Main.instance, Reference.GUI_BIG_COMPACT_CHAMBER, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
            }
            return true;
        } else
            return true;
    }
    
    public boolean func_149716_u() {
        return true;
    }
    
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }
    
    /**
     * Each placed block gets its own fresh chamber tile entity.
     */
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityBigCompactChamber();
    }
    
    /**
     * Items are dropped before super runs, because the tile entity and its inventory are still
     * present at that point.
     */
    public void func_180663_b(World worldIn, BlockPos pos, IBlockState state) {
        TileEntityBigCompactChamber tileentity = (TileEntityBigCompactChamber) worldIn.func_175625_s(pos);
        IItemHandler itemhandler = tileentity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        
        for(int i = 0; i < itemhandler.getSlots(); ++i) {
            ItemStack itemstack = itemhandler.getStackInSlot(i);
            
            if(!itemstack.func_190926_b())
                InventoryHelper.func_180173_a(worldIn, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), itemstack);
        }
        
        super.func_180663_b(worldIn, pos, state);
    }
    
    @SuppressWarnings("deprecation")
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }
}
