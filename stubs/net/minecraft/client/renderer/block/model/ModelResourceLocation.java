// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.block.model.ModelResourceLocation (not the real class): a resource location plus a model variant.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {

    private final String variant;

    public ModelResourceLocation(ResourceLocation location, String variant) {
        super(location.toString());
        this.variant = variant.toLowerCase(java.util.Locale.ROOT);
    }

    @Override
    public String toString() {
        return super.toString() + "#" + variant;
    }
}
