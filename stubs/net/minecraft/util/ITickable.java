// Stand-in for Minecraft 1.12.2's net.minecraft.util.ITickable (not the real interface): updated once per world tick.
package net.minecraft.util;

public interface ITickable {

    /** update */
    void func_73660_a();
}
