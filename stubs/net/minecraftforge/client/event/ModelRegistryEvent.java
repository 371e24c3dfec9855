// Stand-in for Forge 1.12.2's net.minecraftforge.client.event.ModelRegistryEvent (not the real class): fired by the stand-in Loader on the client only.
package net.minecraftforge.client.event;

public class ModelRegistryEvent {
}
