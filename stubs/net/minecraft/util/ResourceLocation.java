// Stand-in for Minecraft 1.12.2's net.minecraft.util.ResourceLocation (not the real class): "domain:path", domain "minecraft" by default.
package net.minecraft.util;

import java.util.Locale;

public class ResourceLocation {

    protected final String namespace;
    protected final String path;

    public ResourceLocation(String location) {
        int i = location.indexOf(':');
        // A one-letter domain is kept here, so "a:b" gives a:b. Minecraft takes a domain only when
        // the ':' is past index 1, so it gives minecraft:b.
        this.namespace = (i > 0 ? location.substring(0, i) : "minecraft").toLowerCase(Locale.ROOT);
        this.path = (i >= 0 ? location.substring(i + 1) : location).toLowerCase(Locale.ROOT);
    }

    public ResourceLocation(String namespace, String path) {
        this.namespace = (namespace == null || namespace.isEmpty() ? "minecraft" : namespace).toLowerCase(Locale.ROOT);
        this.path = path.toLowerCase(Locale.ROOT);
    }

    /** getNamespace (the domain) */
    public String func_110624_b() {
        return namespace;
    }

    /** getPath */
    public String func_110623_a() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && ((ResourceLocation) o).namespace.equals(namespace) && ((ResourceLocation) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
