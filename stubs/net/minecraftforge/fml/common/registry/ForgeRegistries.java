// Stand-in for Forge 1.12.2's net.minecraftforge.fml.common.registry.ForgeRegistries (not the real class): the item and block registries, vanilla content included.
package net.minecraftforge.fml.common.registry;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class ForgeRegistries {

    public static final IForgeRegistry<Item> ITEMS = new Registry<Item>("items", new Function<Item, ResourceLocation>() {
        public ResourceLocation apply(Item item) {
            return item.getRegistryName();
        }
    });
    public static final IForgeRegistry<Block> BLOCKS = new Registry<Block>("blocks", new Function<Block, ResourceLocation>() {
        public ResourceLocation apply(Block block) {
            return block.getRegistryName();
        }
    });

    static {
        // Vanilla blocks and items are there as soon as the registries are, as Minecraft's bootstrap does.
        initialise("net.minecraft.init.Blocks");
        initialise("net.minecraft.init.Items");
    }

    private static void initialise(String className) {
        try {
            Class.forName(className, true, ForgeRegistries.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Registry<V> implements IForgeRegistry<V> {

        private final String name;
        private final Function<V, ResourceLocation> keyOf;
        private final Map<ResourceLocation, V> entries = new LinkedHashMap<ResourceLocation, V>();

        Registry(String name, Function<V, ResourceLocation> keyOf) {
            this.name = name;
            this.keyOf = keyOf;
        }

        /** Same object under the same name again: ignored; another object under a taken name: refused. */
        @Override
        public synchronized void register(V value) {
            ResourceLocation key = keyOf.apply(value);
            if (key == null) {
                throw new NullPointerException("Can't use a null-name for the registry, object " + value);
            }
            V old = entries.get(key);
            // The same object under its own name again just returns here, where Forge's registry
            // also logs a warning about the repeat before returning.
            if (old == value) {
                return;
            }
            if (old != null) {
                throw new IllegalArgumentException("Registry " + name + ": the name " + key + " has been registered twice, for " + old + " and " + value);
            }
            entries.put(key, value);
        }

        @SafeVarargs
        @Override
        public final void registerAll(V... values) {
            for (V value : values) {
                register(value);
            }
        }

        @Override
        public synchronized V getValue(ResourceLocation key) {
            return entries.get(key);
        }

        @Override
        public synchronized boolean containsKey(ResourceLocation key) {
            return entries.containsKey(key);
        }

        @Override
        public synchronized Collection<V> getValuesCollection() {
            return Collections.unmodifiableCollection(entries.values());
        }
    }
}
