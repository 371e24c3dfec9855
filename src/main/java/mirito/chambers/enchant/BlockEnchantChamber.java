/*
 * Defines the chamber block. The constructor sets material, hardness, resistance and a pickaxe
 * level, then adds the block and a matching ItemBlock to the BlockInit and ItemInit lists. Each
 * placed block gets its own TileEntityEnchantChamber. Right-clicking opens that tile's GUI, and
 * breaking drops every non-empty stack in the tile's item handler before the superclass call. The
 * tooltip depends on whether extrautils2 is loaded.
 */
package mirito.chambers.enchant;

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

public class BlockEnchantChamber extends Block{
    public BlockEnchantChamber(String name, CreativeTabs tab) {
        super(Material.field_151573_f);
        this.func_149663_c(name);
        this.setRegistryName(name);
        this.func_149647_a(tab);

        this.setHarvestLevel("pickaxe", 0);
        this.func_149711_c(1.5F);
        this.func_149752_b(10.0F);
        func_180632_j(this.field_176227_L.func_177621_b());

        // Every construction adds another entry to both shared lists; the ItemBlock uses the same
        // registry name as the block.
        BlockInit.BLOCKS.add(this);
        ItemInit.ITEMS.add(new ItemBlock(this).setRegistryName(name));
    }
    @SideOnly(Side.CLIENT)
    public void func_190948_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag advanced) {
        if (!Loader.isModLoaded("extrautils2")) {
            tooltip.add("This block does nothing without Extra Utilities 2 installed");
        } else {
            tooltip.add("No bookshelves/enchantment boosting blocks required");
            tooltip.add("This machine will not enchant items");
            tooltip.add("Speed Upgrades in this machine do NOT require Grid Power");
        }
    }
    /**
     * Both the drop and the picked stack come from BlockInit.ENCHANT_CHAMBER, not from this
     * instance.
     */
    public Item func_180660_a(IBlockState state, Random rand, int fortune){
        return Item.func_150898_a(BlockInit.ENCHANT_CHAMBER);
    }
    public ItemStack func_185473_a(World worldIn, BlockPos pos, IBlockState state){
        return new ItemStack(BlockInit.ENCHANT_CHAMBER);
    }
    /**
     * The GUI opens only in the branch guarded by the world field check, and only when a tile is
     * found; the cast expects a TileEntityEnchantChamber. True is returned in every case, so the
     * click counts as handled.
     */
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        if(!world.field_72995_K) {
            TileEntityEnchantChamber tileentity = (TileEntityEnchantChamber)world.func_175625_s(pos);
            if(tileentity != null) player.openGui(Main.instance, Reference.GUI_ENCHANT_CHAMBER, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
            return true;
        }
        return true;
    }
    public boolean func_149716_u() {
        return true;
    }
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityEnchantChamber();
    }
    /**
     * Expects a TileEntityEnchantChamber at pos. Its inventory is read and dropped before the
     * superclass call.
     */
    public void func_180663_b(World worldIn, BlockPos pos, IBlockState state) {
        TileEntityEnchantChamber tileentity = (TileEntityEnchantChamber)worldIn.func_175625_s(pos);
        IItemHandler itemhandler = tileentity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        for (int i = 0; i < itemhandler.getSlots(); i++) {
            ItemStack itemstack = itemhandler.getStackInSlot(i);
            if (!itemstack.func_190926_b()) {
                InventoryHelper.func_180173_a(worldIn, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), itemstack);
            }
        }
        super.func_180663_b(worldIn, pos, state);
    }
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }
}
