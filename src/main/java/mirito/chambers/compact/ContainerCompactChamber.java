/*
 * Joins a chamber's five-slot item handler and the player's inventory in one container, keeps the
 * client's progress value in step with the server, and sorts shift-clicked stacks. Container slots
 * 0-4 are the handler slots in the same order, 5-31 are the player's main rows and 32-40 are the
 * hotbar. The shift-click ranges depend on that layout.
 */
package mirito.chambers.compact;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

import mirito.chambers.Util;

public class ContainerCompactChamber extends Container{

    private final TileEntityCompactChamber tileentity;
    /**
     * Last percentage sent to listeners, so a value is resent only when it changes.
     */
    private int progress;

    public ContainerCompactChamber(InventoryPlayer player, TileEntityCompactChamber tileentity) {
        this.tileentity = tileentity;

        // The tile entity answers this capability with its own handler whatever the side, so these
        // slots act on its live inventory.
        IItemHandler handler = tileentity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);

        // Two-by-two input grid. Index x + y*2 covers 0-3; for example x=1, y=1 gives index 3,
        // drawn at 59, 36.
        for (int y = 0; y < 2; y++)
            for (int x = 0; x < 2; x++)
                func_75146_a(new SlotItemHandler(handler, x + y * 2, 41 + x * 18, 18 + y * 18));

        func_75146_a(new SlotItemHandler(handler, 4, 108, 27));

        for (int y = 0; y < 3; y++)
            for (int x = 0; x < 9; x++)
                func_75146_a(new Slot(player, x + y * 9 + 9, 8 + x * 18, 65 + y * 18));

        for (int x = 0; x < 9; x++)
            func_75146_a(new Slot(player, x, 8 + x * 18, 123));

    }

    @Override
    public boolean func_75145_c(EntityPlayer playerIn) {
        return tileentity.isUsableByPlayer(playerIn);
    }

    @Override
    public void func_75137_b(int id, int data) {
        // On the client this stores the received percentage in the tile's progress field, which
        // the screen reads. The id is ignored.
        tileentity.setField(id, data);
    }

    @Override
    public void func_75142_b() {
        // Listeners get progress only when it changes. The cache is updated after the loop so that
        // every listener receives the same change.
        super.func_75142_b();
        for (IContainerListener listener : this.field_75149_d) {
            if (this.progress != this.tileentity.getField(0))
                listener.func_71112_a(this, 0, this.tileentity.getField(0));
        }
        this.progress = this.tileentity.getField(0);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack stack = slot.func_75211_c();
            result = stack.func_77946_l();

            // Indices below 5 are the chamber's slots, output included. They merge into the player
            // range, filling from the end.
            if (index < 5) { // tile to player

                if (!this.func_75135_a(stack, 5, this.field_75151_b.size(), true))
                    return ItemStack.field_190927_a;

                slot.func_75220_a(stack, result);
            }
            else { // player to tile

                // The target depends on the recipe input group: group 0 may fill slots 0-1, group
                // 1 slot 2 and group 2 slot 3. The end index is exclusive, and slot 4 is never a
                // target.
                if (Util.isInput(TileEntityCompactChamber.RECIPES, 0, result)) {

                    if (!this.func_75135_a(stack, 0, 2, false))
                        return ItemStack.field_190927_a;

                } else if (Util.isInput(TileEntityCompactChamber.RECIPES, 1, result)) {

                    if (!this.func_75135_a(stack, 2, 3, false))
                        return ItemStack.field_190927_a;

                } else if (Util.isInput(TileEntityCompactChamber.RECIPES, 2, result)) {

                    if (!this.func_75135_a(stack, 3, 4, false))
                        return ItemStack.field_190927_a;

                } else {
                    return ItemStack.field_190927_a;
                }

            }

            // The merge shrank the slot's own stack. An emptied slot is cleared; otherwise it is
            // marked changed.
            if (stack.func_190926_b())
                slot.func_75215_d(ItemStack.field_190927_a);
            else
                slot.func_75218_e();
        }
        return result;
    }

}
