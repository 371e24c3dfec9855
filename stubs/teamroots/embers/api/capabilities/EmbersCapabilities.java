// Stand-in for the Embers API's EmbersCapabilities (not the real class): the ember capability key.
package teamroots.embers.api.capabilities;

import net.minecraftforge.common.capabilities.Capability;

import teamroots.embers.api.power.IEmberCapability;

public final class EmbersCapabilities {

    public static final Capability<IEmberCapability> EMBER_CAPABILITY = new Capability<IEmberCapability>();

    private EmbersCapabilities() {
    }
}
