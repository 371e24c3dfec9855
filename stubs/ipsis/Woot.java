// Stand-in for Woot's main class ipsis.Woot (not the real class): only the stygian anvil recipe manager.
package ipsis;

import ipsis.woot.crafting.AnvilManager;

public final class Woot {

    public static final AnvilManager anvilManager = new AnvilManager();

    private Woot() {
    }
}
