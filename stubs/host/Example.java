// The example host that plays the game's part for the stand-ins (not part of the mod): it starts the game with some mods, loads the mod and plays every chamber once.
package host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.brandon3055.draconicevolution.api.fusioncrafting.FusionRecipeAPI;
import com.brandon3055.draconicevolution.api.fusioncrafting.SimpleFusionRecipe;
import de.ellpeck.actuallyadditions.api.ActuallyAdditionsAPI;
import de.ellpeck.actuallyadditions.api.recipe.CompostRecipe;
import de.ellpeck.actuallyadditions.api.recipe.EmpowererRecipe;
import de.ellpeck.actuallyadditions.api.recipe.LensConversionRecipe;
import de.ellpeck.actuallyadditions.api.recipe.WeightedOre;
import ipsis.Woot;
import mezz.jei.api.JeiHost;
import teamroots.embers.api.alchemy.AspectList;
import teamroots.embers.api.capabilities.EmbersCapabilities;
import teamroots.embers.recipe.AlchemyRecipe;
import teamroots.embers.recipe.RecipeRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.oredict.OreDictionary;

import mirito.chambers.BlockInit;
import mirito.chambers.Main;

public class Example {

    static final BlockPos POS = new BlockPos(0, 64, 0);
    /** Items the other mods register (translation key: the name with '.' for ':'). */
    static final String[] ITEMS = {"woot:die", "woot:soulsanddust", "woot:stygianironplate", "embers:dust_ash",
        "embers:ingot_dawnstone", "compactmachines3:wallbreakable", "compactmachines3:tunneltool",
        "compactmachines3:redstonetunneltool", "compactmachines3:machine", "extrautils2:decorativesolidwood",
        "extrautils2:simpledecorative", "extrautils2:magicapple", "actuallyadditions:item_disenchanting_lens",
        "actuallyadditions:item_mining_lens", "actuallyadditions:item_color_lens", "actuallyadditions:item_crystal",
        "actuallyadditions:item_crystal_empowered", "actuallyadditions:item_fertilizer", "draconicevolution:wyvern_core"};
    static boolean registered;

    public static void main(String[] args) throws ReflectiveOperationException {
        Loader.setLoadedMods(args.length > 0 ? Arrays.asList(args) : Arrays.asList("actuallyadditions", "embers",
            "woot", "draconicevolution", "compactmachines3", "extrautils2", "jei"));
        registerContent();
        load();
        empowerer();
        atom();
        compost();
        compact();
        bigCompact();
        anvil();
        soulAnvil();
        enchant();
        fusion();
        alchemy();
        fluid();
    }

