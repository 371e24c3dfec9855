/*
 * Runs an ember-powered alchemy machine on the server. Each tick it first shuttles ash from slot 5
 * into an internal buffer and from there into slot 6, then collects slots 1-4 into a map and asks
 * RecipesAlchemyChamber for a recipe against slot 0. A craft starts only when there is a result,
 * enough ash across the buffer and slot 6, room in slot 7 and 400 ember. It then counts cookTime
 * up to MAXCOOK before consuming inputs and ash and placing the output. The item handler filters
 * what each slot accepts, and inventory, cookTime, buffered ash and ember are saved to NBT and
 * exposed through capabilities and numbered fields.
 */
package mirito.chambers.alchemy;

import java.util.LinkedHashMap;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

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

import teamroots.embers.api.capabilities.EmbersCapabilities;
import teamroots.embers.api.power.IEmberCapability;
import teamroots.embers.api.tile.IExtraCapabilityInformation;
import teamroots.embers.power.DefaultEmberCapability;

import mirito.chambers.Util;

public class TileEntityAlchemyChamber extends TileEntity implements ITickable, IExtraCapabilityInformation {
    /**
     * Ember storage exposed on every side; a change in contents marks the tile dirty so the new
     * amount gets saved, and acceptsVolatile returning true lets it take volatile ember.
     */
    public IEmberCapability capability = new DefaultEmberCapability() {
        @Override
        public void onContentsChanged() {
            func_70296_d();
        }
        @Override
        public boolean acceptsVolatile() {
            return true;
        }
    };

    public TileEntityAlchemyChamber() {
        onLoad();
        // With a capacity of 2000 and EMBER_USAGE of 400, a full store pays for five craft starts.
        capability.setEmberCapacity(2000);
    }

    /**
     * Eight-slot inventory used by automation and the GUI; insertItem refuses a stack by returning
     * it unchanged, while setStackInSlot is not filtered, which is how update and doAsh fill slots
     * 6 and 7.
     */
    public ItemStackHandler handler = new ItemStackHandler(8) {
        @Nonnull
        @Override
        public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
            // Without the embers mod every insertion is refused, just as update does nothing in
            // that case.
            if(!Loader.isModLoaded("embers")) {
                return stack;
            } else if(slot<5 && stack.func_77969_a(new ItemStack(Util.ASH))) {
                return stack;
            } else {
                switch(slot) {
                    case 0:
                        if(!RecipesAlchemyChamber.isInput(stack)) {
                            return stack;
                        }
                        break;
                    case 5:
                        // Slot 5 is the ash intake and takes only the ash item.
                        if(!stack.func_77969_a(new ItemStack(Util.ASH))) {
                            return stack;
                        }
                        break;
                    case 6:
                        // Slots 6 and 7 are output-only, so outside inserts are always refused.
                        return stack;
                    case 7:
                        return stack;
                    default:
                        // The remaining slots, 1-4, take only items the recipe table lists as
                        // modifiers.
                        if(!RecipesAlchemyChamber.isModifier(stack)) {
                            return stack;
                        }
                }
            }
            return super.insertItem(slot, stack, simulate);
        }

