// Stand-in for Forge 1.12.2's net.minecraftforge.client.model.ModelLoader (not the real class): records item models after resolving their blockstate file on the classpath.
package net.minecraftforge.client.model;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

public class ModelLoader {

    private static final Map<Item, Map<Integer, ModelResourceLocation>> MODELS = new HashMap<Item, Map<Integer, ModelResourceLocation>>();

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        if (item == null || model == null) {
            throw new IllegalArgumentException("Item and model location must not be null");
        }
        // "domain:path#variant" -> assets/domain/blockstates/path.json
        String location = model.toString();
        String name = location.substring(0, location.indexOf('#'));
        int colon = name.indexOf(':');
        String domain = colon < 0 ? "minecraft" : name.substring(0, colon);
        String path = name.substring(colon + 1);
        String resource = "assets/" + domain + "/blockstates/" + path + ".json";
        // Forge only records the location here; at model loading it can fall back to an item
        // model, and a missing file is logged rather than thrown from this call.
        if (findResource(resource) == null) {
            throw new IllegalStateException("Cannot resolve model " + location + ": missing " + resource);
        }
        Map<Integer, ModelResourceLocation> byMeta = MODELS.get(item);
        if (byMeta == null) {
            byMeta = new HashMap<Integer, ModelResourceLocation>();
            MODELS.put(item, byMeta);
        }
        byMeta.put(metadata, model);
    }

    /** Host view: the model set for this item and metadata, or null. */
    public static ModelResourceLocation getModel(Item item, int metadata) {
        Map<Integer, ModelResourceLocation> byMeta = MODELS.get(item);
        return byMeta == null ? null : byMeta.get(metadata);
    }

    private static URL findResource(String resource) {
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        URL url = context == null ? null : context.getResource(resource);
        return url != null ? url : ModelLoader.class.getClassLoader().getResource(resource);
    }
}
