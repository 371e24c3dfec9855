/*
 * Builds the chamber's container: eight machine slots backed by the tile entity's item handler,
 * followed by the player's 27 main slots and 9 hotbar slots. Each tick it compares three tile
 * fields with cached copies and sends any changed ones to listeners. On the client, received
 * values are written back through setField. Shift-clicks move machine stacks to the player
 * inventory, and route player stacks into machine slots according to whether the item is ash, a
 * recipe center input or an outside modifier.
 */
package mirito.chambers.alchemy;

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

public class ContainerAlchemyChamber extends Container {
	private final TileEntityAlchemyChamber tileentity;
	private int progress;
	private int ember;
	private int ash;
	private int ticky = 0;

	public ContainerAlchemyChamber(InventoryPlayer player, TileEntityAlchemyChamber tileentity) {
		this.tileentity = tileentity;
		IItemHandler handler = tileentity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
		// Container indices 0-7 map one-to-one to handler slots 0-7, which the index < 8 test and
		// the slot ranges in transferStackInSlot rely on.
		this.func_75146_a(new SlotItemHandler(handler, 0, 54, 25));
		this.func_75146_a(new SlotItemHandler(handler, 1, 36, 25));
		this.func_75146_a(new SlotItemHandler(handler, 2, 54, 7));
		this.func_75146_a(new SlotItemHandler(handler, 3, 72, 25));
		this.func_75146_a(new SlotItemHandler(handler, 4, 54, 43));
		this.func_75146_a(new SlotItemHandler(handler, 5, 145, 15));
		this.func_75146_a(new SlotItemHandler(handler, 6, 145, 33));
		this.func_75146_a(new SlotItemHandler(handler, 7, 116, 25));

		for (int y = 0; y < 3; ++y) {
			for (int x = 0; x < 9; ++x) {
				// The inventory index x + y*9 + 9 skips hotbar indices 0-8; for example, row 1
				// column 2 is index 20, drawn at (44, 83).
				this.func_75146_a(new Slot(player, x + y * 9 + 9, 8 + x * 18, 65 + y * 18));
			}
		}

		for (int x = 0; x < 9; ++x) {
			// Hotbar indices 0-8 form one row at y 123, below the main grid.
			this.func_75146_a(new Slot(player, x, 8 + x * 18, 123));
		}
	}

	@Override
	public boolean func_75145_c(EntityPlayer playerIn) {
		return this.tileentity.isUsableByPlayer(playerIn);
	}

	@Override
	public void func_75137_b(int id, int data) {
		this.tileentity.setField(id, data);
	}

	@Override
	public void func_75142_b() {
		super.func_75142_b();

		for (IContainerListener listener : this.field_75149_d) {
			// Periodically invalidate the cached values so they get resent
			if (ticky >= 10) {
				this.progress = -42069;
				this.ember = -42069;
				this.ash = -42069;
				ticky = 0;
			} else {
				ticky++;
			}
			if (this.progress != this.tileentity.getField(0)) {
				listener.func_71112_a(this, 0, this.tileentity.getField(0));
			}
			if (this.ember != this.tileentity.getField(1)) {
				listener.func_71112_a(this, 1, this.tileentity.getField(1));
			}
			if (this.ash != this.tileentity.getField(2)) {
				listener.func_71112_a(this, 2, this.tileentity.getField(2));
			}
		}
		// The caches are refreshed only after the loop, so every listener is compared against the
		// same previous values.
		this.progress = this.tileentity.getField(0);
		this.ember = this.tileentity.getField(1);
		this.ash = this.tileentity.getField(2);
	}

	/**
	 * Take a stack from the specified inventory slot.
	 */
	@Override
	public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
		ItemStack result = ItemStack.field_190927_a;
		Slot slot = this.field_75151_b.get(index);
		if (slot != null && slot.func_75216_d()) {
			ItemStack slotStack = slot.func_75211_c();
			result = slotStack.func_77946_l();
			// Machine stacks go into the player range from 8 to the end, filled from the last slot
			// backwards, which reaches the hotbar first.
			if (index < 8) {
				if (!this.func_75135_a(slotStack, 8, this.field_75151_b.size(), true)) {
					return ItemStack.field_190927_a;
				}

				slot.func_75220_a(slotStack, result);
			} else {
				// Without embers, player stacks are never shift-moved into the machine.
				if (!Loader.isModLoaded("embers")) {
					return ItemStack.field_190927_a;
				}
				boolean modifier = RecipesAlchemyChamber.isModifier(result);
				// Ash goes only to slot 5. A center input that is also a modifier may fill slots
				// 0-4, a center-only input goes only to slot 0, a modifier-only item goes to slots
				// 1-4, and anything else stays where it is.
				if (result.func_77969_a(new ItemStack(Util.ASH))) {
					if (!this.func_75135_a(slotStack, 5, 6, false)) {
						return ItemStack.field_190927_a;
					}
				} else if (RecipesAlchemyChamber.isInput(result)) {
					if (modifier) {
						if (!this.func_75135_a(slotStack, 0, 5, false)) {
							return ItemStack.field_190927_a;
						}
					} else if (!this.func_75135_a(slotStack, 0, 1, false)) {
						return ItemStack.field_190927_a;
					}
				} else if (modifier) {
					if (!this.func_75135_a(slotStack, 1, 5, false)) {
						return ItemStack.field_190927_a;
					}
				} else {
					return ItemStack.field_190927_a;
				}
			}

			// An emptied source slot is set to the empty stack; otherwise the slot is just marked
			// as changed.
			if (slotStack.func_190926_b()) {
				slot.func_75215_d(ItemStack.field_190927_a);
			} else {
				slot.func_75218_e();
			}
		}

		return result;
	}
}
