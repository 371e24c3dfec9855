// Stand-in for JEI's IIngredientBlacklist (not the real class): ingredients hidden from JEI's list.
package mezz.jei.api.ingredients;

public interface IIngredientBlacklist {

    void addIngredientToBlacklist(Object ingredient);
}
