/*
 * Maps a numeric screen id from Reference to the objects for one chamber. getServerGuiElement
 * builds its container and getClientGuiElement builds its screen, both from the player's
 * field_71071_by and the tile entity at the given coordinates. The two methods test the same
 * eleven ids in the same order. A chamber added to one must therefore be added to the other, with
 * a matching Reference constant. Ids that match nothing yield null.
 */
package mirito.chambers;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

import mirito.chambers.alchemy.ContainerAlchemyChamber;
import mirito.chambers.alchemy.GuiAlchemyChamber;
import mirito.chambers.alchemy.TileEntityAlchemyChamber;
import mirito.chambers.anvil.ContainerAnvilChamber;
import mirito.chambers.anvil.ContainerSoulAnvilChamber;
import mirito.chambers.anvil.GuiAnvilChamber;
import mirito.chambers.anvil.GuiSoulAnvilChamber;
import mirito.chambers.anvil.TileEntityAnvilChamber;
import mirito.chambers.anvil.TileEntitySoulAnvilChamber;
import mirito.chambers.atom.ContainerAtomChamber;
import mirito.chambers.atom.GuiAtomChamber;
import mirito.chambers.atom.TileEntityAtomChamber;
import mirito.chambers.compact.ContainerBigCompactChamber;
import mirito.chambers.compact.ContainerCompactChamber;
import mirito.chambers.compact.GuiBigCompactChamber;
import mirito.chambers.compact.GuiCompactChamber;
import mirito.chambers.compact.TileEntityBigCompactChamber;
import mirito.chambers.compact.TileEntityCompactChamber;
import mirito.chambers.compost.ContainerCompostChamber;
import mirito.chambers.compost.GuiCompostChamber;
import mirito.chambers.compost.TileEntityCompostChamber;
import mirito.chambers.empowerer.ContainerEmpowererChamber;
import mirito.chambers.empowerer.GuiEmpowererChamber;
import mirito.chambers.empowerer.TileEntityEmpowererChamber;
import mirito.chambers.enchant.ContainerEnchantChamber;
import mirito.chambers.enchant.GuiEnchantChamber;
import mirito.chambers.enchant.TileEntityEnchantChamber;
import mirito.chambers.fluid.ContainerFluidChamber;
import mirito.chambers.fluid.GuiFluidChamber;
import mirito.chambers.fluid.TileEntityFluidChamber;
import mirito.chambers.fusion.ContainerFusionChamber;
import mirito.chambers.fusion.GuiFusionChamber;
import mirito.chambers.fusion.TileEntityFusionChamber;

public class GuiHandler implements IGuiHandler {

    /**
     * Tests each id in turn and returns at the first match; since the Reference ids are distinct,
     * order only changes how many comparisons run.
     */
    @Override
    public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {

        if (ID == Reference.GUI_EMPOWERER_CHAMBER) {

            // The tile entity looked up at the position built from x, y and z is cast to this
            // chamber's type; a tile of another type there makes the cast throw
            // ClassCastException.
            return new ContainerEmpowererChamber(player.field_71071_by, (TileEntityEmpowererChamber) world.func_175625_s(new BlockPos(x, y, z)));
        }

        if (ID == Reference.GUI_ATOM_CHAMBER) {

            return new ContainerAtomChamber(player.field_71071_by, (TileEntityAtomChamber) world.func_175625_s(new BlockPos(x, y, z)));
        }

        if (ID == Reference.GUI_COMPOST_CHAMBER) {

            return new ContainerCompostChamber(player.field_71071_by, (TileEntityCompostChamber) world.func_175625_s(new BlockPos(x, y, z)));
        }

        if (ID == Reference.GUI_COMPACT_CHAMBER) {

            return new ContainerCompactChamber(player.field_71071_by, (TileEntityCompactChamber) world.func_175625_s(new BlockPos(x, y, z)));
        }

        if (ID == Reference.GUI_BIG_COMPACT_CHAMBER) {

            // Big and regular compact chambers have separate ids, 4 and 3, and separate container
            // and tile types, so each branch must cast to its own class; the soul anvil below
            // likewise does not share the anvil chamber's classes.
            return new ContainerBigCompactChamber(player.field_71071_by, (TileEntityBigCompactChamber) world.func_175625_s(new BlockPos(x, y, z)));
        }

        if (ID == Reference.GUI_ANVIL_CHAMBER) {

            return new ContainerAnvilChamber(player.field_71071_by, (TileEntityAnvilChamber) world.func_175625_s(new BlockPos(x, y, z)));
        }

        if (ID == Reference.GUI_SOUL_ANVIL_CHAMBER) {

            return new ContainerSoulAnvilChamber(player.field_71071_by, (TileEntitySoulAnvilChamber) world.func_175625_s(new BlockPos(x, y, z)));
        }

        if (ID == Reference.GUI_ENCHANT_CHAMBER) {

            return new ContainerEnchantChamber(player.field_71071_by, (TileEntityEnchantChamber) world.func_175625_s(new BlockPos(x, y, z)));
        }

        if (ID == Reference.GUI_FUSION_CHAMBER) {

            return new ContainerFusionChamber(player.field_71071_by, (TileEntityFusionChamber) world.func_175625_s(new BlockPos(x, y, z)));
        }

        if (ID == Reference.GUI_ALCHEMY_CHAMBER) {

            // Id 9 always casts to TileEntityAlchemyChamber, which TileEntityHandler registers
            // only when embers is loaded.
            return new ContainerAlchemyChamber(player.field_71071_by, (TileEntityAlchemyChamber) world.func_175625_s(new BlockPos(x, y, z)));
        }

        if (ID == Reference.GUI_FLUID_CHAMBER) {

            return new ContainerFluidChamber(player.field_71071_by, (TileEntityFluidChamber) world.func_175625_s(new BlockPos(x, y, z)));
        }

        // Unknown ids return null, which under the IGuiHandler contract means nothing opens.
        return null;
    }

