/*
 * Creates each chamber block once, as static fields filled when the class first loads, each with
 * its own name and Main.CHAMBERS. The names match the ids TileEntityHandler registers for the
 * chamber tile entities. The alchemy field picks between two block classes depending on whether
 * the embers mod is loaded.
 */
package mirito.chambers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraftforge.fml.common.Loader;

import mirito.chambers.alchemy.BlockAlchemyChamber;
import mirito.chambers.alchemy.SafeAlchemyChamber;
import mirito.chambers.anvil.BlockAnvilChamber;
import mirito.chambers.anvil.BlockSoulAnvilChamber;
import mirito.chambers.atom.BlockAtomChamber;
import mirito.chambers.compact.BlockBigCompactChamber;
import mirito.chambers.compact.BlockCompactChamber;
import mirito.chambers.compost.BlockCompostChamber;
import mirito.chambers.empowerer.BlockEmpowererChamber;
import mirito.chambers.enchant.BlockEnchantChamber;
import mirito.chambers.fluid.BlockFluidChamber;
import mirito.chambers.fusion.BlockFusionChamber;

public class BlockInit {

    /**
     * Declared before the blocks, so the list already exists while the block fields below are
     * built in textual order; it starts empty and nothing in this class adds to it.
     */
    public static final List<Block> BLOCKS = new ArrayList();

    public static final Block EMPOWERER_CHAMBER = new BlockEmpowererChamber("empowerer_chamber", Main.CHAMBERS);
    public static final Block ATOM_CHAMBER = new BlockAtomChamber("atom_chamber", Main.CHAMBERS);
    public static final Block COMPOST_CHAMBER = new BlockCompostChamber("compost_chamber", Main.CHAMBERS);
    public static final Block COMPACT_CHAMBER = new BlockCompactChamber("compact_chamber", Main.CHAMBERS);
    public static final Block BIG_COMPACT_CHAMBER = new BlockBigCompactChamber("big_compact_chamber", Main.CHAMBERS);
    public static final Block ANVIL_CHAMBER = new BlockAnvilChamber("anvil_chamber", Main.CHAMBERS);
    public static final Block SOUL_ANVIL_CHAMBER = new BlockSoulAnvilChamber("soul_anvil_chamber", Main.CHAMBERS);
    public static final Block ENCHANT_CHAMBER = new BlockEnchantChamber("enchant_chamber", Main.CHAMBERS);
    public static final Block FUSION_CHAMBER = new BlockFusionChamber("fusion_chamber", Main.CHAMBERS);
    /**
     * Both branches use the name alchemy_chamber. Without embers, SafeAlchemyChamber is used,
     * which matches TileEntityHandler skipping the alchemy tile entity in that case.
     */
    public static final Block ALCHEMY_CHAMBER = Loader.isModLoaded("embers")? new BlockAlchemyChamber("alchemy_chamber", Main.CHAMBERS): new SafeAlchemyChamber("alchemy_chamber", Main.CHAMBERS);
    public static final Block FLUID_CHAMBER = new BlockFluidChamber("fluid_chamber", Main.CHAMBERS);
}
