/*
 * Connects the fusion chamber's item handler and the player inventory in one container, and keeps
 * six integer tile entity fields in step with listeners. The constructor lays out four fixed
 * chamber slots, 54 side slots and 36 player slots. func_75142_b sends each field from getField
 * that changed since its previous call, and func_75137_b writes received values back through
 * setField. func_82846_b moves a slot's stack between the chamber and the player inventory:
 * chamber stacks go to the player slots, and player stacks go to chamber ranges chosen by recipe
 * role (catalyst, ingredient or injector).
 */
package mirito.chambers.fusion;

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

@SuppressWarnings("ForLoopReplaceableByForEach")
public class ContainerFusionChamber extends Container {
    
    private final TileEntityFusionChamber tileentity;
    /**
     * These hold tile entity fields 0 to 5 as seen at the last func_75142_b call. They start at 0,
     * so any field that is non-zero gets sent on the first call.
     */
    private int progress;
    private int energy1;
    private int energy2;
    private int energy3;
    private int archive;
    private int errorCode;
    
    public ContainerFusionChamber(InventoryPlayer player, TileEntityFusionChamber tileentity) {
        
        this.tileentity = tileentity;        
        
        // func_82846_b reaches these four slots both by handler constants (CATALYST_INPUT,
        // BATTERY_SLOT) and by the raw container indices 0 and 3. The call order here and those
        // constants must therefore stay aligned.
        IItemHandler handler = tileentity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        
        this.func_75146_a(new SlotItemHandler(handler,  TileEntityFusionChamber.CATALYST_INPUT,  80,  -9));
        this.func_75146_a(new SlotItemHandler(handler,  TileEntityFusionChamber.RESULTS_OUTPUT,  80,  25));
        this.func_75146_a(new SlotItemHandler(handler,  TileEntityFusionChamber.PEDESTAL_SLOT,  80,  78));
        this.func_75146_a(new SlotItemHandler(handler,  TileEntityFusionChamber.BATTERY_SLOT,  80,  99));

        // This first side grid covers handler indices 4 to 30. The loop variable x picks the
        // screen row (x * 16 - 28) and y picks the column (8 + y * 19), so each group of nine is a
        // vertical column. For example, index 13 (x 0, y 1) sits at (27, -28).
        for (int y = 0 ; y < 3 ; ++y) {
            for (int x = 0 ; x < 9 ; ++x) {

                this.func_75146_a(new SlotItemHandler(handler, 4 + x + y * 9, 8 + y * 19, (x * 16) - 28));
            }
        }
        
        // The second side grid continues with handler indices 31 to 57 in columns at 114, 133 and
        // 152, bringing the chamber part to 58 slots before the player slots.
        for (int y = 0 ; y < 3 ; ++y) {
            for (int x = 0 ; x < 9 ; ++x) {

                this.func_75146_a(new SlotItemHandler(handler, 31 + x + y * 9, 114 + y * 19, (x * 16) - 28));
            }
        }
        
        // The player main inventory, indices 9 to 35, fills three rows starting at y 121; the
        // hotbar, indices 0 to 8, follows at y 179.
        for(int y = 0; y<3; ++y) {
            for (int x = 0; x < 9; ++x) {

                this.func_75146_a(new Slot(player, x + y * 9 + 9, 8 + x * 18, 121 + y * 18)); 
            }
        }

        for(int x = 0; x<9; ++x) {

            this.func_75146_a(new Slot(player, x, 8 + x * 18, 179));
        }
    }

    public boolean func_75145_c(EntityPlayer playerIn) {

        return tileentity.isUsableByPlayer(playerIn);
    }
    