    /**
     * Mirrors getServerGuiElement id for id, building the screen that pairs with each container;
     * both sides receive the same id and coordinates, so they look at the same tile entity.
     */
    @Override
    public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {

        if (ID == Reference.GUI_EMPOWERER_CHAMBER) {

            // Example: id 0 at a position holding a TileEntityEmpowererChamber yields
            // ContainerEmpowererChamber on the server side and GuiEmpowererChamber here.
            return new GuiEmpowererChamber(player.field_71071_by, (TileEntityEmpowererChamber) world.func_175625_s(new BlockPos(x, y, z)));
        }

        if (ID == Reference.GUI_ATOM_CHAMBER) {

            return new GuiAtomChamber(player.field_71071_by, (TileEntityAtomChamber) world.func_175625_s(new BlockPos(x, y, z)));
        }

        if (ID == Reference.GUI_COMPOST_CHAMBER) {

            return new GuiCompostChamber(player.field_71071_by, (TileEntityCompostChamber) world.func_175625_s(new BlockPos(x, y, z)));
        }

        if (ID == Reference.GUI_COMPACT_CHAMBER) {

            return new GuiCompactChamber(player.field_71071_by, (TileEntityCompactChamber) world.func_175625_s(new BlockPos(x, y, z)));
        }

        if (ID == Reference.GUI_BIG_COMPACT_CHAMBER) {

            return new GuiBigCompactChamber(player.field_71071_by, (TileEntityBigCompactChamber) world.func_175625_s(new BlockPos(x, y, z)));
        }

        if (ID == Reference.GUI_ANVIL_CHAMBER) {

            return new GuiAnvilChamber(player.field_71071_by, (TileEntityAnvilChamber) world.func_175625_s(new BlockPos(x, y, z)));
        }

        if (ID == Reference.GUI_SOUL_ANVIL_CHAMBER) {

            return new GuiSoulAnvilChamber(player.field_71071_by, (TileEntitySoulAnvilChamber) world.func_175625_s(new BlockPos(x, y, z)));
        }

        if (ID == Reference.GUI_ENCHANT_CHAMBER) {

            return new GuiEnchantChamber(player.field_71071_by, (TileEntityEnchantChamber) world.func_175625_s(new BlockPos(x, y, z)));
        }

        if (ID == Reference.GUI_FUSION_CHAMBER) {

            return new GuiFusionChamber(player.field_71071_by, (TileEntityFusionChamber) world.func_175625_s(new BlockPos(x, y, z)));
        }

        if (ID == Reference.GUI_ALCHEMY_CHAMBER) {

            // Same alchemy cast as on the server side, so the tile class requirement at id 9 holds
            // here too.
            return new GuiAlchemyChamber(player.field_71071_by, (TileEntityAlchemyChamber) world.func_175625_s(new BlockPos(x, y, z)));
        }

        if (ID == Reference.GUI_FLUID_CHAMBER) {

            return new GuiFluidChamber(player.field_71071_by, (TileEntityFluidChamber) world.func_175625_s(new BlockPos(x, y, z)));
        }

        // Null again for any id outside 0 to 10.
        return null;
    }
}
