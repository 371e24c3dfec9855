/*
 * Builds the compost chamber's container over the tile's item handler, with handler slots 0 to 9
 * as inputs and 10 to 19 as outputs, followed by the player's 36 slots from container index 20.
 * func_75142_b sends tile field 0 to listeners when it changes, and func_82846_b moves stacks by
 * the same split at index 20.
 */
package mirito.chambers.compost;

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
 * Container for the compost chamber: 20 tile slots, then 36 player slots.
 */
public class ContainerCompostChamber extends Container
{
	private final TileEntityCompostChamber tileentity;
	/**
	 * Field 0 as last sent; because it starts at 0, an initial 0 is never pushed.
	 */
	private int progress;

	public ContainerCompostChamber(InventoryPlayer player, TileEntityCompostChamber tileentity)
	{
		this.tileentity = tileentity;
		IItemHandler handler = tileentity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);

		// Inputs 0-9 fill the two rows above the progress bar, outputs 10-19 the two rows below.
		for (int y = 0; y < 2; y++)
		{
			for (int x = 0; x < 5; x++)
			{
				// For y 1, x 4 this is handler slot 9 at (116, 32).
				this.func_75146_a(new SlotItemHandler(handler, x + y * 5, 44 + x * 18, 14 + y * 18));
			}
		}
		for (int y = 0; y < 2; y++)
		{
			for (int x = 0; x < 5; x++)
			{
				// Offset by 10, so y 1, x 4 is handler slot 19 at (116, 87), below the bar.
				this.func_75146_a(new SlotItemHandler(handler, 10 + x + y * 5, 44 + x * 18, 69 + y * 18));
			}
		}

		// Container indices 20 to 46 are player inventory slots 9 to 35, and 47 to 55 the hotbar.
		for (int y = 0; y < 3; y++)
		{
			for (int x = 0; x < 9; x++)
			{
				this.func_75146_a(new Slot(player, x + y * 9 + 9, 8 + x * 18, 108 + y * 18));
			}
		}
		for (int x = 0; x < 9; x++)
		{
			this.func_75146_a(new Slot(player, x, 8 + x * 18, 166));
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
			if (this.progress != this.tileentity.getField(0))
			{
				listener.func_71112_a(this, 0, this.tileentity.getField(0));
			}
		}
		// Set after the loop so every listener is compared with the same old value.
		this.progress = this.tileentity.getField(0);
	}

	@Override
	public ItemStack func_82846_b(EntityPlayer playerIn, int index)
	{
		ItemStack result = ItemStack.field_190927_a;
		Slot slot = this.field_75151_b.get(index);

		if (slot != null && slot.func_75216_d())
		{
			ItemStack slotStack = slot.func_75211_c();
			// The copy keeps the pre-move count for the return value.
			result = slotStack.func_77946_l();

			// Chamber slots go to the player range, filled from its end.
			if (index < 20)
			{
				if (!this.func_75135_a(slotStack, 20, this.field_75151_b.size(), true))
				{
					return ItemStack.field_190927_a;
				}

				slot.func_75220_a(slotStack, result);
			}
			else
			{
				// Only compostable items go in, and only into the input slots 0-9.
				if (!Loader.isModLoaded("actuallyadditions"))
				{
					// Without actuallyadditions loaded, player stacks never go into the chamber.
					return ItemStack.field_190927_a;
				}
				if (!RecipesCompostChamber.isPossibleInput(slotStack))
				{
					return ItemStack.field_190927_a;
				}
				// End 10 is exclusive, so outputs 10 to 19 never receive items here.
				if (!this.func_75135_a(slotStack, 0, 10, false))
				{
					return ItemStack.field_190927_a;
				}
			}

			// Emptied stacks are replaced by the empty stack; others just mark the slot changed.
			if (slotStack.func_190926_b())
			{
				slot.func_75215_d(ItemStack.field_190927_a);
			}
			else
			{
				slot.func_75218_e();
			}
		}

		return result;
	}
}
