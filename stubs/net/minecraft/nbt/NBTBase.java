// Stand-in for Minecraft 1.12.2's net.minecraft.nbt.NBTBase (not the real class): a compound or list tag (numbers and strings are kept as values).
package net.minecraft.nbt;

public abstract class NBTBase {

    /** getId: 9 list, 10 compound */
    public abstract byte func_74732_a();

    /** copy (deep) */
    public abstract NBTBase func_74737_b();

    /** hasNoTags */
    public abstract boolean func_82582_d();
}
