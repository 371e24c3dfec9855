/*
 * Builds the GUI container for the big compacting chamber: five chamber slots backed by the tile
 * entity's item handler, then the 27 main and 9 hotbar slots of the player. The server pushes
 * progress to listeners only when it changes, and the client writes received values back through
 * setField. Shift-clicking moves stacks between chamber and player, using the chamber's recipe
 * lists to pick a target slot range.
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

public class ContainerBigCompactChamber extends Container {
    
    private final TileEntityBigCompactChamber tileentity;
    /**
     * Last progress value sent, so progress is only resent when it changes.
     */
    private int progress;
    
    public ContainerBigCompactChamber(InventoryPlayer player, TileEntityBigCompactChamber tileentity) {
        this.tileentity = tileentity;
        IItemHandler handler = tileentity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        // The 2x2 grid takes handler slots 0 to 3 in row order; for example x 1, y 1 is slot 3
        // drawn at (59, 36).
        for(int y = 0; y < 2; y++)
            for(int x = 0; x < 2; x++)
                func_75146_a(new SlotItemHandler(handler, x + y * 2, 41 + 18 * x, 18 + 18 * y));
        
        // Handler slot 4 is container index 4, the last chamber slot, so player slots start at
        // index 5.
        func_75146_a(new SlotItemHandler(handler, 4, 108, 27));
        
        // Player inventory slots 9 to 35 form the three main rows; the hotbar slots 0 to 8 follow.
        for(int y = 0; y < 3; ++y)
            for(int x = 0; x < 9; ++x)
                func_75146_a(new Slot(player, x + y * 9 + 9, 8 + x * 18, 65 + y * 18));
        
        for(int x = 0; x < 9; ++x)
            func_75146_a(new Slot(player, x, 8 + x * 18, 123));
    }
    
    public boolean func_75145_c(EntityPlayer playerIn) {
        return tileentity.isUsableByPlayer(playerIn);
    }
    
    public void func_75137_b(int id, int data) {
        tileentity.setField(id, data);
    }

    /**
     * Only field 0 is sent from here, and progress is updated after the loop so every listener
     * sees the same change.
     */
    public void func_75142_b() {
        super.func_75142_b();
        for(IContainerListener listener : field_75149_d) {
            if(progress != tileentity.getField(0)) listener.func_71112_a(this, 0, tileentity.getField(0));
        }
        progress = tileentity.getField(0);
    }
    
    /**
     * Indices below 5 are chamber slots and move into the player slots, filled from the end. A
     * player stack goes to container slots 0 and 1, slot 2 or slot 3 depending on the first
     * RECIPES input position Util.isInput matches; the end index is exclusive, and a stack
     * matching none stays put.
     */
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(index);
        
        if(slot != null && slot.func_75216_d()) {
            ItemStack slotStack = slot.func_75211_c();
            result = slotStack.func_77946_l();
            
            if(index < 5) {
                if(!func_75135_a(slotStack, 5, field_75151_b.size(), true)) return ItemStack.field_190927_a;
                slot.func_75220_a(slotStack, result);
            } else if(Util.isInput(TileEntityBigCompactChamber.RECIPES, 0, result)) {
                if(!func_75135_a(slotStack, 0, 2, false)) return ItemStack.field_190927_a;
            } else if(Util.isInput(TileEntityBigCompactChamber.RECIPES, 1, result)) {
                if(!func_75135_a(slotStack, 2, 3, false)) return ItemStack.field_190927_a;
            } else if(Util.isInput(TileEntityBigCompactChamber.RECIPES, 2, result)) {
                if(!func_75135_a(slotStack, 3, 4, false)) return ItemStack.field_190927_a;
            } else return ItemStack.field_190927_a;
            
            // An emptied source slot is set to the empty stack; otherwise it is marked changed so
            // the new count syncs.
            if(slotStack.func_190926_b())
                slot.func_75215_d(ItemStack.field_190927_a);
            else
                slot.func_75218_e();
        }
        return result;
    }
}
