// Stand-in for Forge 1.12.2's net.minecraftforge.fml.common.Loader (not the real class): the set of loaded mods and a loader that does FML's part for one @Mod class.
package net.minecraftforge.fml.common;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

public class Loader {

    private static final Set<String> startMods = new LinkedHashSet<String>();
    private static final Set<String> modIds = new LinkedHashSet<String>();
    private static final Map<Class<?>, Object> instances = new HashMap<Class<?>, Object>();
    private static final Map<Class<?>, Side> sides = new HashMap<Class<?>, Side>();
    private static String activeModId;

    public static boolean isModLoaded(String modname) {
        return startMods.contains(modname) || modIds.contains(modname);
    }

    /** Host: the mods the game starts with, set before any mod class loads. */
    public static void setLoadedMods(Collection<String> mods) {
        startMods.clear();
        startMods.addAll(mods);
    }

    /** Host: ids of every loaded mod (the starting set and the mods loaded through loadMod). */
    public static Set<String> getModIds() {
        Set<String> all = new LinkedHashSet<String>(startMods);
        all.addAll(modIds);
        return Collections.unmodifiableSet(all);
    }

    /** Host: id of the mod being constructed or receiving events, null otherwise. */
    public static String activeModId() {
        return activeModId;
    }

    /**
     * Host: loads the @Mod class on the given side and returns its instance. A class already loaded
     * on that side is not loaded again (FML loads each mod once).
     */
    public static Object loadMod(Class<?> modClass, Side side) {
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) {
            throw new IllegalArgumentException(modClass.getName() + " has no @Mod annotation");
        }
        if (instances.containsKey(modClass)) {
            if (sides.get(modClass) != side) {
                throw new IllegalStateException(mod.modid() + " is already loaded on " + sides.get(modClass));
            }
            return instances.get(modClass);
        }
        String previous = activeModId;
        modIds.add(mod.modid());
        activeModId = mod.modid();
        try {
            // Construction: build the mod, inject @Mod.Instance and @SidedProxy, gather listeners.
            Object instance = construct(modClass);
            // Only fields of the @Mod class are injected here; FML fills @Mod.Instance and
            // @SidedProxy fields in any of the mod's classes.
            for (Field field : modClass.getDeclaredFields()) {
                if (field.isAnnotationPresent(Mod.Instance.class)) {
                    setStatic(field, instance);
                }
                SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                if (proxy != null) {
                    String proxyClass = side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide();
                    setStatic(field, construct(loadClass(proxyClass, modClass)));
                }
            }
            List<Method> lifecycle = new ArrayList<Method>();
            for (Class<?> c = modClass; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes().length == 1) {
                        lifecycle.add(method);
                    }
                }
            }
            List<Method> subscribers = new ArrayList<Method>();
            // Only the @Mod class itself is checked here; FML registers every class of the mod
            // carrying @Mod.EventBusSubscriber, filtered by the sides it names.
            if (modClass.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                for (Method method : modClass.getMethods()) {
                    if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                            && method.getParameterTypes().length == 1) {
                        subscribers.add(method);
                    }
                }
            }

            // FML lifecycle events go to @Mod.EventHandler methods, Forge bus events to @SubscribeEvent ones.
            post(lifecycle, instance, new FMLPreInitializationEvent());
            post(subscribers, null, new RegistryEvent.Register<Block>(Block.class, ForgeRegistries.BLOCKS));
            // Only blocks and items are offered here; Forge follows them with a Register event for
            // each of its other registries, such as recipes and sounds.
            post(subscribers, null, new RegistryEvent.Register<Item>(Item.class, ForgeRegistries.ITEMS));
            if (side == Side.CLIENT) {
                post(subscribers, null, new ModelRegistryEvent());
            }
            post(lifecycle, instance, new FMLInitializationEvent());
            post(lifecycle, instance, new FMLPostInitializationEvent());
            instances.put(modClass, instance);
            sides.put(modClass, side);
            return instance;
        } finally {
            activeModId = previous;
        }
    }

    private static void post(List<Method> listeners, Object target, Object event) {
        for (Method method : listeners) {
            if (!method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            if (event instanceof RegistryEvent && !matchesGeneric(method, ((RegistryEvent<?>) event).getGenericType())) {
                continue;
            }
            try {
                method.setAccessible(true);
                method.invoke(Modifier.isStatic(method.getModifiers()) ? null : target, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw new IllegalStateException(method + " failed on " + event.getClass().getSimpleName() + ": " + cause, cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // As Forge's bus does for generic events: a raw parameter takes every type, Register<X> only X.
    private static boolean matchesGeneric(Method method, Class<?> type) {
        Type parameter = method.getGenericParameterTypes()[0];
        if (!(parameter instanceof ParameterizedType)) {
            return true;
        }
        Type argument = ((ParameterizedType) parameter).getActualTypeArguments()[0];
        if (argument instanceof ParameterizedType) {
            argument = ((ParameterizedType) argument).getRawType();
        }
        return argument == type;
    }

    private static Class<?> loadClass(String name, Class<?> modClass) {
        try {
            return Class.forName(name, true, modClass.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Cannot load proxy class " + name, e);
        }
    }

    private static Object construct(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Constructing " + type.getName() + " failed: " + e.getCause(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + type.getName(), e);
        }
    }

    private static void setStatic(Field field, Object value) {
        if (!Modifier.isStatic(field.getModifiers())) {
            throw new IllegalStateException(field + " must be static");
        }
        try {
            field.setAccessible(true);
            field.set(null, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot set " + field, e);
        } catch (IllegalArgumentException e) {
            throw new IllegalStateException("Cannot set " + field + " to " + value.getClass().getName(), e);
        }
    }
}
