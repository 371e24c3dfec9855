// Stand-in for Forge 1.12.2's net.minecraftforge.fml.common.event.FMLPostInitializationEvent (not the real class): lifecycle event fired by the stand-in Loader.
package net.minecraftforge.fml.common.event;

public class FMLPostInitializationEvent {
}
