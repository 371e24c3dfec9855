/*
 * Links a TileEntityEnchantChamber's inventory to the player inventory for the chamber GUI.
 * Container slots 0 to 3 are machine slots 0 to 3, followed by 27 main-inventory slots (player
 * indices 9 to 35) and 9 hotbar slots, so player slots are indices 4 to 39. Each sync pass
 * compares tile fields 0 to 3 with cached copies and sends only changed values to every listener.
 * The receiving side writes them back through setField. Shift-clicks route stacks to machine slots
 * using Util checks.
 */
package mirito.chambers.enchant;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

import mirito.chambers.Util;

public class ContainerEnchantChamber extends Container {
    private final TileEntityEnchantChamber tileentity;
    /**
     * The last values sent for fields 0 to 3, compared on every sync pass.
     */
    private int progress;
    private int energy1;
    private int energy2;
    private int energyUse;

    public ContainerEnchantChamber(InventoryPlayer player, TileEntityEnchantChamber tileentity) {
        this.tileentity = tileentity;
        IItemHandler handler = tileentity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);

        this.func_75146_a(new SlotItemHandler(handler, 0, 53, 27));
        this.func_75146_a(new SlotItemHandler(handler, 1, 75, 27));
        this.func_75146_a(new SlotItemHandler(handler, 2, 121, 27));
        this.func_75146_a(new SlotItemHandler(handler, 3, 155, 5));

        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 9; x++) {
                // Player index x + y*9 + 9 skips hotbar indices 0 to 8; rows and columns are 18
                // pixels apart.
                this.func_75146_a(new Slot(player, x + y * 9 + 9, 8 + x * 18, 65 + y * 18));
            }
        }
        for (int x = 0; x < 9; x++) {
            this.func_75146_a(new Slot(player, x, 8 + x * 18, 123));
        }
    }
    public boolean func_75145_c(EntityPlayer playerIn) {
        return this.tileentity.isUsableByPlayer(playerIn);
    }
    public void func_75137_b(int id, int data) {
        this.tileentity.setField(id, data);
    }
    public void func_75142_b() {
        super.func_75142_b();
        for (IContainerListener listener : this.field_75149_d) {
            if (this.progress != this.tileentity.getField(0)) {
                listener.func_71112_a(this, 0, this.tileentity.getField(0));
            }
            if (this.energy1 != this.tileentity.getField(1)) {
                listener.func_71112_a(this, 1, this.tileentity.getField(1));
            }
            if (this.energy2 != this.tileentity.getField(2)) {
                listener.func_71112_a(this, 2, this.tileentity.getField(2));
            }
            if (this.energyUse != this.tileentity.getField(3)) {
                listener.func_71112_a(this, 3, this.tileentity.getField(3));
            }
        }
        // The caches update after the listener loop, so every listener receives the same changes
        // in one pass.
        this.progress = this.tileentity.getField(0);
        this.energy1 = this.tileentity.getField(1);
        this.energy2 = this.tileentity.getField(2);
        this.energyUse = this.tileentity.getField(3);
    }
    /**
     * Returns empty when the move fails or is not allowed; otherwise returns a copy of the
     * original stack.
     */
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);
        if ((slot != null) && (slot.func_75216_d())) {
            ItemStack slotStack = slot.func_75211_c();
            result = slotStack.func_77946_l();
            // Stacks from machine slots go to the player slots, from index 4 to the end.
            if (index < 4) {
                if (!func_75135_a(slotStack, 4, this.field_75151_b.size(), true)) {
                    return ItemStack.field_190927_a;
                }
                slot.func_75220_a(slotStack, result);
            } else {
                // Nothing moves from the player side without extrautils2. Inputs for recipe slot 0
                // go to slot 0, inputs for slot 1 go to slot 1, overclock items go to slot 3, and
                // anything else stays put; slot 2 is never a target.
                if (!Loader.isModLoaded("extrautils2")) {
                    return ItemStack.field_190927_a;
                }
                if (Util.isInput(tileentity.RECIPES, 0, result)) {
                    if (!func_75135_a(slotStack, 0, 1, false)) {
                        return ItemStack.field_190927_a;
                    }
                } else if (Util.isInput(tileentity.RECIPES, 1, result)) {
                    if (!func_75135_a(slotStack, 1, 2, false)) {
                        return ItemStack.field_190927_a;
                    }
                } else {
                    if (!Util.isOverclock(result)) {
                        return ItemStack.field_190927_a;
                    }
                    if (!func_75135_a(slotStack, 3, 4, false)) {
                        return ItemStack.field_190927_a;
                    }
                }
            }
            // A source slot left empty is set to the empty stack; otherwise func_75218_e is called
            // on it.
            if (slotStack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }
        return result;
    }
}
