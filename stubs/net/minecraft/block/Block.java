// Stand-in for Minecraft 1.12.2's net.minecraft.block.Block (not the real class): registry name, translation key, setters and the vanilla hook defaults.
package net.minecraft.block;

import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

public class Block {

    protected final Material material;
    protected final BlockStateContainer field_176227_L;
    private IBlockState defaultState;
    private ResourceLocation registryName;
    private String translationKey;
    private CreativeTabs creativeTab;
    protected float blockHardness;
    protected float blockResistance;
    private String harvestTool;
    private int harvestLevel = -1;

    public Block(Material material) {
        this.material = material;
        // Minecraft builds this container through the overridable createBlockState, but here it is
        // fixed, so every block has one state with no properties.
        this.field_176227_L = new BlockStateContainer(this);
        this.defaultState = field_176227_L.func_177621_b();
    }

    /** getBlockFromItem: the block of an ItemBlock, null (Minecraft's air) otherwise. */
    public static Block func_149634_a(Item item) {
        return item instanceof ItemBlock ? ((ItemBlock) item).func_179223_d() : null;
    }

    /** Forge: a name without ':' gets the domain of the mod being loaded ("minecraft" outside a mod). */
    public final Block setRegistryName(String name) {
        if (registryName != null) {
            throw new IllegalStateException("Attempted to set registry name with existing registry name! New: " + name + " Old: " + registryName);
        }
        String domain = Loader.activeModId();
        registryName = name.indexOf(':') >= 0 || domain == null ? new ResourceLocation(name) : new ResourceLocation(domain, name);
        return this;
    }

    public final ResourceLocation getRegistryName() {
        return registryName;
    }

    /** setDefaultState */
    protected final void func_180632_j(IBlockState state) {
        defaultState = state;
    }

    /** getDefaultState */
    public final IBlockState func_176223_P() {
        return defaultState;
    }

    /** setTranslationKey */
    public Block func_149663_c(String key) {
        translationKey = key;
        return this;
    }

    /** getTranslationKey: "tile." + key */
    public String func_149739_a() {
        return "tile." + translationKey;
    }

    /** setCreativeTab */
    public Block func_149647_a(CreativeTabs tab) {
        creativeTab = tab;
        return this;
    }

    /** setHardness (resistance becomes at least 5 x hardness) */
    public Block func_149711_c(float hardness) {
        blockHardness = hardness;
        if (blockResistance < hardness * 5.0F) {
            blockResistance = hardness * 5.0F;
        }
        return this;
    }

    /** setResistance (stored x 3) */
    public Block func_149752_b(float resistance) {
        blockResistance = resistance * 3.0F;
        return this;
    }

    public void setHarvestLevel(String toolClass, int level) {
        harvestTool = toolClass;
        harvestLevel = level;
    }

    /** hasTileEntity */
    public boolean func_149716_u() {
        // This always gives false here, while Minecraft returns true for BlockContainer
        // subclasses.
        return false;
    }

    public boolean hasTileEntity(IBlockState state) {
        return func_149716_u();
    }

    public TileEntity createTileEntity(World world, IBlockState state) {
        // This always gives null here, while Forge asks an ITileEntityProvider block for its
        // createNewTileEntity.
        return null;
    }

    /** addInformation: tooltip lines of the block's item */
    public void func_190948_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
    }

    /** getItemDropped */
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return Item.func_150898_a(this);
    }

    /** getItem (pick block) */
    public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state) {
        return new ItemStack(this);
    }

    /** onBlockActivated */
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
            EnumFacing facing, float hitX, float hitY, float hitZ) {
        return false;
    }

    /** breakBlock: removes the tile entity */
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        if (hasTileEntity(state)) {
            world.func_175713_t(pos);
        }
    }

    /** getRenderType */
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @Override
    public String toString() {
        return "Block{" + registryName + "}";
    }
}
