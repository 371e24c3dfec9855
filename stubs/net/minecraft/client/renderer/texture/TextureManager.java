// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.texture.TextureManager (not the real class): bindTexture loads the PNG from the classpath and fails when it is missing.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    /** The last texture bound. */
    public ResourceLocation bound;
    private final Map<String, BufferedImage> loaded = new HashMap<String, BufferedImage>();

    /** bindTexture: "domain:path" is the resource assets/domain/path. */
    public void func_110577_a(ResourceLocation resource) {
        String file = "assets/" + resource.func_110624_b() + "/" + resource.func_110623_a();
        if (!loaded.containsKey(file)) {
            InputStream in = TextureManager.class.getClassLoader().getResourceAsStream(file);
            if (in == null) {
                throw new IllegalStateException("Missing texture: " + file);
            }
            try {
                BufferedImage image = ImageIO.read(in);
                if (image == null) {
                    throw new IllegalStateException("Not an image: " + file);
                }
                loaded.put(file, image);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read texture: " + file, e);
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        bound = resource;
    }
}