    /**
     * Writes a received (id, data) pair straight into the tile entity, so ids follow the same 0 to
     * 5 numbering that func_75142_b sends.
     */
    @Override
    public void func_75137_b(int id, int data)
    {
    	this.tileentity.setField(id, data);
    }
    
    
    @Override
    public void func_75142_b()
    {
    	super.func_75142_b();

    	// Each listener is compared against the cache from the previous call, and the cache is
    	// refreshed only after the loop. This way every listener receives the same set of changed
    	// fields; refreshing inside the loop would leave the later listeners without updates.
    	for (IContainerListener listener : this.field_75149_d) 
    	{
            if (this.progress != this.tileentity.getField(0))
            {
                listener.func_71112_a(this, 0, this.tileentity.getField(0));
            }
                   
            if (this.energy1 != this.tileentity.getField(1))
            {
                listener.func_71112_a(this, 1, this.tileentity.getField(1));
            }
            
            if (this.energy2 != this.tileentity.getField(2))
            {
                listener.func_71112_a(this, 2, this.tileentity.getField(2));
            }
            
            if (this.energy3 != this.tileentity.getField(3))
            {
                listener.func_71112_a(this, 3, this.tileentity.getField(3));
            }
            
            if (this.archive != this.tileentity.getField(4))
            {
                listener.func_71112_a(this, 4, this.tileentity.getField(4));
            }
            
            if (this.errorCode != this.tileentity.getField(5))
            {
                listener.func_71112_a(this, 5, this.tileentity.getField(5));
            }
        }

        this.progress = this.tileentity.getField(0);
        this.energy1 = this.tileentity.getField(1);
        this.energy2 = this.tileentity.getField(2);
        this.energy3 = this.tileentity.getField(3);
        this.archive = this.tileentity.getField(4);
        this.errorCode = this.tileentity.getField(5);
    }

    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {

        ItemStack result = ItemStack.field_190927_a;
        Slot slot =  this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {

            ItemStack slotStack = slot.func_75211_c();
            result = slotStack.func_77946_l();

            // Slots below CONTAINER_SIZE belong to the chamber. Their stacks are offered to the
            // player range, from CONTAINER_SIZE to the end of field_75151_b, with the last
            // argument true.
            if (index < TileEntityFusionChamber.CONTAINER_SIZE) {

                if (!this.func_75135_a(slotStack, TileEntityFusionChamber.CONTAINER_SIZE, this.field_75151_b.size(), true)) {

                    return ItemStack.field_190927_a;
                }

                slot.func_75220_a(slotStack, result);

            } else {
				
				// Without Draconic Evolution, nothing moves from the player inventory into the
				// chamber and an empty stack is returned.
				if (!Loader.isModLoaded("draconicevolution")) {return ItemStack.field_190927_a;}
                
                // Catalysts are tested first. An item that is both catalyst and ingredient
                // therefore goes to the catalyst slot, and only falls back to the input slots when
                // the catalyst slot holds another item.
                if (RecipesFusionChamber.isCatalyst(result)) {

                    // Catalyst slot taken by another item: the stack may only go to the input slots
                    if (!( result.func_77969_a(field_75151_b.get(TileEntityFusionChamber.CATALYST_INPUT).func_75211_c()) || field_75151_b.get(TileEntityFusionChamber.CATALYST_INPUT).func_75211_c().func_190926_b())) {

                        if (RecipesFusionChamber.isIngredient(result)) {

                            if (!this.func_75135_a(slotStack, 4, TileEntityFusionChamber.CONTAINER_SIZE, false)) {

                                return ItemStack.field_190927_a;
                            }

                        } else {

                            return ItemStack.field_190927_a;
                        }

                    } else if (!( result.func_77969_a(field_75151_b.get(TileEntityFusionChamber.BATTERY_SLOT).func_75211_c()) || field_75151_b.get(TileEntityFusionChamber.BATTERY_SLOT).func_75211_c().func_190926_b())) {

                        // This branch runs when the catalyst slot is empty or holds the same item
                        // but BATTERY_SLOT holds a different item; the stack may then only go to
                        // index range 0 to 1.
                        if (!this.func_75135_a(slotStack, 0, 1, false)) {

                            return ItemStack.field_190927_a;
                            
                        }

                    } else {

                        // Slots 0 and 3 are both free for it: slot 0 first, slot 3 (injectors) after.
                        if (!this.func_75135_a(slotStack, 0, 1, false) && !this.func_75135_a(slotStack, 3, 4, false)) {

                            return ItemStack.field_190927_a;
                        }
                    }  

                } else if (RecipesFusionChamber.isIngredient(result)) {

                    // Ingredients that are not catalysts fill the side input range, from index 4
                    // up to CONTAINER_SIZE.
                    if (!this.func_75135_a(slotStack, 4, TileEntityFusionChamber.CONTAINER_SIZE, false)) {

                        return ItemStack.field_190927_a;
                    }  

                } else if (Util.isInject(result)) {

                    // Items accepted by Util.isInject may only go to index range 3 to 4.
                    if (!this.func_75135_a(slotStack, 3, 4, false)) {

                        return ItemStack.field_190927_a;
                    } 
                    
                } else {
                    
                    // Any other item stays in the player inventory, and the method returns an
                    // empty stack.
                    return ItemStack.field_190927_a;
                }
            }

            // slotStack is the slot's own stack, not the copy held in result. If func_190926_b is
            // true for it afterwards, the slot gets the empty stack; otherwise func_75218_e runs.
            if (slotStack.func_190926_b()) {

                slot.func_75215_d(ItemStack.field_190927_a);
                
            } else {
                
                slot.func_75218_e();
            }
        }

        return result;
    }
}
