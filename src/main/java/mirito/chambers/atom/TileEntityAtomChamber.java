/*
 * Runs an energy-powered item chamber that only works while the actuallyadditions mod is loaded:
 * slot 0 holds the input, slot 1 the output and slot 2 a lens whose type decides what is accepted
 * and how a recipe runs. The handler and the energy storage are offered as Forge capabilities, and
 * insertItem passes every stack through the lens-aware canInsert filter. On the server, each tick
 * counts cookTime up to 10 and then asks RecipesAtomChamber for a result array of output, extra
 * energy and a new slot 0 stack, paying energy for each operation. getField and setField split
 * progress and the stored energy into small values for container syncing.
 */
package mirito.chambers.atom;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import mirito.chambers.CustomEnergyStorage;
import mirito.chambers.Util;
import mirito.chambers.Util.LensType;

public class TileEntityAtomChamber extends TileEntity implements ITickable {
    
    /**
     * Capacity comes from RecipesAtomChamber when actuallyadditions is loaded, else 300000; it
     * also clamps energy read from NBT and sets the -2 progress state.
     */
    private int power = Loader.isModLoaded("actuallyadditions") ? RecipesAtomChamber.getPower() : 300000;
    /**
     * This is about one sixtieth of capacity. For 300000 the product is 4999.8 before it passes
     * through func_76123_f.
     */
    private int receive = MathHelper.func_76123_f(power * 0.016666F);
    
    /**
     * Field initialisers run in declaration order, so power and receive must stay above this line.
     */
    private CustomEnergyStorage storage = new CustomEnergyStorage(power, receive * 2, 0);
    /**
     * Slot 0 is input, 1 output, 2 lens; reading NBT widens a smaller saved inventory back to this
     * size so slot 2 lookups stay in range.
     */
    private int slotCount = 3;
    
    public ItemStackHandler handler = new ItemStackHandler(slotCount) {
        
        // With a disenchanting lens in slot 2, slots 0 and 1 each hold a single item; in every
        // other case every slot takes 64.
        @Override
        public int getSlotLimit(int slot) {
            switch(slot) {
                case 0: case 1: return Util.getLensType(handler.getStackInSlot(2)) == LensType.DISENCHANTING ? 1 : 64;
                default: return 64;
            }
        }
        
        // Slot 0 acceptance follows the current lens: recipe inputs, enchanted non-book items,
        // items Util.type recognises, or items whose colour conversion is non-empty. Slot 1 only
        // takes books under a disenchanting lens, and slot 2 only takes stacks that
        // Util.getLensType does not report as DEFAULT.
        @SuppressWarnings("incomplete-switch")
        protected boolean canInsert(ItemStack stack, int slot) {
            if(Loader.isModLoaded("actuallyadditions")) {
                switch(slot) {
                    case 0:
                        switch(Util.getLensType(handler.getStackInSlot(2))) {
                            case DEFAULT: return RecipesAtomChamber.isPossibleInput(stack);
                            case DISENCHANTING: return Util.isEnchantedNotBook(stack);
                            case MINING: return Util.type(stack) != -1;
                            case COLOR: return !RecipesAtomChamber.tryConvert(stack.func_77946_l()).func_190926_b();
                            default: return Util.getLensType(handler.getStackInSlot(2)) == LensType.DISENCHANTING && Util.isBooks(stack);
                        }
                    case 1: return Util.getLensType(handler.getStackInSlot(2)) == LensType.DISENCHANTING && Util.isBooks(stack);
                    case 2: return Util.getLensType(stack) != LensType.DEFAULT;
                }
            }
            return false;
        }
        
        // A rejected stack is returned whole, which callers read as nothing inserted; every caller
        // that uses the handler capability goes through this gate.
        @Override
        @Nonnull
        public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
            if(canInsert(stack, slot))
                return super.insertItem(slot, stack, simulate);
            return stack;
        }
        
