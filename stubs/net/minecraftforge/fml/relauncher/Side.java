// Stand-in for Forge 1.12.2's net.minecraftforge.fml.relauncher.Side (not the real class): the physical side.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT,
    SERVER
}
