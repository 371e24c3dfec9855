// Stand-in for Forge 1.12.2's net.minecraftforge.fml.common.registry.GameRegistry (not the real class): the tile entity registry by "modid:name".
package net.minecraftforge.fml.common.registry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class GameRegistry {

    private static final Map<String, Class<? extends TileEntity>> TILE_ENTITIES = new LinkedHashMap<String, Class<? extends TileEntity>>();

    public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, ResourceLocation key) {
        if (tileEntityClass == null || key == null) {
            throw new IllegalArgumentException("Tile entity class and key must not be null");
        }
        // As Minecraft's registry does, a second registration under the same key replaces the first.
        TILE_ENTITIES.put(key.toString(), tileEntityClass);
    }

    /** Host view: registered tile entity classes keyed by "modid:name", in registration order. */
    public static Map<String, Class<? extends TileEntity>> getTileEntities() {
        return Collections.unmodifiableMap(TILE_ENTITIES);
    }
}
