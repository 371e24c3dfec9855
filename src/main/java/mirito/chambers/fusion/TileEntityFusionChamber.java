/*
 * A ticking block entity that runs fusion recipes from its own inventory. On the server each tick
 * it can move a full energy buffer into the archive counter, collect slots 4 to 57 as ingredients,
 * and ask RecipesFusionChamber for a match. It then turns that match into an errorCode and
 * advances progress, first as a charge percentage and then as crafting steps. When crafting
 * completes, it takes the energy, catalyst and claimed ingredients and fills the output slot. The
 * inventory and energy are exposed through Forge capabilities, while getField and setField pack
 * the state into ints.
 */
package mirito.chambers.fusion;

import java.util.LinkedHashMap;
import java.util.Map;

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
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import mirito.chambers.CustomEnergyStorage;
import mirito.chambers.Util;

public class TileEntityFusionChamber extends TileEntity implements ITickable {
	
	private CustomEnergyStorage storage = new CustomEnergyStorage(1000000000, Integer.MAX_VALUE, 0);
	
	/**
	 * Slots 0 to 3 have fixed roles, and slots 4 to 57 hold ingredients.
	 */
	public ItemStackHandler handler = new ItemStackHandler(TileEntityFusionChamber.CONTAINER_SIZE) {

		public int getSlotLimit(int slot) {
			switch (slot) {
			case CATALYST_INPUT: 
			case RESULTS_OUTPUT: 
				return 64;
			case PEDESTAL_SLOT:
				return 4;
			case BATTERY_SLOT:
				return 54;
			default :
				// An ingredient slot opens only when the battery slot's func_190916_E exceeds slot
				// minus 4. For example, 3 there opens slots 4, 5 and 6, but not slot 7.
				return handler.getStackInSlot(BATTERY_SLOT).func_190916_E() > slot - 4 ? 64 : 0; //TODO 4 should not be magic
			}
		}
		
		@Override
		@Nonnull
		public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
			// Without draconicevolution loaded, every insertion is refused.
			if (!Loader.isModLoaded("draconicevolution"))  return stack;	
			switch (slot) {
				case CATALYST_INPUT:
					if (!RecipesFusionChamber.isCatalyst(stack)) return stack;
					break;
				case RESULTS_OUTPUT: 
					return stack;
				case PEDESTAL_SLOT: 
					break;
				case BATTERY_SLOT: 
					if (!Util.isInject(stack)) return stack;
					break;
				default :
					if (!RecipesFusionChamber.isIngredient(stack)) return stack;
			} 
			return super.insertItem(slot, stack, simulate);
		}