        @Override
        protected void onContentsChanged(int slot) {
            func_70296_d();
        }
    };

    /*SLOTS:
     * 0- Recieved Ingredient
     * 1-4 Modifying Ingredients
     * 5- Ash to be grinded
     * 6- Ash Out
     * 7- Output
     */
    private String customName;
    /**
     * cookTime counts the ticks of the current craft from 0 to MAXCOOK; progress is that count as
     * a percentage and is recomputed each tick rather than saved; internalAsh is the buffer filled
     * from slot 5 and drained into slot 6.
     */
    public int cookTime = 0;
    public int progress = 0;
    public int internalAsh = 0;
    public static final int MAX_ASH = 8192;
    public static final int MAXCOOK = 100;
    public static final int EMBER_USAGE = 400;

    /**
     * Returns true if this tile entity should expose the given capability on the given side.
     */
    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing) {
        // Both capabilities are reported whatever the side, including a null side.
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return true;
        }
        if (capability == EmbersCapabilities.EMBER_CAPABILITY) {
            return true;
        }
        return super.hasCapability(capability, facing);
    }

    /**
     * Returns an instance of the given capability if this tile entity exposes it. The return value is of a type
     * specified by the given capability.
     */
    @Override
    @Nullable
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return (T) handler;
        }
        if (capability == EmbersCapabilities.EMBER_CAPABILITY) {
            return (T) this.capability;
        }
        return super.getCapability(capability, facing);
    }

    /**
     * Saves inventory, cookTime, buffered ash and ember; Name holds the text of the display name.
     * progress is left out because update derives it from cookTime.
     */
    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74782_a("Inventory", handler.serializeNBT());
        compound.func_74768_a("CookTime", cookTime);
        compound.func_74768_a("Ash", internalAsh);
        capability.writeToNBT(compound);
        compound.func_74778_a("Name", func_145748_c_().func_150260_c());
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        handler.deserializeNBT(compound.func_74775_l("Inventory"));
        capability.readFromNBT(compound);
        cookTime = compound.func_74762_e("CookTime");
        internalAsh = compound.func_74762_e("Ash");
        // customName is only set when a Name entry exists; progress is recomputed on the next
        // server tick.
        if(compound.func_74764_b("Name")) { customName = compound.func_74779_i("Name"); }
    }

    @Override
    public void func_73660_a() {
        // The machine only runs on the server and only while the embers mod is loaded.
        if(field_145850_b.field_72995_K || !Loader.isModLoaded("embers")) { return; }
        // Ash moves before the recipe check, so ash that has just reached slot 6 counts toward
        // this tick's requirement.
        doAsh();
        // Maps each non-empty modifier stack in slots 1-4 to its count, in slot order; the keys
        // are the slot's own stack objects, which the consume step looks up again.
        LinkedHashMap<ItemStack, Integer> inputIngredients = new LinkedHashMap<ItemStack, Integer>();
        for(int x=0;x<4;x++) {
            if(!handler.getStackInSlot(x+1).func_190926_b()){
                inputIngredients.put(handler.getStackInSlot(x+1), handler.getStackInSlot(x+1).func_190916_E());
            }
        }
        // The result array holds the output stack (null when nothing matches), the ash amount and
        // a flag that keeps slot 0 from being consumed.
        Object[] result = RecipesAlchemyChamber.getRecipe(handler.getStackInSlot(0), inputIngredients);
        ItemStack output = (ItemStack) result[0];
        int amt = (Integer) result[1];
        boolean centerAsh = (Boolean) result[2];
        // Ash is the buffer plus slot 6 and must exceed amt, so amt 20 needs at least 21 in total;
        // ember is only checked to start, since cookTime above 0 means the 400 was already paid.
        if(output!=null && (internalAsh+handler.getStackInSlot(6).func_190916_E())>amt && Util.outFree(handler.getStackInSlot(7), output) && (cookTime>0 || capability.getEmber()>=EMBER_USAGE)) {
            // Ember is charged once per craft, on the tick cookTime leaves 0; because cookTime
            // resets whenever a condition fails, a restarted craft pays again.
            if(cookTime==0) { capability.removeAmount(EMBER_USAGE, true); }
            // The charging tick moves cookTime to 1, so with MAXCOOK 100 the craft completes on
            // the 101st consecutive tick.
            if(cookTime>=MAXCOOK) {
                cookTime = 0;
                if(!centerAsh){handler.getStackInSlot(0).func_190918_g(1);}
                for(int x=0;x<4;x++) {
                    ItemStack mod = handler.getStackInSlot(x+1);
                    if(!mod.func_190926_b()) {
                        // Shrinks by the current count minus the map's value for that stack, so
                        // the value left after getRecipe is what stays in the slot; e.g. 5 held
                        // and 3 in the map leaves 3.
                        mod.func_190918_g(mod.func_190916_E()-inputIngredients.get(mod));
                    }
                }
                // The buffer pays first and slot 6 covers the rest, e.g. buffer 10, slot 6 at 64
                // and amt 20 leaves slot 6 at 54 and the buffer at 0.
                if(amt>internalAsh) {
                    handler.getStackInSlot(6).func_190920_e(internalAsh+handler.getStackInSlot(6).func_190916_E()-amt);
                    internalAsh = 0;
                } else {
                    internalAsh = internalAsh - amt;
                }
                // An empty output slot receives the recipe's stack object itself; otherwise its
                // count grows by the output's count.
                if(handler.getStackInSlot(7).func_190926_b()) {handler.setStackInSlot(7, output);} else {handler.getStackInSlot(7).func_190917_f(output.func_190916_E());}
            } else {
                cookTime++;
            }
            func_70296_d();
        } else {
            // Any failed condition discards the craft's progress.
            cookTime = 0;
        }
        // Integer percentage; with MAXCOOK 100 it equals cookTime.
        progress = cookTime*100/MAXCOOK;
    }

    /**
     * Fills slot 6 from the buffer up to 64, then refills the buffer from slot 5 up to MAX_ASH-64
     * (8128); e.g. buffer 100 with 50 in slot 6 moves 14, leaving 86. The tile is marked dirty
     * only when something moved.
     */
    private void doAsh() {
        boolean dirty = false;
        ItemStack input = handler.getStackInSlot(5);
        ItemStack output = handler.getStackInSlot(6);

        if(output.func_190916_E()<64 && internalAsh>0) {
            int toDo = Math.min(internalAsh,64-output.func_190916_E());
            // An empty slot 6 is replaced by a fresh ash stack instead of being grown.
            if(output.func_190926_b()) {
                handler.setStackInSlot(6, new ItemStack(Util.ASH, toDo));
            } else {
                output.func_190917_f(toDo);
            }
            internalAsh-=toDo;
            dirty=true;
        }
        if(internalAsh<MAX_ASH-64 && !input.func_190926_b()) {
            // E.g. a buffer of 8100 and 32 ash in slot 5 takes 28, leaving 4 in the slot.
            int toDo = Math.min(MAX_ASH-64-internalAsh, input.func_190916_E());
            input.func_190918_g(toDo);
            internalAsh+=toDo;
            dirty=true;
        }
        if(dirty) {func_70296_d();}
    }

    @Override
    public ITextComponent func_145748_c_() {
        // Always the same translated name, whatever customName holds.
        return new TextComponentTranslation("container.alchemy_chamber");
    }

    public boolean isUsableByPlayer(EntityPlayer player) {
        // Usable only while this tile still occupies its position and the player's squared
        // distance to the block centre is at most 64, that is, within 8 blocks.
        if (this.field_145850_b.func_175625_s(this.field_174879_c) != this) {return false;}
        else {return player.func_70092_e(this.field_174879_c.func_177958_n() + 0.5D, this.field_174879_c.func_177956_o() + 0.5D, this.field_174879_c.func_177952_p() + 0.5D) <= 64.0D;}
    }

    /**
     * Numbered fields for GUI sync: 0 is progress, 1 is ember truncated to int, 2 is buffered ash;
     * unknown ids read as 0.
     */
    public int getField(int id) {
        switch (id) {
            case 0: return this.progress;
            case 1: return (int)this.capability.getEmber();
            case 2: return this.internalAsh;
            default: return 0;
        }
    }

    public void setField(int id, int value) {
        // Uses the same ids as getField; unknown ids are ignored.
        switch(id) {
            case 0: this.progress = value; break;
            case 1: this.capability.setEmber(value); break;
            case 2: this.internalAsh = value; break;
        }
    }

    @Override
    public boolean hasCapabilityDescription(Capability<?> capability) {
        // A description is claimed for every capability, but only items (input and output) and
        // ember (input only) add a line.
        return true;
    }

    @Override
    public void addCapabilityDescription(List<String> strings, Capability<?> capability, EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            strings.add(IExtraCapabilityInformation.formatCapability(IExtraCapabilityInformation.EnumIOType.BOTH, "embers.tooltip.goggles.item", null));
        } else if (capability == EmbersCapabilities.EMBER_CAPABILITY) {
            strings.add(IExtraCapabilityInformation.formatCapability(IExtraCapabilityInformation.EnumIOType.INPUT, "embers.tooltip.goggles.ember", null));
        }
    }

}
