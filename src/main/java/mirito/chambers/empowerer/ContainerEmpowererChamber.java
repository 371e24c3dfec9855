/*
 * Links the empowerer chamber's six item slots with the player inventory and syncs four tile
 * values to the client. detectAndSendChanges compares the tile's fields 0-3 with cached copies and
 * sends only the ones that changed, while a counter periodically clears three of the caches so
 * those values are sent again. On the client, updateProgressBar hands each value to the tile's
 * setField. Shift-clicking moves items out of the chamber into the player inventory, or into the
 * one chamber slot whose recipe role first accepts the item.
 */
package mirito.chambers.empowerer;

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

public class ContainerEmpowererChamber extends Container
{
	private final TileEntityEmpowererChamber tileentity;
	private int progress, energy1, energy2, energyUse, color;
	private int ticky = 0;

	public ContainerEmpowererChamber(InventoryPlayer player, TileEntityEmpowererChamber tileentity)
	{
		this.tileentity = tileentity;
		IItemHandler handler = tileentity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);

		// Chamber slots are 0 centre, 1 left, 2 top, 3 right, 4 bottom and 5 to the right of the
		// cross; container indices 0-5 equal handler slots 0-5.
		func_75146_a(new SlotItemHandler(handler, 0, 54, 39));
		func_75146_a(new SlotItemHandler(handler, 1, 24, 39));
		func_75146_a(new SlotItemHandler(handler, 2, 54, 9));
		func_75146_a(new SlotItemHandler(handler, 3, 84, 39));
		func_75146_a(new SlotItemHandler(handler, 4, 54, 69));
		func_75146_a(new SlotItemHandler(handler, 5, 133, 39));
		
		for (int y = 0; y < 3; y++)
		{
			for (int x = 0; x < 9; x++)
			{
				// The main inventory rows become container slots 6-32, and the hotbar below
				// becomes slots 33-41.
				this.func_75146_a(new Slot(player, x + y * 9 + 9, 8 + x * 18, 99 + y * 18));
			}
		}

		for (int x = 0; x < 9; x++)
		{
			this.func_75146_a(new Slot(player, x, 8 + x * 18, 157));
		}
	}

	@Override
	public boolean func_75145_c(EntityPlayer playerIn)
	{		
		return tileentity.isUsableByPlayer(playerIn);
	}
	
	@Override
	public void func_75137_b(int id, int data)
	{
		tileentity.setField(id, data);
	}

	
	@Override
	public void func_75142_b()
	{
		super.func_75142_b();

		for (IContainerListener listener : this.field_75149_d)
		{	
			// Every few calls, invalidate the cached values so they are sent again
			if(ticky >= 10)
			{
				progress = -42069;
				energy1 = -42069;
				energy2 = -42069;
				ticky = 0;
			}
			else
			{
				ticky ++;
			}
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
			if (this.color != this.tileentity.getField(3))
			{
				listener.func_71112_a(this, 3, this.tileentity.getField(3));
			}
		}
		// The caches are updated after the loop so that every listener is compared against the
		// same previous values.
		this.progress = this.tileentity.getField(0);
		this.energy1 = this.tileentity.getField(1);
		this.energy2 = this.tileentity.getField(2);
		this.color = this.tileentity.getField(3);
	}
	
	
	@Override
	public ItemStack func_82846_b(EntityPlayer playerIn, int index)
	{
		ItemStack result = ItemStack.field_190927_a;
		Slot slot = this.field_75151_b.get(index);

		if (slot != null && slot.func_75216_d())
		{
			ItemStack slotStack = slot.func_75211_c();
			result = slotStack.func_77946_l();
		
			if(index < 6)
			{
				// Reverse order fills from the end of the list, so the hotbar is tried before the
				// main inventory.
				if (!this.func_75135_a(slotStack, 6, this.field_75151_b.size(), true))
				{
					return ItemStack.field_190927_a;
				}

				// Reports the moved amount to the slot.
				slot.func_75220_a(slotStack, result);
			}
			else
			{
				if(!Loader.isModLoaded("actuallyadditions"))
				{
					return ItemStack.field_190927_a;
				}			
				
				// Roles are checked in order, centre first and then stands one to four. The item
				// goes only into the first role that any recipe accepts, even if that slot is
				// full, and slot 5 is never a target.
				if(RecipesEmpowererChamber.isInput(result, 0))
				{
					if (!this.func_75135_a(slotStack, 0, 1, false))
					{
						return ItemStack.field_190927_a;
					}
				}
				else if(RecipesEmpowererChamber.isInput(result, 1))
				{
					if (!this.func_75135_a(slotStack, 1, 2, false))
					{
						return ItemStack.field_190927_a;
					}
				}
				else if(RecipesEmpowererChamber.isInput(result, 2))
				{
					if (!this.func_75135_a(slotStack, 2, 3, false))
					{
						return ItemStack.field_190927_a;
					}
				}
				else if(RecipesEmpowererChamber.isInput(result, 3))
				{
					if (!this.func_75135_a(slotStack, 3, 4, false))
					{
						return ItemStack.field_190927_a;
					}
				}
				else if(RecipesEmpowererChamber.isInput(result, 4))
				{
					if (!this.func_75135_a(slotStack, 4, 5, false))
					{
						return ItemStack.field_190927_a;
					}
				}
				else
				{
					return ItemStack.field_190927_a;
				}
			}
			
			// An emptied source slot is set to the empty stack; otherwise the slot is told its
			// contents changed.
			if (slotStack.func_190926_b())
			{
				slot.func_75215_d(ItemStack.field_190927_a);
			}
			else
			{
				slot.func_75218_e();
			}
	
		}

		// Returns a copy of the stack as it was before the move; an empty result means nothing was
		// moved.
		return result;
	}
}