    /** What each present mod registers before the chambers load: the items looked up by name and some recipes. Runs once. */
    public static void registerContent() {
        if (registered) {
            return;
        }
        registered = true;
        for (String name : ITEMS) {
            if (Loader.isModLoaded(name.substring(0, name.indexOf(':')))) {
                ForgeRegistries.ITEMS.register(new Item().setRegistryName(name).func_77655_b(name.replace(':', '.')));
            }
        }
        Ingredient redstone = Ingredient.func_193369_a(new ItemStack(Items.field_151137_ax));
        Ingredient gold = Ingredient.func_193369_a(new ItemStack(Items.field_151043_k));
        if (Loader.isModLoaded("actuallyadditions")) {
            ActuallyAdditionsAPI.EMPOWERER_RECIPES.add(new EmpowererRecipe(Ingredient.func_193369_a(item("actuallyadditions:item_crystal", 1, 0)),
                item("actuallyadditions:item_crystal_empowered", 1, 0), redstone, redstone, redstone, redstone, 5000, 50,
                new float[] {158F / 255F, 43F / 255F, 39F / 255F}));
            ActuallyAdditionsAPI.RECONSTRUCTOR_LENS_CONVERSION_RECIPES.add(
                new LensConversionRecipe(redstone, item("actuallyadditions:item_crystal", 1, 0), 400));
            ActuallyAdditionsAPI.RECONSTRUCTOR_LENS_COLOR_CHANGERS.put(Items.field_151100_aR,
                (stack, state, pos, tile) -> new ItemStack(stack.func_77973_b(), stack.func_190916_E(), (stack.func_77960_j() + 1) % 16));
            OreDictionary.registerOre("blockGold", new ItemStack(Blocks.field_150340_R)); // a block item for the mining lens
            ActuallyAdditionsAPI.STONE_ORES.add(new WeightedOre("blockGold", 10));
            ActuallyAdditionsAPI.COMPOST_RECIPES.add(
                new CompostRecipe(Ingredient.func_193369_a(new ItemStack(Items.field_151034_e)), item("actuallyadditions:item_fertilizer", 1, 0)));
        }
        if (Loader.isModLoaded("woot")) {
            Woot.anvilManager.addRecipe(item("woot:stygianironplate", 1, 0), item("woot:die", 1, 1), // die metadata 1
                new ItemStack(Items.field_151042_j), item("woot:soulsanddust", 1, 0));
        }
        if (Loader.isModLoaded("extrautils2")) {
            ForgeRegistries.ITEMS.register(new Item() { // metadata 1 is the speed upgrade
                @Override
                public String func_77667_c(ItemStack stack) {
                    return "item.extrautils2:ingredients" + (stack.func_77960_j() == 1 ? ".upgrade_speed" : "");
                }
            }.setRegistryName("extrautils2:ingredients"));
        }
        if (Loader.isModLoaded("draconicevolution")) { // the injector's metadata is its tier
            String name = "draconicevolution:crafting_injector";
            Block injector = new Block(Material.field_151573_f).func_149663_c(name).setRegistryName(name);
            ForgeRegistries.BLOCKS.register(injector);
            ForgeRegistries.ITEMS.register(new ItemBlock(injector).setRegistryName(name));
            ItemStack ingot = new ItemStack(Items.field_151043_k);
            FusionRecipeAPI.addRecipe(new SimpleFusionRecipe(item("draconicevolution:wyvern_core", 1, 0), new ItemStack(Items.field_151156_bN),
                1000000L, 0, ingot, ingot, ingot, ingot));
        }
        if (Loader.isModLoaded("embers")) {
            RecipeRegistry.alchemyRecipes.add(new AlchemyRecipe(new AspectList.AspectRange(new AspectList().addAspect("iron", 4).addAspect("copper", 4),
                new AspectList().addAspect("iron", 8).addAspect("copper", 8)), Ingredient.func_193369_a(new ItemStack(Items.field_151042_j)),
                Arrays.asList(gold, gold, redstone, redstone), item("embers:ingot_dawnstone", 1, 0)));
        }
    }

    /** Forge loads the mod, then JEI runs its plugin. */
    public static void load() throws ReflectiveOperationException {
        Loader.loadMod(Main.class, Side.CLIENT);
        List<String> blocks = new ArrayList<String>();
        List<String> items = new ArrayList<String>();
        for (Block block : ForgeRegistries.BLOCKS.getValuesCollection()) {
            if ("chambers".equals(block.getRegistryName().func_110624_b())) {
                blocks.add(block.getRegistryName().func_110623_a());
            }
        }
        for (Item item : ForgeRegistries.ITEMS.getValuesCollection()) {
            if ("chambers".equals(item.getRegistryName().func_110624_b())) {
                items.add(item.getRegistryName().func_110623_a());
            }
        }
        System.out.println("mods: " + Loader.getModIds());
        System.out.println("chambers blocks: " + blocks + " (alchemy: " + BlockInit.ALCHEMY_CHAMBER.getClass().getSimpleName() + ")");
        System.out.println("chambers items: " + items);
        System.out.println("creative tab icon: " + Main.CHAMBERS.func_78016_d());
        if (Loader.isModLoaded("jei")) {
            // JeiHost is not a JEI class; real JEI finds plugins through its own annotation scan
            // rather than by a class name passed in.
            JeiHost jei = JeiHost.runPlugins("mirito.chambers.jei.ChambersJEIPlugin");
            System.out.println("JEI catalysts: " + jei.catalysts);
            System.out.println("JEI click areas: " + jei.clickAreas);
            System.out.println("JEI blacklist: " + jei.blacklist);
        }
    }

