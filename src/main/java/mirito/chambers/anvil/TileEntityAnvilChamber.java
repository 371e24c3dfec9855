/*
 * Runs Woot anvil recipes with no die slot, using an ItemStackHandler whose slots 0 to 5 are
 * inputs and slot 6 is output; it is exposed through the item handler capability for any facing.
 * Each tick it collects the non-empty inputs, asks RecipesAnvilChamber for a match, and counts
 * cookTime up while slot 6 has room, crafting once the count reaches 20. getField turns cookTime
 * into a 0 to 100 percentage, and setField stores a value into progress.
 */
package mirito.chambers.anvil;

import java.util.ArrayList;
import java.util.List;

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

public class TileEntityAnvilChamber extends TileEntity implements ITickable {
	
	public ItemStackHandler handler = new ItemStackHandler(7) {
        @Nonnull
        @Override
        public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
        	// Returning the stack unchanged means nothing is inserted. Every insert is refused
        	// when Woot is absent, and slot 6 and any stack that is no Woot recipe input are
        	// always refused.
        	if (!Loader.isModLoaded("woot"))
        		return stack;
        	if (slot >= 6 || !RecipesAnvilChamber.isInput(stack))
        		return stack;
            return super.insertItem(slot, stack, simulate);
        }

        @Override
        protected void onContentsChanged(int slot) {
            TileEntityAnvilChamber.this.func_70296_d();
        }
	};
	
	@Override
	public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
            return true;
        return super.hasCapability(capability, facing);
	}
	
	@Override
	public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
            return (T)handler;
        return super.getCapability(capability, facing);
	}
	
	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound compound) {
		super.func_189515_b(compound);
		compound.func_74782_a("Inventory", handler.serializeNBT());
		compound.func_74768_a("CookTime", cookTime);
        compound.func_74778_a("Name", func_145748_c_().func_150260_c());
        return compound;
	}
	
	@Override
	public void func_145839_a(NBTTagCompound compound) {
		super.func_145839_a(compound);
        handler.deserializeNBT(compound.func_74775_l("Inventory"));
        cookTime = compound.func_74762_e("CookTime");
		if (compound.func_74764_b("Name"))
			customName = compound.func_74779_i("Name");
	}
	
	private String customName;
	
	public int progress = 0;
	public int cookTime = 0;
    /**
     * This value is 1 only when Woot is absent; getField uses that case to report 0.
     */
    public static final int cookTimeMax = Loader.isModLoaded("woot") ? 20 : 1;
	
	@Override
	public void func_73660_a() {
		// Nothing runs when field_72995_K is set or Woot is absent, so cookTime keeps whatever was
		// loaded.
		if (field_145850_b.field_72995_K || !Loader.isModLoaded("woot"))
			return;
		List<ItemStack> ingredients = new ArrayList<ItemStack>();
		for (int x = 0; x < 6; x++) {
			if (!handler.getStackInSlot(x).func_190926_b())
				ingredients.add(handler.getStackInSlot(x));
		}
		Object[] outputThenInput = RecipesAnvilChamber.getRecipe(ingredients);
		// When no recipe matches, cookTime resets, so partial progress is lost whenever the inputs
		// stop forming a recipe.
		if (outputThenInput[0] == null)
			cookTime = 0;
		else {
			ItemStack output = (ItemStack) outputThenInput[0];
			List<ItemStack> inputs = (List<ItemStack>) outputThenInput[1];
			// Crafting is blocked unless slot 6 is empty, or func_77969_a matches the output and
			// there is space. For example, with func_77976_d at 64 and an output func_190916_E of
			// 4, slot 6 may hold up to 64 - 4 = 60; at 61 cookTime resets.
			if (!handler.getStackInSlot(6).func_190926_b() && !(handler.getStackInSlot(6).func_77969_a(output) && handler.getStackInSlot(6).func_190916_E() <= output.func_77976_d() - output.func_190916_E()))
				cookTime = 0;
			else {
		    	// cookTime climbs from 0 to 20 over 20 ticks and the craft happens on the
		    	// following tick, so one craft takes 21 ticks.
		    	if (cookTime >= 20) {
		    		cookTime = 0;
		    		// remove inputs
		    		for (ItemStack input : inputs) {
		    			// Each listed input removes one item from the first slot among 0 to 5 that
		    			// func_77969_a matches. An input with no matching slot removes nothing.
		    			for (int y = 0; y < 6; y++) {
		    				if (handler.getStackInSlot(y).func_77969_a(input)) {
		    					handler.getStackInSlot(y).func_190918_g(1);
		    					break;
		    				}
		    			}
		    		}
		        	// add outputs
		    		if (!handler.getStackInSlot(6).func_190926_b())
		    			handler.getStackInSlot(6).func_190917_f(output.func_190916_E());
		    		else {
		    			handler.setStackInSlot(6, output);
		    		}
		    	} else {
			    	cookTime++;
				    func_70296_d();
		    	}
			}
		}
	}
	
	@Override
	public ITextComponent func_145748_c_() {
		return new TextComponentTranslation("container.anvil_chamber");
	}
	
	public boolean isUsableByPlayer(EntityPlayer player)
    {
        // The chamber is usable only while its position still holds this tile entity and
        // func_70092_e for the block centre is at most 64.
        return this.field_145850_b.func_175625_s(this.field_174879_c) == this && player.func_70092_e(this.field_174879_c.func_177958_n() + 0.5D, this.field_174879_c.func_177956_o() + 0.5D, this.field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }
    
    public int getField(int id)
    {
        // id is ignored. For example, cookTime 10 gives 10 * 100 / 20 = 50, and cookTime 20 gives
        // 100.
        return cookTimeMax == 1 ? 0 : cookTime * 100 / 20;
    }

    public void setField(int id, int value)
    {
      // id is ignored; only progress changes, and cookTime is left untouched.
      progress = value;
    }
}
