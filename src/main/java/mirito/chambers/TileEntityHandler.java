/*
 * Registers the chamber tile entity classes with GameRegistry, each under a chambers: id whose
 * path matches the block name used in BlockInit. registerTileEntities is the only method, keeps no
 * state, and must run once during mod setup before any chamber tile entity is created or loaded.
 */
package mirito.chambers;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.GameRegistry;

import mirito.chambers.alchemy.TileEntityAlchemyChamber;
import mirito.chambers.anvil.TileEntityAnvilChamber;
import mirito.chambers.anvil.TileEntitySoulAnvilChamber;
import mirito.chambers.atom.TileEntityAtomChamber;
import mirito.chambers.compact.TileEntityBigCompactChamber;
import mirito.chambers.compact.TileEntityCompactChamber;
import mirito.chambers.compost.TileEntityCompostChamber;
import mirito.chambers.empowerer.TileEntityEmpowererChamber;
import mirito.chambers.enchant.TileEntityEnchantChamber;
import mirito.chambers.fluid.TileEntityFluidChamber;
import mirito.chambers.fusion.TileEntityFusionChamber;

public class TileEntityHandler {

    public static void registerTileEntities() {

        // Forge stores this id with a saved tile entity in order to recreate it. Changing one of
        // these strings therefore breaks the link between already saved chambers and their class.
        GameRegistry.registerTileEntity(TileEntityEmpowererChamber.class, new ResourceLocation("chambers:empowerer_chamber"));
        GameRegistry.registerTileEntity(TileEntityAtomChamber.class, new ResourceLocation("chambers:atom_chamber"));
        GameRegistry.registerTileEntity(TileEntityCompostChamber.class, new ResourceLocation("chambers:compost_chamber"));
        GameRegistry.registerTileEntity(TileEntityCompactChamber.class, new ResourceLocation("chambers:compact_chamber"));
        GameRegistry.registerTileEntity(TileEntityBigCompactChamber.class, new ResourceLocation("chambers:big_compact_chamber"));
        GameRegistry.registerTileEntity(TileEntitySoulAnvilChamber.class, new ResourceLocation("chambers:soul_anvil_chamber"));
        GameRegistry.registerTileEntity(TileEntityAnvilChamber.class, new ResourceLocation("chambers:anvil_chamber"));
        GameRegistry.registerTileEntity(TileEntityEnchantChamber.class, new ResourceLocation("chambers:enchant_chamber"));
        GameRegistry.registerTileEntity(TileEntityFusionChamber.class, new ResourceLocation("chambers:fusion_chamber"));

        // The alchemy tile entity is registered only when embers is loaded, the same test
        // BlockInit uses to choose BlockAlchemyChamber over SafeAlchemyChamber. GuiHandler still
        // casts to TileEntityAlchemyChamber for screen id 9.
        if (Loader.isModLoaded("embers") ) {
            GameRegistry.registerTileEntity(TileEntityAlchemyChamber.class, new ResourceLocation("chambers:alchemy_chamber"));
        }

        GameRegistry.registerTileEntity(TileEntityFluidChamber.class, new ResourceLocation("chambers:fluid_chamber"));
    }
}
