// Stand-in for Minecraft 1.12.2's net.minecraft.entity.Entity (not the real class): world and position.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class Entity {
    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    /** getDistanceSq to a point */
    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x;
        double dy = field_70163_u - y;
        double dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
