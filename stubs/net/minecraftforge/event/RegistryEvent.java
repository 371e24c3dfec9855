// Stand-in for Forge 1.12.2's net.minecraftforge.event.RegistryEvent (not the real class): generic registry events, matched by their type argument.
package net.minecraftforge.event;

import net.minecraftforge.registries.IForgeRegistry;

public class RegistryEvent<T> {

    private final Class<T> type;

    protected RegistryEvent(Class<T> type) {
        this.type = type;
    }

    /** The registry's entry type (Block, Item); listeners declared for another type are skipped. */
    public Class<T> getGenericType() {
        return type;
    }

    public static class Register<T> extends RegistryEvent<T> {

        private final IForgeRegistry<T> registry;

        public Register(Class<T> type, IForgeRegistry<T> registry) {
            super(type);
            this.registry = registry;
        }

        public IForgeRegistry<T> getRegistry() {
            return registry;
        }
    }
}
