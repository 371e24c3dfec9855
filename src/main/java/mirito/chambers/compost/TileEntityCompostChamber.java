/*
 * Runs a 20-slot compost machine on the server: slots 0-9 take compostable inputs, slots 10-19
 * receive outputs, and cookTime counts ticks until a whole input stack is converted at once. The
 * item handler is exposed as a capability on every side and is saved to NBT along with cookTime.
 * The GUI sees progress as a percentage from getField, which the client stores in progress through
 * setField. Without Actually Additions nothing can be inserted and the tick does no work.
 */
package mirito.chambers.compost;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class TileEntityCompostChamber extends TileEntity implements ITickable
{
	/**
	 * Extraction is inherited, so any slot can be emptied through the capability; only insertion
	 * is filtered.
	 */
	public ItemStackHandler handler = new ItemStackHandler(20)
	{
		@Nonnull
		@Override
		public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate)
		{
			// Rejected stacks come back whole, which keeps slots 10-19 closed to outside
			// insertion. The tick's own writes use setStackInSlot and change counts in place,
			// which skips this filter.
			if(Loader.isModLoaded("actuallyadditions") && slot < 10 && RecipesCompostChamber.isPossibleInput(stack))
			{
				return super.insertItem(slot, stack, simulate);
			}
			else
			{
				return stack;
			}
		}

		@Override
		protected void onContentsChanged(int slot)
		{			
			TileEntityCompostChamber.this.func_70296_d();
		}
	};


	
	private String customName;
	public int progress = 0;
	public int cookTime = 0;
	/**
	 * This is evaluated once, when the class loads. The value 1 keeps getField from dividing when
	 * the compost mod is absent.
	 */
	public static final int cookTimeMax = Loader.isModLoaded("actuallyadditions") ? 300:1;

	
	@Override
	public boolean hasCapability(Capability<?> capability, EnumFacing facing)
	{
		if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
			return true;
		return super.hasCapability(capability, facing);
	}


	@Override
	public <T> T getCapability(Capability<T> capability, EnumFacing facing)
	{
		if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
			return (T) handler;
		return super.getCapability(capability, facing);
	}

	
	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound compound)
	{
		super.func_189515_b(compound);
		compound.func_74782_a("Inventory", handler.serializeNBT());
		compound.func_74768_a("CookTime", cookTime);
		// Stores the display component's text. Reading back assigns customName only when
		// the key exists.
		compound.func_74778_a("Name", this.func_145748_c_().func_150260_c());
		return compound;
	}
	
	@Override
	public void func_145839_a(NBTTagCompound compound)
	{	
		super.func_145839_a(compound);
		handler.deserializeNBT(compound.func_74775_l("Inventory"));
		cookTime = compound.func_74762_e("CookTime");
		if(compound.func_74764_b("Name"))
		{
			this.customName = compound.func_74779_i("Name");
		}
	}
	

	// Composts inputs from slots 0-9 into slots 10-19 once cookTime reaches cookTimeMax
	@Override
	public void func_73660_a()
	{
		if(!field_145850_b.field_72995_K)
		{
		if(Loader.isModLoaded("actuallyadditions"))
		{
		for(int currentSlot = 0; currentSlot < 10; currentSlot++)
		{
			if(!handler.getStackInSlot(currentSlot).func_190926_b())
			{
				// Takes the first output slot that is empty, or that is below 64 and can hold one
				// more of this recipe's output; a slot holding a different item is skipped.
				for(int openSlot = 10; openSlot < 20; openSlot++)
				{
					boolean empty = handler.getStackInSlot(openSlot).func_190926_b();
					if(empty || handler.getStackInSlot(openSlot).func_190916_E() < 64)
					{
						ItemStack output = RecipesCompostChamber.getRecipe(this.handler.getStackInSlot(currentSlot));
						if(empty  || (handler.getStackInSlot(openSlot).func_190916_E() + output.func_190916_E() <= 64 && handler.getStackInSlot(openSlot).func_77969_a(output)))
						{
							// cookTime grows by one each tick while some input has room, so with
							// the 300 limit a batch fires on the tick after 300 increments.
							if(this.cookTime >= cookTimeMax)
							{
								// Converts the whole input stack in this one tick, one output per
								// input item, moving on to later output slots as each one fills.
								// Example: 3 inputs each giving 1 output, with slot 10 holding 62
								// of it. Slot 10 reaches 64, the third item breaks out to slot 11,
								// which is empty and takes it, and the input count reaches 0.
								for(int nextSlot = openSlot; nextSlot < 20; nextSlot++)
								{
									for(int toCraft = handler.getStackInSlot(currentSlot).func_190916_E(); toCraft > 0; toCraft--)
									{
										empty = handler.getStackInSlot(nextSlot).func_190926_b();
										if(empty || ((handler.getStackInSlot(nextSlot).func_190916_E() + output.func_190916_E() <= 64 && handler.getStackInSlot(nextSlot).func_77969_a(output))))
										{
										if(empty)
										{
											handler.setStackInSlot(nextSlot, output.func_77946_l());
										}
										else
										{
											handler.getStackInSlot(nextSlot).func_190917_f(output.func_190916_E());
										}
										handler.getStackInSlot(currentSlot).func_190918_g(1);
										// The last input item has been used, so the batch is
										// complete.
										if(toCraft == 1)
										{
											this.cookTime = 0;
											return;
										}
										}
										else
										{
											break;
										}
									}
								}
								this.cookTime = 0;
								return;
							}
							else
							{
								this.cookTime += 1;
								func_70296_d();
								return;
							}
						}
					}
				}
			}
		}
		// Reached only when no input had room anywhere, so any partial progress is lost.
		this.cookTime = 0;
		return;
		}	
		}	
	}

	@Override
	public ITextComponent func_145748_c_()
	{
		return new TextComponentTranslation("container.compost_chamber");
		}


	public boolean isUsableByPlayer(EntityPlayer player)
	{
		if (this.field_145850_b.func_175625_s(this.field_174879_c) != this)
		{
			return false;
		}
		else
		{
			// The container stays open only while this tile is still at its position and the
			// player is within 8 blocks of the block centre, since 64 is the squared distance.
			return player.func_70092_e(this.field_174879_c.func_177958_n() + 0.5D, this.field_174879_c.func_177956_o() + 0.5D, this.field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
		}
	}


	public int getField(int id)
	{
		// The id is ignored and the result is a percentage; for example, cookTime 150 of 300 gives
		// 50.
		return cookTimeMax == 1 ? 0:(this.cookTime * 100 / cookTimeMax);
	}
	
	public void setField(int id, int value)
	{
		// Stores whatever value arrives under any id; this is the client copy the GUI reads.
		progress = value;
	}
	
}
