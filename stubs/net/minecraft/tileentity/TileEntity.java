// Stand-in for Minecraft 1.12.2's net.minecraft.tileentity.TileEntity (not the real class): world, pos, base NBT keys and Forge's capability defaults.
package net.minecraft.tileentity;

import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fml.common.registry.GameRegistry;

public abstract class TileEntity {
    protected World field_145850_b;
    protected BlockPos field_174879_c = new BlockPos(0, 0, 0);

    public World func_145831_w() {
        return field_145850_b;
    }

    public void func_145834_a(World world) {
        this.field_145850_b = world;
    }

    public void func_174878_a(BlockPos pos) {
        this.field_174879_c = pos;
    }

    /** markDirty: the game would flag the chunk for saving; nothing to save here. */
    public void func_70296_d() {
    }

    /** readFromNBT: the base keys hold the position. */
    public void func_145839_a(NBTTagCompound compound) {
        this.field_174879_c = new BlockPos(compound.func_74762_e("x"), compound.func_74762_e("y"), compound.func_74762_e("z"));
    }

    /** writeToNBT: the registered id and the position; an unregistered class cannot be saved. */
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        String id = null;
        for (Map.Entry<String, Class<? extends TileEntity>> e : GameRegistry.getTileEntities().entrySet()) {
            if (e.getValue() == getClass()) {
                id = e.getKey();
            }
        }
        if (id == null) {
            throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
        }
        compound.func_74778_a("id", id);
        compound.func_74768_a("x", field_174879_c.func_177958_n());
        compound.func_74768_a("y", field_174879_c.func_177956_o());
        compound.func_74768_a("z", field_174879_c.func_177952_p());
        return compound;
    }

    public ITextComponent func_145748_c_() {
        return null;
    }

    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return false;
    }

    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        return null;
    }

    public void onLoad() {
    }
}
