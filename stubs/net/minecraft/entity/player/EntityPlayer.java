// Stand-in for Minecraft 1.12.2's net.minecraft.entity.player.EntityPlayer (not the real class): inventory, open container, Forge's openGui, and the server player's window-property link to the client screen.
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.Entity;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class EntityPlayer extends Entity implements IContainerListener {
    public final InventoryPlayer field_71071_by;
    /** openContainer (server side); null when no GUI is open. */
    public Container field_71070_bA;

    public EntityPlayer(World world, double x, double y, double z) {
        super(world);
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
        this.field_71071_by = new InventoryPlayer(this);
    }

    /**
     * Forge's openGui: the mod's GUI handler builds the server Container (not on a client world)
     * and the client Gui, built against Minecraft's client world when one is set. The Gui becomes
     * the current screen, then this player starts listening to the container.
     */
    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        if (handler == null) {
            return;
        }
        Container container = null;
        if (!world.field_72995_K) {
            container = (Container) handler.getServerGuiElement(modGuiId, this, world, x, y, z);
            if (container == null) {
                return;
            }
        }
        Minecraft mc = Minecraft.func_71410_x();
        World clientWorld = mc.field_71441_e != null ? mc.field_71441_e : world;
        Object gui = handler.getClientGuiElement(modGuiId, this, clientWorld, x, y, z);
        if (gui instanceof GuiScreen) {
            mc.func_147108_a((GuiScreen) gui);
        }
        if (container != null) {
            if (field_71070_bA != null) {
                field_71070_bA.func_82847_b(this);
            }
            field_71070_bA = container;
            container.func_75132_a(this);
        }
    }

    /** closeScreen: stops listening to the open container and closes the client screen. */
    public void func_71053_j() {
        if (field_71070_bA != null) {
            field_71070_bA.func_82847_b(this);
            field_71070_bA = null;
        }
        Minecraft.func_71410_x().func_147108_a(null);
    }

    /**
     * sendWindowProperty: what the server player's connection does. The value travels as a
     * 16-bit short (SPacketWindowProperty) and reaches the client screen's container.
     */
    public void func_71112_a(Container container, int varToUpdate, int newValue) {
        GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
        if (container == field_71070_bA && screen instanceof GuiContainer) {
            ((GuiContainer) screen).field_147002_h.func_75137_b(varToUpdate, (short) newValue);
        }
    }
}
