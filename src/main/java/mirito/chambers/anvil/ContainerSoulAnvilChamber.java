/*
 * Container for the soul anvil chamber: two machine slots from the tile's item handler, then the
 * player's 27 storage slots and 9 hotbar slots. The tile's progress is pushed to listeners when it
 * changes and written back into the tile on the client, and shift-clicking moves stacks between
 * machine and player.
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

import mirito.chambers.Util;

public class ContainerSoulAnvilChamber extends Container {
    private final TileEntitySoulAnvilChamber tileentity;
    /**
     * Last progress value sent, so unchanged values are not resent.
     */
    private int progress;

    public ContainerSoulAnvilChamber(InventoryPlayer player, TileEntitySoulAnvilChamber tileentity) {
        this.tileentity = tileentity;

        IItemHandler handler = tileentity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        // Container index 0 is the machine input and 1 its output; player slots follow at indices
        // 2 to 37.
        this.func_75146_a(new SlotItemHandler(handler,0,59,27)); //item
        this.func_75146_a(new SlotItemHandler(handler,1,108,27)); //output

        // Inventory indices 9-35 are the three storage rows, and 0-8 the hotbar drawn at y 123.
        for (int y = 0; y < 3; ++y) for (int x = 0; x < 9; ++x) this.func_75146_a(new Slot(player, x + y * 9 + 9, 8 + x * 18, 65 + y * 18));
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

        for(IContainerListener listener : this.field_75149_d) {
            // Only field 0 is synced; the cache updates after the loop, so every listener is
            // compared against the same old value.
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
            result = slotStack.func_77946_l();

            if(index < 2) { //Anvil to Player
                // Machine stacks go anywhere in the player's slots, filled from the last slot
                // backwards; onSlotChange then handles the difference between the moved and the
                // original stack.
                if(!this.func_75135_a(slotStack, 2, this.field_75151_b.size(), true)) {return ItemStack.field_190927_a;}
                slot.func_75220_a(slotStack, result);
            } else { //Player to Anvil
                // Player stacks move only into slot 0, and only with woot loaded and Util.isSoul
                // accepting them; otherwise the empty return means nothing moved.
                if(!Loader.isModLoaded("woot")) {
                    return ItemStack.field_190927_a;
                }
                if(!Util.isSoul(result)){
                    return ItemStack.field_190927_a;
                }
                if(!this.func_75135_a(slotStack,0,1,false)){
                    return ItemStack.field_190927_a;
                }
            }
            // An emptied source slot is set to the empty stack; otherwise it is only marked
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
