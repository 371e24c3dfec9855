// Stand-in for Minecraft 1.12.2's net.minecraft.util.EnumFacing (not the real enum): the six sides.
package net.minecraft.util;

public enum EnumFacing {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