    static void empowerer() {
        EntityPlayer p = open(BlockInit.EMPOWERER_CHAMBER);
        // the base, and 4 redstone in the first stand: the empty stands borrow from it
        shiftClick(p, item("actuallyadditions:item_crystal", 1, 0), new ItemStack(Items.field_151137_ax, 4));
        feedEnergy(tile(p), 4 * 5000);
        finish(p, 5, 1000, 114, 47);
    }

    static void atom() {
        EntityPlayer p = open(BlockInit.ATOM_CHAMBER);
        shiftClick(p, new ItemStack(Items.field_151137_ax, 4));
        feedEnergy(tile(p), 4 * (400 + 1000)); // no lens: per item the recipe's energy + 1000
        finish(p, 1, 1000, 89, 35);
    }

    static void compost() {
        EntityPlayer p = open(BlockInit.COMPOST_CHAMBER);
        shiftClick(p, new ItemStack(Items.field_151034_e, 2));
        finish(p, 10, 1000, 87, 58);
    }

    static void compact() {
        EntityPlayer p = open(BlockInit.COMPACT_CHAMBER);
        shiftClick(p, item("compactmachines3:wallbreakable", 26, 0), new ItemStack(Blocks.field_150339_S), new ItemStack(Items.field_151079_bi));
        finish(p, 4, 1000, 89, 35);
    }

    static void bigCompact() {
        EntityPlayer p = open(BlockInit.BIG_COMPACT_CHAMBER);
        shiftClick(p, item("compactmachines3:wallbreakable", 64, 0), item("compactmachines3:wallbreakable", 34, 0),
            new ItemStack(Blocks.field_150475_bE), new ItemStack(Items.field_151079_bi));
        finish(p, 4, 1000, 89, 35);
    }

    static void anvil() {
        EntityPlayer p = open(BlockInit.ANVIL_CHAMBER);
        shiftClick(p, new ItemStack(Items.field_151042_j), item("woot:soulsanddust", 1, 0));
        finish(p, 6, 1000, 89, 35);
    }

    static void soulAnvil() {
        EntityPlayer p = open(BlockInit.SOUL_ANVIL_CHAMBER);
        shiftClick(p, new ItemStack(Blocks.field_150425_aM, 2));
        finish(p, 1, 1000, 89, 35);
    }

    static void enchant() {
        EntityPlayer p = open(BlockInit.ENCHANT_CHAMBER);
        // gold + lapis, and 3 speed upgrades
        shiftClick(p, new ItemStack(Items.field_151043_k), new ItemStack(Items.field_151100_aR, 1, 4), item("extrautils2:ingredients", 3, 1));
        feedEnergy(tile(p), 40 * 200); // 40 FE per tick of the recipe's time, stored before it starts
        finish(p, 2, 1000, 104, 35);
    }

    static void fusion() {
        EntityPlayer p = open(BlockInit.FUSION_CHAMBER);
        // injectors (tier 3) first: they open the ingredient slots; then the catalyst and the ingredients
        shiftClick(p, item("draconicevolution:crafting_injector", 4, 3), new ItemStack(Items.field_151156_bN), new ItemStack(Items.field_151043_k, 4));
        feedEnergy(tile(p), 4 * 1000000);
        finish(p, 1, 1000, 104, 16);
    }

    static void alchemy() {
        EntityPlayer p = open(BlockInit.ALCHEMY_CHAMBER);
        shiftClick(p, new ItemStack(Items.field_151042_j), new ItemStack(Items.field_151043_k, 2), new ItemStack(Items.field_151137_ax, 2),
            item("embers:dust_ash", 16, 0));
        if (tile(p) != null) {
            tile(p).getCapability(EmbersCapabilities.EMBER_CAPABILITY, null).addAmount(400, true);
        }
        finish(p, 7, 1000, 101, 33);
    }