        @Override
        protected void onContentsChanged(int slot) {
            func_70296_d();
        }
    };
    
    /**
     * Holds 0 to 100 for the GUI, or -1 when stored energy is short of one operation and -2 when
     * one operation needs more than the capacity.
     */
    public int progress = 0;
    /**
     * Counts waiting ticks up to 10 between operations; it is saved, so a reload keeps the wait.
     */
    public int cookTime = 0;
    
    /**
     * Both capabilities are offered on every side, including a null facing.
     */
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        if(capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
            return true;
        if(capability == CapabilityEnergy.ENERGY)
            return true;
        return super.hasCapability(capability, facing);
    }
    
    @SuppressWarnings("unchecked")
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        if(capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
            return (T) handler;
        if(capability == CapabilityEnergy.ENERGY)
            return (T) storage;
        return super.getCapability(capability, facing);
    }
    
    /**
     * progress is not saved; the tick recomputes it. "Name" holds the text of the translation
     * component, not customName.
     */
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74782_a("Inventory", handler.serializeNBT());
        compound.func_74768_a("CookTime", cookTime);
        compound.func_74768_a("Energy", storage.get());
        compound.func_74778_a("Name", func_145748_c_().func_150260_c());
        return compound;
    }
    
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        handler.deserializeNBT(compound.func_74775_l("Inventory"));
        if(handler.getSlots() < slotCount)
            handler.setSize(slotCount);
        storage.set(compound.func_74762_e("Energy"));
        // Capacity can differ between loads because power comes from RecipesAtomChamber, so stored
        // energy is cut down to it.
        if(storage.get() > power)
            storage.set(power);
        cookTime = compound.func_74762_e("CookTime");
        if(compound.func_74764_b("Name"))
            customName = compound.func_74779_i("Name");
    }
    
    /**
     * One operation costs result[1] plus the base energy use; for example, if result[1] is 500 and
     * getEnergyUse returns 1000, 1500 must be stored, else progress is set and cookTime stays at
     * 10 so the check repeats next tick.
     */
    public void func_73660_a() {
        if(!field_145850_b.field_72995_K && Loader.isModLoaded("actuallyadditions")) {
            if(cookTime < 10) {
                cookTime++;
                func_70296_d();
            } else {
                Object[] result = RecipesAtomChamber.getRecipe(handler.getStackInSlot(0), handler.getStackInSlot(1), handler.getStackInSlot(2), func_145831_w());
                int energyUse = (int) result[1] + RecipesAtomChamber.getEnergyUse();
                
                // Returning here skips the final progress update, so the -1 or -2 marker stays
                // visible to the container.
                if(energyUse > storage.get()) {
                    progress = -1;
                    if(energyUse > power)
                        progress = -2;
                    return;
                }
                
                boolean isDis = Util.getLensType(handler.getStackInSlot(2)) == LensType.DISENCHANTING;
                
                // An empty output slot or a disenchanting lens skips the fixed 64 room check.
                if(result[0] != null) if(handler.getStackInSlot(1).func_190926_b() || isDis || handler.getStackInSlot(1).func_190916_E() + ((ItemStack) result[0]).func_190916_E() <= 64 && handler.getStackInSlot(1).func_77969_a((ItemStack) result[0])) {
                    // A disenchanting pass is a single operation that replaces slot 0 with
                    // result[2] and slot 1 with result[0] outright rather than merging into them.
                    if(isDis) {
                        if(storage.get() >= energyUse) {
                            cookTime = 0;
                            storage.sub(energyUse);
                            handler.setStackInSlot(0, (ItemStack) result[2]);
                            handler.setStackInSlot(1, (ItemStack) result[0]);
                        }
                        // This branch returns before the shared progress update at the end, so it
                        // sets progress itself.
                        progress = cookTime * 100 / 10;
                        return;
                    }
                    // A mining lens fires once per cycle; other lenses fire once per item in slot
                    // 0, and the loop also stops on low energy or a full output.
                    int tofire = Util.getLensType(handler.getStackInSlot(2)) == LensType.MINING ? 1 : handler.getStackInSlot(0).func_190916_E();
                    // Example: 10 inputs, an output of 4, slot 1 holding 52 and enough energy give
                    // passes at 52, 56 and 60, then stop at 64 because 64 + 4 exceeds 64, so 3
                    // inputs are used.
                    for(int x = 0; x < tofire && storage.get() >= energyUse && handler.getStackInSlot(1).func_190916_E() + ((ItemStack) result[0]).func_190916_E() <= 64; x++) {
                        storage.sub(energyUse);
                        handler.getStackInSlot(0).func_190918_g(1);
                        if(!handler.getStackInSlot(1).func_190926_b())
                            handler.getStackInSlot(1).func_190917_f(((ItemStack) result[0]).func_190916_E());
                        else
                            handler.setStackInSlot(1, ((ItemStack) result[0]).func_77946_l());
                    }
                    
                    // cookTime resets even if the loop ran zero times, so a blocked recipe still
                    // waits another 10 ticks.
                    cookTime=0;
                    
                    func_70296_d();
                }
            }
            
            // When result[0] is null cookTime stays at 10, so progress shows 100 and the recipe
            // lookup repeats every tick.
            progress = cookTime * 100 / 10;
        }
    }
    
    private String customName;
    
    @Override
    public ITextComponent func_145748_c_() {
        return new TextComponentTranslation("container.atom_chamber");
    }
    
    /**
     * Returns one base-10000 part of the stored energy, selected by id (1 = lowest).
     **/
    public int getEnergyStored(int id) {
        switch(id) {
            // Example: 123456789 gives 6789, 2345 and 1; each part stays under 10000, small enough
            // for the container's property sync.
            case 1: return storage.get() % 10000;
            case 2: return (storage.get() / 10000) % 10000;
            case 3: return storage.get() / 100000000;
        }
        return 0;
    }
    
    /**
     * Rebuilds the total by swapping in one part and keeping the others, so the three parts from
     * getEnergyStored can arrive one at a time and still reassemble the same number.
     */
    public void setEnergyStored(int id, int value) {
        switch(id) {
            case 1: storage.set((storage.get() / 10000) * 10000 + value); break;
            case 2: storage.set((storage.get() / 100000000) * 100000000 + value * 10000 + storage.get() % 10000); break;
            case 3: storage.set(value * 100000000 + storage.get() % 100000000); break;
        }
    }
    
    public int getMaxEnergyStored() {
        return storage.getMaxEnergyStored();
    }
    
    public int getAllEnergyStored() {
        return storage.get();
    }
    
    /**
     * The tile entity must still be the one at its position, and the player's squared distance to
     * the block centre must be at most 64, that is within 8 blocks.
     */
    public boolean isUsableByPlayer(EntityPlayer player) {
        return field_145850_b.func_175625_s(field_174879_c) == this && player.func_70092_e(field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 0.5, field_174879_c.func_177952_p() + 0.5) <= 64;
    }
    
    /**
     * Id 0 is progress, ids 1 to 3 pass straight through as energy parts, and any other id gives
     * 0.
     */
    public int getField(int id) {
        switch(id) {
            case 0:
                return progress;
            case 1:
                return getEnergyStored(id);
            case 2:
                return getEnergyStored(id);
            case 3:
                return getEnergyStored(id);
        }
        return 0;
    }

    /**
     * Counterpart of getField for values received by the client container; unknown ids are
     * ignored.
     */
    public void setField(int id, int value) {
        switch(id) {
            case 0:
                this.progress = value;
                break;
            case 1:
                setEnergyStored(id, value);
                break;
            case 2:
                setEnergyStored(id, value);
                break;
            case 3:
                setEnergyStored(id, value);
                break;
        }
    }
}
