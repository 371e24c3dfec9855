/*
 * Links the chamber GUI to the tile through three chamber slots backed by the tile's item handler,
 * followed by the player's 27 main-inventory slots and 9 hotbar slots. On the server, each sync
 * pass compares four tile fields (progress and three energy fields) with cached copies and sends
 * the changed ones to every listener. On the client, each received value is written back into the
 * tile through setField. Shift-clicks move stacks from the chamber to the player, or from the
 * player into a chamber slot chosen by the lens that sits in slot 2.
 */
package mirito.chambers.atom;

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

public class ContainerAtomChamber extends Container
{
    private final TileEntityAtomChamber tileentity;
    /**
     * Last values sent for tile fields 0 to 3, checked on each sync pass to decide what to send
     * again.
     */
    private int progress;
    private int energy1;
    private int energy2;
    private int energy3;
    /**
     * Counts passes toward the forced resend in the listener loop.
     */
    private int ticky = 0;

    public ContainerAtomChamber(InventoryPlayer player, TileEntityAtomChamber tileentity) {
        this.tileentity = tileentity;
        IItemHandler handler = tileentity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        // Container slots 0 and 1 are the two input slots (slot 1 takes books when disenchanting)
        // and slot 2 is the lens; the shift-click routing depends on these indices.
        func_75146_a(new SlotItemHandler(handler, 0, 59, 27));
        func_75146_a(new SlotItemHandler(handler, 1, 108, 27));
        func_75146_a(new SlotItemHandler(handler, 2, 155, 5));

        // Main inventory: index x + y*9 + 9 skips the hotbar and fills container slots 3 to 29.
        // For example, y=1 and x=2 gives inventory index 20, drawn at (44, 83).
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 9; x++) {
                func_75146_a(new Slot(player, x + y * 9 + 9, 8 + x * 18, 65 + y * 18));
            }
        }
        // Hotbar inventory indices 0 to 8 become container slots 30 to 38, in one row at y=123.
        for (int x = 0; x < 9; x++) {
            func_75146_a(new Slot(player, x, 8 + x * 18, 123));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer playerIn) {
        return tileentity.isUsableByPlayer(playerIn);
    }

    @Override
    public void func_75137_b(int id, int data) {
        // On the client, each synced id/value pair goes to the tile's setField with the same id
        // that getField used on the server.
        tileentity.setField(id, data);
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        for (IContainerListener listener : this.field_75149_d) {
            // periodically invalidate the cached values so they get resent
            if(ticky >= 10) { progress = -42069; energy1 = -42069; energy2 = -42069; energy3 = -42069; ticky = 0;}
            else { ticky++; }
            // A field is sent only when it differs from the cached value, so an unchanged tile
            // sends nothing between forced resends.
            if (progress != tileentity.getField(0)) {
                listener.func_71112_a(this, 0, tileentity.getField(0));
            }
            if (energy1 != tileentity.getField(1)) {
                listener.func_71112_a(this, 1, tileentity.getField(1));
            }
            if (energy2 != tileentity.getField(2)) {
                listener.func_71112_a(this, 2, tileentity.getField(2));
            }
            if (energy3 != tileentity.getField(3)) {
                listener.func_71112_a(this, 3, tileentity.getField(3));
            }
        }
        // The cache is updated after all listeners are served, so each listener is compared
        // against the same previous values.
        progress = tileentity.getField(0);
        energy1 = tileentity.getField(1);
        energy2 = tileentity.getField(2);
        energy3 = tileentity.getField(3);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index)
    {
        // Returning EMPTY means nothing moved and ends the shift-click; otherwise a copy of the
        // original stack is returned.
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d())
        {
            ItemStack slotStack = slot.func_75211_c();
            result = slotStack.func_77946_l();

            // Chamber slots go to player slots 3 to the end. The true flag fills from the last
            // slot backwards, so the hotbar is tried first.
            if (index < 3) // from chamber to player
            {
                if (!this.func_75135_a(slotStack, 3, this.field_75151_b.size(), true))
                {
                    return ItemStack.field_190927_a;
                }

                slot.func_75220_a(slotStack, result);
            }

            else { // from player to chamber
                // Without the actuallyadditions mod, nothing can be shift-clicked into the
                // chamber.
                if(!Loader.isModLoaded("actuallyadditions")) {
                    return ItemStack.field_190927_a;
                } // mod not loaded
                // The target slot depends on the lens type currently in slot 2.
                switch (Util.getLensType(field_75151_b.get(2).func_75211_c())) {
                    case DEFAULT:
                        // With no special lens in slot 2, a non-default lens item goes to slot 2,
                        // and a stack accepted by a conversion recipe goes to slot 0; anything
                        // else stays where it is.
                        if(Util.getLensType(result) != Util.LensType.DEFAULT)
                        {
                            if (!this.func_75135_a(slotStack, 2, 3, false)) {
                                return ItemStack.field_190927_a;
                            }
                        }
                        else
                        {
                            if(RecipesAtomChamber.isPossibleInput(result))
                            {
                                if (!this.func_75135_a(slotStack, 0, 1, false)) {
                                    return ItemStack.field_190927_a;
                                }
                            }
                            else { return ItemStack.field_190927_a; }
                        } break;
                    case DISENCHANTING:
                        // Disenchanting: books go to slot 1 and enchanted non-book items go to
                        // slot 0.
                        if(Util.isBooks(result))
                        {
                            if (!this.func_75135_a(slotStack, 1, 2, false)) {
                                return ItemStack.field_190927_a;
                            }
                        }
                        else if(Util.isEnchantedNotBook(result)) {
                            if (!this.func_75135_a(slotStack, 0, 1, false)) {
                                return ItemStack.field_190927_a;
                            }
                        }
                        else { return ItemStack.field_190927_a; } break;
                    case MINING:
                        // Mining: only stacks for which Util.type is not -1 go to slot 0.
                        if(Util.type(result) == -1) { return ItemStack.field_190927_a; }
                        else if (!this.func_75135_a(slotStack, 0, 1, false)) { return ItemStack.field_190927_a; } break;
                    case COLOR:
                        // Color: a copy is tested because tryConvert sets the count of the stack
                        // it receives to 1; stacks with no conversion stay where they are.
                        if(RecipesAtomChamber.tryConvert(result.func_77946_l()).func_190926_b()) { return ItemStack.field_190927_a; }
                        else if (!this.func_75135_a(slotStack, 0, 1, false)) { return ItemStack.field_190927_a; } break;
                }
            }

            // An emptied source slot is set to EMPTY; otherwise the slot is marked changed so its
            // new count is synced.
            if (slotStack.func_190926_b())
            {
                slot.func_75215_d(ItemStack.field_190927_a);
            }
            else {
                slot.func_75218_e();
            }
        }
        return result;
    }
}
