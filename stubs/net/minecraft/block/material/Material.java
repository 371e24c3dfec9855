// Stand-in for Minecraft 1.12.2's net.minecraft.block.material.Material (not the real class): the materials used here.
package net.minecraft.block.material;

public class Material {

    public static final Material field_151575_d = new Material(); // WOOD
    public static final Material field_151576_e = new Material(); // ROCK
    public static final Material field_151573_f = new Material(); // IRON
    public static final Material field_151595_p = new Material(); // SAND

    private Material() {
    }
}
