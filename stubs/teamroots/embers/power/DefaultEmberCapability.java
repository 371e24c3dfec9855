// Stand-in for Embers' DefaultEmberCapability (not the real class): a working ember buffer that reports changes through onContentsChanged and saves "ember"/"emberCapacity".
package teamroots.embers.power;

import net.minecraft.nbt.NBTTagCompound;

import teamroots.embers.api.power.IEmberCapability;

public class DefaultEmberCapability implements IEmberCapability {

    private double ember = 0;
    private double capacity = 0;

    @Override
    public double getEmber() {
        return ember;
    }

    @Override
    public double getEmberCapacity() {
        return capacity;
    }

    @Override
    public void setEmber(double value) {
        if (value != ember) {
            ember = value;
            onContentsChanged();
        }
    }

    @Override
    public void setEmberCapacity(double value) {
        capacity = value;
    }

    @Override
    public double addAmount(double value, boolean doAdd) {
        double added = Math.max(0, Math.min(capacity - ember, value));
        if (doAdd && added != 0) {
            ember += added;
            onContentsChanged();
        }
        return added;
    }

    @Override
    public double removeAmount(double value, boolean doRemove) {
        double removed = Math.max(0, Math.min(ember, value));
        if (doRemove && removed != 0) {
            ember -= removed;
            onContentsChanged();
        }
        return removed;
    }

    @Override
    public void writeToNBT(NBTTagCompound tag) {
        tag.func_74780_a("ember", ember);
        tag.func_74780_a("emberCapacity", capacity);
    }

    @Override
    public void readFromNBT(NBTTagCompound tag) {
        if (tag.func_74764_b("ember")) {
            ember = tag.func_74769_h("ember");
        }
        if (tag.func_74764_b("emberCapacity")) {
            capacity = tag.func_74769_h("emberCapacity");
        }
    }

    @Override
    public void onContentsChanged() {
    }

    @Override
    public boolean acceptsVolatile() {
        return false;
    }
}
