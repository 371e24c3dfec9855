/*
 * Defines the fluid chamber block. The constructor names it, sets its tool, hardness and
 * resistance, and adds it and its item form to the BlockInit and ItemInit lists. Each placed block
 * carries a TileEntityFluidChamber. Right-clicking opens its GUI on the server, and breaking drops
 * every non-empty slot of its item handler before the block is removed. Drops and pick-block both
 * give the item of BlockInit.FLUID_CHAMBER.
 */
package mirito.chambers.fluid;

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

public class BlockFluidChamber extends Block {

    public BlockFluidChamber(String name, CreativeTabs tab) {
        super(Material.field_151573_f);
        this.func_149663_c(name);
        this.setRegistryName(name);
        this.func_149647_a(tab);
        this.setHarvestLevel("pickaxe", 0);
        this.func_149711_c(1.5F);
        this.func_149752_b(10.0F);
        this.func_180632_j(this.field_176227_L.func_177621_b());
        // Registration lists are filled from the constructor, so each constructed instance adds
        // one more block entry and one item entry under the same name.
        BlockInit.BLOCKS.add(this);
        ItemInit.ITEMS.add(new ItemBlock(this).setRegistryName(name));
    }

    @SideOnly(Side.CLIENT)
    public void func_190948_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn)
    {
        // The warning line shows only while no mod with the id "null" is loaded.
        if(!Loader.isModLoaded("null")) tooltip.add("This block does nothing without NULL installed");
    }

    public Item func_180660_a(IBlockState state, Random rand, int fortune)
    {
        // Drops the chamber's item whatever the state, random value or fortune.
        return Item.func_150898_a(BlockInit.FLUID_CHAMBER);
    }

    public ItemStack func_185473_a(World worldIn, BlockPos pos, IBlockState state)
    {
        return new ItemStack(BlockInit.FLUID_CHAMBER);
    }

    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ)
    {
        // Only the server opens the GUI. The client also returns true, so the click counts as
        // handled on both sides.
        if (!world.field_72995_K)
        {
            // The cast expects a fluid chamber tile at pos; a null tile skips the GUI but still
            // consumes the click.
            TileEntityFluidChamber tileentity = (TileEntityFluidChamber)world.func_175625_s(pos);

            if (tileentity != null)
                player.openGui(Main.instance, Reference.GUI_FLUID_CHAMBER, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());

            return true;
        }
        else
        {
            return true;
        }
    }

    public boolean func_149716_u()
    {
        return true;
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityFluidChamber();
    }

    @Override
    public void func_180663_b(World worldIn, BlockPos pos, IBlockState state)
    {
        // Items are dropped while the tile still exists, and super runs last.
        TileEntityFluidChamber tileentity = (TileEntityFluidChamber)worldIn.func_175625_s(pos);
        // Asked with a null side, the tile answers with its 20-slot handler.
        IItemHandler itemhandler = tileentity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        for (int i = 0; i < itemhandler.getSlots(); i++) {
            ItemStack itemstack = itemhandler.getStackInSlot(i);

            if (!itemstack.func_190926_b()) {
                InventoryHelper.func_180173_a(worldIn, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), itemstack);
            }
        }
        super.func_180663_b(worldIn, pos, state);
    }

    public EnumBlockRenderType func_149645_b(IBlockState state)
    {
        return EnumBlockRenderType.MODEL;
    }
}
