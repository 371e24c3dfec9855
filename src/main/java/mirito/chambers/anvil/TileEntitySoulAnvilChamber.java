/*
 * Turns items accepted by Util.isSoul into woot:soulsanddust, three per item, using a two-slot
 * ItemStackHandler exposed through the item handler capability for any facing. Slot 0 is the only
 * insertable slot and slot 1 receives output. Each tick it advances cookTime while slot 0 holds
 * something and slot 1 has room; at 20 it consumes one input and adds three outputs. getField
 * converts cookTime to a percentage, and setField stores a value into progress, which
 * GuiSoulAnvilChamber draws as a bar and a tooltip.
 */
package mirito.chambers.anvil;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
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

import mirito.chambers.Util;

public class TileEntitySoulAnvilChamber extends TileEntity implements ITickable {
	
	public ItemStackHandler handler = new ItemStackHandler(2) {
        @Nonnull
        @Override
        public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
        	if (!Loader.isModLoaded("woot"))
        		return stack;
        	// Only slot 0 accepts inserts, and only for stacks Util.isSoul allows. Slot 1 refuses
        	// every insert, so items reach it only through the tick's setStackInSlot or growth.
        	if (slot != 0 || !Util.isSoul(stack))
        		return stack;
            return super.insertItem(slot, stack, simulate);
        }

        @Override
        protected void onContentsChanged(int slot) {
            TileEntitySoulAnvilChamber.this.func_70296_d();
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
     * This value is 1 only when Woot is absent, which makes getField report 0.
     */
    public static final int cookTimeMax = Loader.isModLoaded("woot") ? 20 : 1;
	
	@Override
	public void func_73660_a() {
		// Nothing runs when field_72995_K is set or Woot is absent.
		if (field_145850_b.field_72995_K || !Loader.isModLoaded("woot"))
			return;
		// The tick resets cookTime when slot 0 is empty or slot 1 holds more than 61, which keeps
		// room for 3 more. A count of 61 is allowed and becomes 64; 62 resets. The item already in
		// slot 1 is not compared with soul sand dust.
		if (handler.getStackInSlot(0).func_190926_b() || handler.getStackInSlot(1).func_190916_E() > 64 - 3)
			cookTime = 0;
		else {
	    	// cookTime counts from 0 to 20, and the craft happens on the next tick, so each
	    	// conversion takes 21 ticks.
	    	if (cookTime >= 20) {
	    		cookTime = 0;
	    		// remove inputs
	    		handler.getStackInSlot(0).func_190918_g(1);
	        	// add outputs
	    		if (!handler.getStackInSlot(1).func_190926_b())
	    			handler.getStackInSlot(1).func_190917_f(3);
	    		else {
	    			// An empty output slot gets a new stack of three woot:soulsanddust.
	    			handler.setStackInSlot(1, new ItemStack(Item.func_111206_d("woot:soulsanddust"), 3));
	    		}
	    	} else {
		    	cookTime++;
			    func_70296_d();
	    	}
		}
	}
	
	@Override
	public ITextComponent func_145748_c_() {
		return new TextComponentTranslation("container.soul_anvil_chamber");
	}
	
	public boolean isUsableByPlayer(EntityPlayer player)
    {
        // The chamber is usable only while its position still holds this tile entity and
        // func_70092_e for the block centre is at most 64.
        return this.field_145850_b.func_175625_s(this.field_174879_c) == this && player.func_70092_e(this.field_174879_c.func_177958_n() + 0.5D, this.field_174879_c.func_177956_o() + 0.5D, this.field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }
    
    public int getField(int id)
    {
        // id is ignored. For example, cookTime 5 gives 5 * 100 / 20 = 25; if that reaches
        // progress, the GUI shows 25% and a bar of (25 / 100) * 22 = 5.5, cast to 5 pixels.
        return cookTimeMax == 1 ? 0 : cookTime * 100 / 20;
    }

    public void setField(int id, int value)
    {
      // id is ignored; progress is the only field the GUI reads for its bar and tooltip.
      progress = value;
    }
}
