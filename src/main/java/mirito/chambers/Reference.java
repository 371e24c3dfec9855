/*
 * Constants shared across the mod: its id, display name and version, two proxy class names, and
 * the numeric screen ids that GuiHandler compares against.
 */
package mirito.chambers;

public class Reference {

    public static final String MODID = "chambers";
    public static final String MODNAME = "Chambers";
    public static final String VERSION = "1.5.1";
    public static final String CLIENT = "mirito.chambers.ClientProxy";
    public static final String SERVER = "mirito.chambers.CommonProxy";

    /**
     * GuiHandler tests these with ==, so each must stay distinct; 0 through 10 are used, one per
     * chamber.
     */
    public static final int GUI_EMPOWERER_CHAMBER = 0;
    public static final int GUI_ATOM_CHAMBER = 1;
    public static final int GUI_COMPOST_CHAMBER = 2;
    public static final int GUI_COMPACT_CHAMBER = 3;
    public static final int GUI_BIG_COMPACT_CHAMBER = 4;
    public static final int GUI_ANVIL_CHAMBER = 5;
    public static final int GUI_SOUL_ANVIL_CHAMBER = 6;
    public static final int GUI_ENCHANT_CHAMBER = 7;
    public static final int GUI_FUSION_CHAMBER = 8;
    public static final int GUI_ALCHEMY_CHAMBER = 9;
    public static final int GUI_FLUID_CHAMBER = 10;
}
