// Stand-in for the Embers API's IExtraCapabilityInformation (not the real class): what a tile tells the goggles about its capabilities.
package teamroots.embers.api.tile;

import java.util.List;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.common.capabilities.Capability;

public interface IExtraCapabilityInformation {

    enum EnumIOType {
        NONE(""),
        INPUT("Input: "),
        OUTPUT("Output: "),
        BOTH("Input/Output: ");

        public final String label;

        EnumIOType(String label) {
            this.label = label;
        }
    }

    boolean hasCapabilityDescription(Capability<?> capability);

    void addCapabilityDescription(List<String> strings, Capability<?> capability, EnumFacing facing);

    static String formatCapability(EnumIOType ioType, String type, String filter) {
        String text = new TextComponentTranslation(type).func_150260_c();
        if (filter != null) {
            text += " (" + new TextComponentTranslation(filter).func_150260_c() + ")";
        }
        return ioType.label + text;
    }
}
