/*
 * Server-ticking block entity for the standard chamber. It matches the combined walls of slots
 * 0-1, a catalyst in slot 2 and a third input in slot 3 against six recipes. A timer runs in steps
 * of 10 up to the recipe's time, then the inputs are consumed and the result goes into slot 4. The
 * container reads the timer as a percentage through getField, and on the client setField stores
 * what arrives for the screen.
 */
package mirito.chambers.compact;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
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

import mirito.chambers.Recipes;
import mirito.chambers.Util;

public class TileEntityCompactChamber extends TileEntity implements ITickable{

    /**
     * Mod id whose presence gates crafting in the tick.
     */
    String modId = "compactmachines3";

    /**
     * Checked top to bottom; the first match wins. The wall recipe needs no walls and yields 16.
     * Each tunnel tool recipe takes 1 wall and 9 of the third input for 2 tools, and each machine
     * takes 9*2+8 = 26 walls.
     */
    public static final Recipes[] RECIPES = {
            //Walls
            new Recipes(new ItemStack(Util.WALL, 16),100,ItemStack.field_190927_a,new ItemStack(Blocks.field_150339_S),new ItemStack(Items.field_151137_ax, 2)),
            //Tunnel tools
            new Recipes(new ItemStack(Item.func_111206_d("compactmachines3:tunneltool"), 2),200,new ItemStack(Util.WALL),new ItemStack(Blocks.field_150438_bZ),new ItemStack(Items.field_151137_ax, 9)),
            new Recipes(new ItemStack(Item.func_111206_d("compactmachines3:redstonetunneltool"), 2),200,new ItemStack(Util.WALL),new ItemStack(Blocks.field_150451_bX),new ItemStack(Items.field_151137_ax, 9)),
            //Machines
            new Recipes(new ItemStack(Item.func_111206_d("compactmachines3:machine"), 1, 2),480,new ItemStack(Util.WALL, 9*2+8),new ItemStack(Blocks.field_150340_R),new ItemStack(Items.field_151079_bi)),
            new Recipes(new ItemStack(Item.func_111206_d("compactmachines3:machine"), 1, 1),440,new ItemStack(Util.WALL, 9*2+8),new ItemStack(Blocks.field_150339_S),new ItemStack(Items.field_151079_bi)),
            new Recipes(new ItemStack(Item.func_111206_d("compactmachines3:machine")),400,new ItemStack(Util.WALL, 9*2+8),ItemStack.field_190927_a,new ItemStack(Items.field_151079_bi)),
    };

    public ItemStackHandler handler = new ItemStackHandler(5) {
        @Override
        @Nonnull
        public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
            // slot-1 maps slot 2 to group 1 and slot 3 to group 2, while both wall slots use group
            // 0. Any other slot returns the stack whole, meaning nothing was inserted.
            if(slot<4&&Util.isInput(RECIPES,slot<2?0:slot-1,stack))
                return super.insertItem(slot, stack, simulate);
            return stack;
        }
        @Override
        protected void onContentsChanged(int slot) {
            // Any change made through the handler marks the entity for saving.
            TileEntityCompactChamber.this.func_70296_d();
        }
    };

    private String customName;

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
            return true;
        return super.hasCapability(capability, facing);
    }
    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        // The same handler is returned for every side, including the null facing the container
        // passes.
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
            return (T) handler;
        return super.getCapability(capability, facing);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74782_a("Inventory", handler.serializeNBT());
        compound.func_74768_a("CookTime", this.cookTime);
        // The Name entry is always written from the component below, while reading restores
        // customName only when the key exists.
        compound.func_74778_a("Name", this.func_145748_c_().func_150260_c());
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        handler.deserializeNBT(compound.func_74775_l("Inventory"));
        // cookTimeMax is not stored, so it is 1 again after loading and the percentage reads 0
        // until a recipe sets it.
        this.cookTime = compound.func_74762_e("CookTime");
        if (compound.func_74764_b("Name")) {
            this.customName = compound.func_74779_i("Name");
        }
    }

    public int progress = 0;
    public int cookTime = 0;
    public int cookTimeMax = 1;

    @Override
    public void func_73660_a() {
        if(!this.field_145850_b.field_72995_K){
            // Nothing crafts unless the compactmachines3 mod is loaded.
            if(!Loader.isModLoaded(modId))return;
            int recipeID = -1;
            for(int x = 0; x < RECIPES.length; x++){
                // Slots 0 and 1 count as one wall stack, so 20 + 6 meets a machine's 26.
                if(RECIPES[x].matches(new ItemStack(Util.WALL, handler.getStackInSlot(0).func_190916_E()+handler.getStackInSlot(1).func_190916_E()), handler.getStackInSlot(2), handler.getStackInSlot(3))){
                    recipeID = x;
                    break;
                }
            }
            // Without a match, or when the output slot cannot take the result, the timer resets to
            // 0 and partial progress is lost.
            if(recipeID != -1 && (Util.outFree(handler.getStackInSlot(4), RECIPES[recipeID].output))){
                cookTimeMax = RECIPES[recipeID].time;
                if(cookTime<cookTimeMax){
                    // With a time of 100 this runs 10 times, and the 11th tick completes the
                    // craft. Each step marks the entity dirty so the timer is saved.
                    cookTime += 10;
                    this.func_70296_d();
                }else{
                    cookTime = 0;
                    int wallsNeeded = RECIPES[recipeID].inputs.get(0).func_190916_E();
                    // Slot 1 is drained before slot 0. For 26 walls with 6 in slot 1, slot 1 loses
                    // 6 and slot 0 loses 20. The wall recipe needs 0 and takes none.
                    int one = Math.min(wallsNeeded, handler.getStackInSlot(1).func_190916_E());
                    handler.getStackInSlot(1).func_190918_g(one);
                    if(wallsNeeded-one>0)
                        handler.getStackInSlot(0).func_190918_g(wallsNeeded-one);
                    // The catalyst and third input shrink by their recipe counts. An empty
                    // catalyst has count 0, so it leaves slot 2 untouched.
                    handler.getStackInSlot(2).func_190918_g(RECIPES[recipeID].inputs.get(1).func_190916_E());
                    handler.getStackInSlot(3).func_190918_g(RECIPES[recipeID].inputs.get(2).func_190916_E());
                    // The result is copied into an empty slot so the shared recipe stack is never
                    // stored. Otherwise the held stack grows by the result count.
                    if(handler.getStackInSlot(4).func_190926_b())
                        handler.setStackInSlot(4, RECIPES[recipeID].output.func_77946_l());
                    else
                        handler.getStackInSlot(4).func_190917_f(RECIPES[recipeID].output.func_190916_E());
                }
            }else
                cookTime = 0;
        }
    }

    @Override
    public ITextComponent func_145748_c_() {
        return new TextComponentTranslation("container.compact_chamber");
    }

    public boolean isUsableByPlayer(EntityPlayer player)
    {
        // The identity check fails once the block here is replaced. A squared distance of 64 keeps
        // the player within 8 blocks of the centre.
        return this.field_145850_b.func_175625_s(this.field_174879_c) == this && player.func_70092_e(this.field_174879_c.func_177958_n() + 0.5D, this.field_174879_c.func_177956_o() + 0.5D, this.field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }

    public int getField(int id) {
        // Integer percentage: cookTime 200 of 400 gives 50.
        return cookTimeMax == 1 ? 0 : cookTime * 100 / cookTimeMax;
    }

    public void setField(int id, int value) {
        progress = value;
    }

}
