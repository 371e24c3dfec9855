/*
 * Links the fluid chamber's 20 item slots and the player's inventory for a GUI, and carries the
 * progress field from server to client. The machine slots form four rows of five, followed by 27
 * inventory slots and 9 hotbar slots. Container indices 0–19 are therefore machine slots, 20–46
 * inventory and 47–55 hotbar. Each server sync pass sends field 0 to listeners when it differs
 * from the cached value, and the client applies received values through the tile's setField.
 */
package mirito.chambers.fluid;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class ContainerFluidChamber extends Container {
    private final TileEntityFluidChamber tileentity;
    /**
     * The last progress percent sent, kept so that only changes go out.
     */
    private int progress;

    public ContainerFluidChamber(InventoryPlayer player, TileEntityFluidChamber tileentity) {
        this.tileentity = tileentity;
        IItemHandler handler = tileentity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        // Rows at y 14 and 32 hold slots 0–9 and rows at y 69 and 87 hold slots 10–19, leaving a
        // gap between the pairs for the progress area.
        for (int x = 0; x < 5; x++) {
            this.func_75146_a(new SlotItemHandler(handler, 0 + x, 44 + x * 18, 14));
        }
        for (int x = 0; x < 5; x++) {
            this.func_75146_a(new SlotItemHandler(handler, 5 + x, 44 + x * 18, 32));
        }
        for (int x = 0; x < 5; x++) {
            this.func_75146_a(new SlotItemHandler(handler, 10 + x, 44 + x * 18, 69));
        }
        for (int x = 0; x < 5; x++) {
            this.func_75146_a(new SlotItemHandler(handler, 15 + x, 44 + x * 18, 87));
        }
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 9; x++) {
                // Player slot indices start at 9 because 0–8 are the hotbar, added below.
                this.func_75146_a(new Slot(player, x + y * 9 + 9, 8 + x * 18, 108 + y * 18));
            }
        }
        for (int x = 0; x < 9; x++) {
            this.func_75146_a(new Slot(player, x, 8 + x * 18, 166));
        }
    }


    public boolean func_75145_c(EntityPlayer playerIn)
    {
        return tileentity.isUsableByPlayer(playerIn);
    }

    public void func_75137_b(int id, int data)
    {
        this.tileentity.setField(id, data);
    }

    @Override
    public void func_75142_b()
    {
        super.func_75142_b();
        // The cache is updated only after the loop, so every listener is compared against the same
        // old value.
        for (IContainerListener listener : field_75149_d) {
            if (progress != tileentity.getField(0)) {
                listener.func_71112_a(this, 0, tileentity.getField(0));
            }
        }
        progress = tileentity.getField(0);
    }

    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d())
        {
            ItemStack slotStack = slot.func_75211_c();
            result = slotStack.func_77946_l();

            // Every path returns the empty stack, so a shift-click leaves all slots as they are.
            return ItemStack.field_190927_a;
        }

        return result;
    }
}
