// Stand-in for Forge 1.12.2's net.minecraftforge.common.capabilities.Capability (not the real class): an identity token compared with ==.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    public Capability() {
    }
}