    static void fluid() {
        EntityPlayer p = open(BlockInit.FLUID_CHAMBER);
        IFluidHandler tank = tile(p).getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, null);
        System.out.println("  filled with water: " + tank.fill(new FluidStack(FluidRegistry.WATER, 12000), true) + " of 12000 mB");
        finish(p, 0, 1, 87, 58);
    }

    public static ItemStack item(String name, int count, int meta) {
        return new ItemStack(Item.func_111206_d(name), count, meta); // empty when the mod is absent
    }

    /** A fresh world with the chamber placed at POS, right-clicked by a player standing there. */
    static EntityPlayer open(Block block) {
        System.out.println("== " + block.getRegistryName());
        World world = new World(false);
        place(world, block, POS);
        return rightClick(world, POS);
    }

    static TileEntity tile(EntityPlayer player) {
        return player.field_70170_p.func_175625_s(POS);
    }

    public static TileEntity place(World world, Block block, BlockPos pos) {
        world.func_175656_a(pos, block.func_176223_P());
        return world.func_175625_s(pos);
    }

    /** A player standing at pos right-clicks the block there (opening its container and screen). */
    public static EntityPlayer rightClick(World world, BlockPos pos) {
        EntityPlayer player = new EntityPlayer(world, pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5);
        world.func_72838_d(player);
        IBlockState state = world.func_180495_p(pos);
        state.func_177230_c().func_180639_a(world, pos, state, player, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F);
        return player;
    }

    /** Each stack goes into the player's first main-inventory slot and is shift-clicked into the open container. */
    public static void shiftClick(EntityPlayer player, ItemStack... stacks) {
        Container container = player.field_71070_bA;
        if (container == null) {
            return; // nothing opened
        }
        for (ItemStack stack : stacks) {
            player.field_71071_by.func_70299_a(9, stack);
            for (Slot slot : container.field_75151_b) {
                if (slot.field_75224_c == player.field_71071_by && slot.func_75211_c() == stack) {
                    container.func_82846_b(player, slot.field_75222_d);
                }
            }
        }
    }

    /** A cable pushes fe FE into the tile's energy capability, as much as it takes per call. */
    public static void feedEnergy(TileEntity tile, int fe) {
        IEnergyStorage storage = tile == null ? null : tile.getCapability(CapabilityEnergy.ENERGY, null);
        for (int got = 1; storage != null && fe > 0 && got > 0; fe -= got) {
            got = storage.receiveEnergy(fe, false);
        }
    }

    /** Draws the open screen with the mouse at (x, y) from its top-left corner; returns the text drawn. */
    public static List<String> draw(int x, int y) {
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71466_p.drawn.clear();
        if (mc.field_71462_r instanceof GuiContainer) {
            GuiContainer gui = (GuiContainer) mc.field_71462_r;
            gui.func_73863_a(gui.getGuiLeft() + x, gui.getGuiTop() + y, 0F);
        }
        return new ArrayList<String>(mc.field_71466_p.drawn);
    }

    /** Breaks the block at pos; returns what it dropped. */
    public static List<ItemStack> breakBlock(World world, BlockPos pos) {
        world.drops.clear();
        world.func_175698_g(pos);
        return world.drops;
    }

    /** Ticks until the output slot fills (at most maxTicks), drawing the screen (mouse on the progress bar) before each tick. */
    static void finish(EntityPlayer player, int outSlot, int maxTicks, int x, int y) {
        TileEntity tile = tile(player);
        IItemHandler items = tile == null ? null : tile.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        List<String> screen = draw(x, y);
        int ticks = 0;
        for (; ticks < maxTicks && items != null && items.getStackInSlot(outSlot).func_190926_b(); ticks++) {
            screen = draw(x, y);
            player.field_70170_p.func_72835_b();
        }
        ItemStack out = items == null ? ItemStack.field_190927_a : items.getStackInSlot(outSlot).func_77946_l();
        System.out.println("  output after " + ticks + " ticks: " + (out.func_190926_b() ? "nothing crafted" : out));
        System.out.println("  screen: " + screen);
        player.func_71053_j();
        System.out.println("  dropped: " + breakBlock(player.field_70170_p, POS));
    }
}
