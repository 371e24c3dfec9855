/*
 * Defines the soul anvil chamber block: it registers itself and an item form in the shared lists
 * when constructed, carries a TileEntitySoulAnvilChamber, opens the soul anvil GUI on server-side
 * use and drops the tile's stored items when broken. Its tooltip depends on whether woot is
 * loaded.
 */
package mirito.chambers.anvil;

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

    public class BlockSoulAnvilChamber extends Block {

        /**
         * Each instance adds itself and a fresh ItemBlock under the same registry name to
         * BlockInit.BLOCKS and ItemInit.ITEMS; it is mined with a pickaxe at level 0, with
         * hardness 1.5 and resistance 10.
         */
        public BlockSoulAnvilChamber(String name, CreativeTabs tab){
            super(Material.field_151573_f);
            this.func_149663_c(name);
            this.setRegistryName(name);
            this.func_149647_a(tab);
            this.setHarvestLevel("pickaxe",0);
            this.func_149711_c(1.5F);
            this.func_149752_b(10.0F);
            // The base state of the block's state container becomes the default, since no
            // properties are declared here.
            this.func_180632_j(this.field_176227_L.func_177621_b());
            BlockInit.BLOCKS.add(this);
            ItemInit.ITEMS.add(new ItemBlock(this).setRegistryName(name));
        }

        @SideOnly(Side.CLIENT)
        @Override
        public void func_190948_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag advanced) {
            // Tooltip text is picked at runtime from whether the woot mod is present; it is shown
            // on the client only.
            if(!Loader.isModLoaded("woot")) {
                tooltip.add("This block does nothing without Woot installed");
            } else {
                tooltip.add("This machine only makes Soul Dust, use the");
                tooltip.add("Stygian Anvil Chamber for other recipes");
            }
        }

        @Override
        public Item func_180660_a(IBlockState state, Random rand, int fortune) {
            return Item.func_150898_a(BlockInit.SOUL_ANVIL_CHAMBER);
        }

        @Override
        public ItemStack func_185473_a(World worldIn, BlockPos pos, IBlockState state) {
            return new ItemStack(BlockInit.SOUL_ANVIL_CHAMBER);
        }

        @Override
        public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ){
            if(!world.field_72995_K) {
                TileEntitySoulAnvilChamber tileentity = (TileEntitySoulAnvilChamber) world.func_175625_s(pos);
                if (tileentity != null) {
                    player.openGui(Main.instance, Reference.GUI_SOUL_ANVIL_CHAMBER, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
                }
                return true;
            }
            return true;
        }

        /**
         * Both forms of hasTileEntity return true so the world asks createTileEntity for a
         * TileEntitySoulAnvilChamber.
         */
        @Override
        public boolean func_149716_u() { return true; }

        @Override
        public boolean hasTileEntity(IBlockState state) { return true; }

        @Override
        public TileEntity createTileEntity(World world, IBlockState state) {
            return new TileEntitySoulAnvilChamber();
        }

        @Override
        public void func_180663_b(World worldIn, BlockPos pos, IBlockState state) {
            TileEntitySoulAnvilChamber tileentity = (TileEntitySoulAnvilChamber) worldIn.func_175625_s(pos);
            IItemHandler itemhandler = tileentity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY,null);
            for(int i=0;i<itemhandler.getSlots();i++) {
                ItemStack itemstack = itemhandler.getStackInSlot(i);
                if(!itemstack.func_190926_b()) {
                        InventoryHelper.func_180173_a(worldIn, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), itemstack);
                }
            }
            super.func_180663_b(worldIn,pos,state);
        }

        /**
         * Same signature as the parent's render-type method, so it overrides it and renders the
         * block with its model.
         */
        public EnumBlockRenderType func_149645_b(IBlockState state) {
            return EnumBlockRenderType.MODEL;
        }
    }
