// Stand-in for Forge 1.12.2's net.minecraftforge.fml.common.network.NetworkRegistry (not the real class): one GUI handler per mod instance.
package net.minecraftforge.fml.common.network;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraftforge.fml.common.Mod;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<Object, IGuiHandler> guiHandlers = new IdentityHashMap<Object, IGuiHandler>();

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        // Forge finds the mod's container from the object; anything that is not a mod instance is refused.
        if (mod == null || !mod.getClass().isAnnotationPresent(Mod.class)) {
            throw new IllegalArgumentException("Not a mod instance: " + mod);
        }
        guiHandlers.put(mod, handler);
    }

    /** Host view: the handler registered for this mod instance, or null. */
    public IGuiHandler getGuiHandler(Object mod) {
        return guiHandlers.get(mod);
    }
}