		@Override
		protected void onContentsChanged(int slot) {
			func_70296_d();
		}
		
	};

	@Override
	public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
		// Both capabilities are offered on every side, whatever the facing.
		if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return true;
		if (capability == CapabilityEnergy.ENERGY) return true;
        return super.hasCapability(capability, facing);
    }
	
	@Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
		if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return (T)handler;
		if (capability == CapabilityEnergy.ENERGY) return (T) storage;
        return super.getCapability(capability, facing);
    }
	
	private String customName;
	public int progress = 0; //1-100: energy charge percent, 101-1102: crafting
	/**
	 * The count of full buffers moved out of storage; the tick's energy maths values each one at
	 * 1000000000.
	 */
	public int archive = 0; 
	/**
	 * Negative values block crafting, except -3. Other values hold the battery tier minus the
	 * recipe tier.
	 */
	public int errorCode = 0 ;

    public static final int CONTAINER_SIZE = 58;
    public static final int CATALYST_INPUT = 0;
    public static final int RESULTS_OUTPUT = 1;
    public static final int PEDESTAL_SLOT = 2;
    public static final int BATTERY_SLOT = 3;
    public static final long MAX_ENERGY = 10001000000000L;
  
    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74782_a("Inventory", handler.serializeNBT());
        compound.func_74768_a("Progress", progress);
        compound.func_74768_a("Archive", archive);
        compound.func_74768_a("Energy", storage.get()); 
        compound.func_74778_a("Name", this.func_145748_c_().func_150260_c());
        return compound;
    }

	@Override
	public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        handler.deserializeNBT(compound.func_74775_l("Inventory"));
        storage.set(compound.func_74762_e("Energy"));
        progress = compound.func_74762_e("Progress");
        archive = compound.func_74762_e("Archive");
        if (compound.func_74764_b("Name")) this.customName = compound.func_74779_i("Name");
    }

    public void func_73660_a() {
        if (!this.field_145850_b.field_72995_K && Loader.isModLoaded("draconicevolution")) {
        	int archiveMax = 0;
        	if (handler.getStackInSlot(PEDESTAL_SLOT).func_190916_E() > 0) { //a full buffer is moved into the archive, up to 10^count times
        		// archiveMax is 10 to the power of the pedestal count, so 2 pedestals allow 100
        		// archived buffers and the limit of 4 allows 10000.
        		archiveMax = (int) Math.pow(10,handler.getStackInSlot(PEDESTAL_SLOT).func_190916_E());
        		if (archiveMax == 1) archiveMax = 0;
        		// Archiving happens only when storage exactly equals its maximum, and then at most
        		// one buffer per tick.
        		if (storage.get() == storage.getMaxEnergyStored() && archive < archiveMax) {
        			storage.set(0);
        			archive++;
        			func_70296_d();
        		}
        	}
        	Object[] result = new Object[]{null, null, null, null, null};
        	LinkedHashMap<ItemStack, Integer> inputIngredients = new LinkedHashMap<ItemStack, Integer>();
        	if (!handler.getStackInSlot(CATALYST_INPUT).func_190926_b()) {
        		// Every non-empty ingredient slot enters the map with 0 claimed, in slot order.
        		for (int x = 0; x < 54; x++) {
        			if (!handler.getStackInSlot(x + 4).func_190926_b()) inputIngredients.put(handler.getStackInSlot(x + 4),0);
        		}
        		if (!inputIngredients.isEmpty()) result = RecipesFusionChamber.getRecipe(handler.getStackInSlot(CATALYST_INPUT), inputIngredients);	
        	}
        	errorCode = 0;
        	// The checks below overwrite one another, so the last that applies wins: -1, then -2,
        	// then -4, then -5-n, then -3.
        	if (result[0] != null) {
    			int batteryTier = handler.getStackInSlot(BATTERY_SLOT).func_77960_j();
    			Long energyRequired = (Long)result[1];
    			Long archiveTotal = archive * 1000000000L;
    			// Capacity is the larger of archiveMax and archive, in units of 1000000000, plus
    			// one buffer. With archiveMax 100, a recipe costing over 101e9 gives -3.
    			if (Math.max(archiveMax * 1000000000L, archiveTotal) + 1000000000L < energyRequired) errorCode = -3;
        		// Encodes the shortfall in battery items: needing 6 with 4 present gives -7.
        		if ((Integer)result[4] > handler.getStackInSlot(BATTERY_SLOT).func_190916_E()) errorCode = -5-((Integer)result[4] - handler.getStackInSlot(BATTERY_SLOT).func_190916_E());
    			if ((Integer)result[4] > 54) errorCode = -4;
        		if (handler.getStackInSlot(BATTERY_SLOT).func_190916_E() > 0 && ((Integer)result[2] > batteryTier)) errorCode = -2;
				if (energyRequired > MAX_ENERGY) errorCode = -1;
				// -3 alone does not stop charging or crafting.
				if (errorCode < 0 && errorCode != -3) {
					progress = 0;
				} else {
        			if (errorCode != -3) errorCode = batteryTier - (Integer)result[2];  
        			if (energyRequired > archiveTotal + storage.get()) { 
        				// The percentage of energy gathered, offset by 1. For example, archive 2
        				// plus storage 5e8 against a cost of 5e9 gives 2.5e9*100/5e9 = 50, so
        				// progress is 51.
        				progress =  1 + (int) ((archiveTotal + storage.get()) * 100 / energyRequired);
        			} else { 
        				if (progress < 101) progress = 101;
        				if (progress < 1101) {
        					// The output is blocked when it holds a non-matching stack or when the
        					// sum would exceed func_77976_d; progress is then held at 102.
        					if (!handler.getStackInSlot(RESULTS_OUTPUT).func_190926_b() && 
        							(!(((ItemStack)result[0]).func_77969_a(handler.getStackInSlot(RESULTS_OUTPUT)) && ItemStack.func_77970_a((ItemStack)result[0], handler.getStackInSlot(RESULTS_OUTPUT))) || 
									((ItemStack)result[0]).func_190916_E() + handler.getStackInSlot(RESULTS_OUTPUT).func_190916_E() > handler.getStackInSlot(RESULTS_OUTPUT).func_77976_d())) {
        						progress = 102;
        					} else {
        						if (progress < 102) progress++;
        						// Each tick adds 2, plus 5, 3 or 1 when the battery tier exceeds
        						// the recipe tier by 3, 2 or 1. A gap of 2 gives 5 per tick, so
        						// the 999 steps from 102 to 1101 take 200 ticks.
        						progress += 2 + (batteryTier - 3 == (Integer)result[2] ? 5 : (batteryTier - 2 == (Integer)result[2] ? 3 : batteryTier - 1 == (Integer)result[2] ? 1 : 0));
        						if (progress  > 1102) progress = 1102;
        					}
    					} else {
							// When the cost exceeds storage, the total is pooled and split back.
							// For example, archive 3 plus 2e8 minus a cost of 1.5e9 leaves 1.7e9,
							// which becomes archive 1 and storage 7e8.
							if (energyRequired.compareTo(Long.valueOf(storage.get())) > 0 ) {
								long remaining = archiveTotal + storage.get() - energyRequired;
								storage.set((int) (remaining % 1000000000L));
								archive = (int) (remaining / 1000000000L);
							} else storage.sub(energyRequired.intValue());
							// Removes the catalyst amount the recipe required, which is result[3].
							handler.getStackInSlot(CATALYST_INPUT).func_190918_g((Integer)result[3]);
							for(Map.Entry<ItemStack,Integer> entry : inputIngredients.entrySet()) {
								    ItemStack itemStack = entry.getKey();
									int amount = entry.getValue();
									// Each map key is the stack taken from a slot, and its claimed
									// amount is removed from the matching slot.
									for (int x = 0; x < 54; x++) {
										if (handler.getStackInSlot(x + 4).equals(itemStack)) handler.getStackInSlot(x + 4).func_190918_g(amount);
									}
							}
							if (handler.getStackInSlot(RESULTS_OUTPUT).func_190926_b()) {
								// A copy is stored so the slot does not share the recipe's output
								// stack.
								handler.setStackInSlot(RESULTS_OUTPUT, ((ItemStack)result[0]).func_77946_l());
							} else handler.getStackInSlot(RESULTS_OUTPUT).func_190917_f(((ItemStack)result[0]).func_190916_E());
							progress = 0;
        				}
						func_70296_d();
        			}
				}
			} else {
				progress = 0; 
				errorCode = 0; //no matching recipe
			}
        }
    }

    public ITextComponent func_145748_c_() {
        return new TextComponentTranslation("container.fusion_chamber");
    }

    public ITextComponent getDisplayName2() {
        return new TextComponentTranslation("container.fusion_chamber2");
    }

	public int getEnergyStored(int id) {
		switch(id) {
			case 1 : 
				// Splits storage into decimal groups so each fits a field: 123456789 gives 6789
				// for id 1, 2345 for id 2 and 1 for id 3.
				return storage.get() % 10000;
			case 2 : 
				return (storage.get() / 10000) % 10000;
			case 3 : 
				return storage.get() / 100000000;
		}
		return 0;
	}

	public void setEnergyStored(int id, int value) {
		switch(id) {
			case 1 : 
				// Each case replaces only its own digit group and keeps the rest. For example,
				// value 1 for id 3 on 23456789 gives 123456789.
				storage.set(storage.get() / 10000 * 10000 + value);
				break;
			case 2 : 
				storage.set(storage.get() / 100000000 * 100000000 + value * 10000 + storage.get() % 10000);
				break;
			case 3 : 
				storage.set(value * 100000000 + storage.get() % 100000000);
				break;
		}
	}

	public int getMaxEnergyStored() {
		return storage.getMaxEnergyStored();
	}

	public int getAllEnergyStored() {
		return storage.get();
	}

	public boolean isUsableByPlayer(EntityPlayer player) {
	     return this.field_145850_b.func_175625_s(this.field_174879_c) == this && player.func_70092_e(this.field_174879_c.func_177958_n() + 0.5D, this.field_174879_c.func_177956_o() + 0.5D, this.field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
	}

	/**
	 * Ids 0 to 5 map to progress, the three energy groups, archive and errorCode; any other id
	 * reads 0.
	 */
	public int getField(int id) {
		switch(id) {
			case 0: return this.progress;
			case 1: return this.getEnergyStored(id);
			case 2: return this.getEnergyStored(id);
			case 3: return this.getEnergyStored(id);
			case 4: return this.archive;
			case 5: return this.errorCode;
		}
		return 0;
	}

	public void setField(int id, int value) {
		switch(id) {
			case 0: this.progress = value; break;
			case 1: this.setEnergyStored(id, value); break;
			case 2: this.setEnergyStored(id, value); break;
			case 3: this.setEnergyStored(id, value); break;
			case 4: this.archive = value; break;
			case 5: this.errorCode = value; break;
		}

	}

}
