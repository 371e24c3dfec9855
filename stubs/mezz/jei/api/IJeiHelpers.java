// Stand-in for JEI's IJeiHelpers (not the real class): only the ingredient blacklist.
package mezz.jei.api;

import mezz.jei.api.ingredients.IIngredientBlacklist;

public interface IJeiHelpers {

    IIngredientBlacklist getIngredientBlacklist();
}
