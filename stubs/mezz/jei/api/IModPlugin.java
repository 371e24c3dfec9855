// Stand-in for JEI's IModPlugin (not the real class): a mod's JEI plugin, given the registry at start-up.
package mezz.jei.api;

public interface IModPlugin {

    void register(IModRegistry registry);
}
