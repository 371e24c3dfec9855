/*
 * Builds the anvil chamber's container over the tile's item handler, syncs tile field 0 to clients
 * and moves stacks between the chamber and the player by index range. The constructor's slot order
 * is what func_82846_b depends on: container indices 0 to 6 are the tile, and 7 onward are the
 * player. On the server, func_75142_b pushes field 0 whenever it changes, and the client's
 * func_75137_b writes the received value into the tile.
 */
package mirito.chambers.anvil;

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

/**
 * Container for the anvil chamber: 7 tile slots, then 36 player slots.
 */
public class ContainerAnvilChamber extends Container {
    private final TileEntityAnvilChamber tileentity;
    /**
     * Field 0 as last sent; it starts at 0, so an initial value of 0 is never pushed by
     * func_75142_b.
     */
    private int progress;

    public ContainerAnvilChamber(InventoryPlayer player, TileEntityAnvilChamber tileentity) {
        this.tileentity = tileentity;

        IItemHandler handler = tileentity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        // Container indices 0 to 5 are the inputs, two rows of three left of the progress bar.
        for (int y = 0; y < 2; ++y) for (int x = 0; x < 3; ++x) this.func_75146_a(new SlotItemHandler(handler, x + y * 3, 23 + x * 18, 18 + y * 18));
        this.func_75146_a(new SlotItemHandler(handler,6,108,27)); //output

        // Container indices 7 to 33 are player inventory slots 9 to 35, rows at y 65, 83 and 101.
        for (int y = 0; y < 3; ++y) for (int x = 0; x < 9; ++x) this.func_75146_a(new Slot(player, x + y * 9 + 9, 8 + x * 18, 65 + y * 18));
        // Container indices 34 to 42 are the hotbar, player slots 0 to 8.
        for (int x = 0; x < 9; ++x) this.func_75146_a(new Slot(player, x, 8 + x * 18, 123));
    }

    public boolean func_75145_c(EntityPlayer playerIn) {
        return tileentity.isUsableByPlayer(playerIn);
    }

    @Override
    public void func_75137_b(int id, int data) {
        this.tileentity.setField(id, data);
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();

        // Progress is updated only after the loop, so every listener is compared with the old
        // value and all of them get the change.
        for(IContainerListener listener : this.field_75149_d) {
            if(this.progress != this.tileentity.getField(0)) {
                listener.func_71112_a(this, 0, this.tileentity.getField(0));
            }
        }
        this.progress = tileentity.getField(0);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index){
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if(slot != null && slot.func_75216_d()){
            ItemStack slotStack = slot.func_75211_c();
            // The copy keeps the count from before the move, so the return value shows what was in
            // the slot.
            result = slotStack.func_77946_l();

            if(index < 7) { //Anvil to Player
                // Fills 7 to the end from the last slot backwards, so the hotbar (34 to 42) is
                // tried first; if nothing fits, nothing moves.
                if(!this.func_75135_a(slotStack, 7, this.field_75151_b.size(), true)) {return ItemStack.field_190927_a;}
                slot.func_75220_a(slotStack, result);
            } else { //Player to Anvil
                // Only recipe inputs go in, and only into slots 0-5.
                if(!Loader.isModLoaded("woot")) {
                    // Without woot loaded, player stacks never move into the chamber this way.
                    return ItemStack.field_190927_a;
                }
                if(!RecipesAnvilChamber.isInput(result)){
                    return ItemStack.field_190927_a;
                }
                // End index 6 is exclusive, so the output slot 6 never receives an item here.
                if(!this.func_75135_a(slotStack,0,6,false)){
                    return ItemStack.field_190927_a;
                }
            }
            // An emptied stack is replaced by the empty stack; otherwise the slot is only marked
            // changed.
            if(slotStack.func_190926_b()){
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }
        return result;
    }
}
