// Stand-in for Embers' AlchemyRecipe (not the real class): a centre ingredient, outside ingredients, an aspect range (its minimum total is the ash cost) and a result.
package teamroots.embers.recipe;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.tileentity.TileEntity;

import teamroots.embers.api.alchemy.AspectList;

public class AlchemyRecipe {

    public final Ingredient centerIngredient;
    public final List<Ingredient> outsideIngredients;
    public final ItemStack result;
    public final AspectList.AspectRange aspectRange;

    public AlchemyRecipe(AspectList.AspectRange aspectRange, Ingredient centerIngredient, List<Ingredient> outsideIngredients, ItemStack result) {
        this.aspectRange = aspectRange;
        this.centerIngredient = centerIngredient;
        this.outsideIngredients = outsideIngredients;
        this.result = result;
    }

    public AspectList.AspectRange getAspects() {
        return aspectRange;
    }

    public ItemStack getResult(TileEntity tile) {
        return result.func_77946_l();
    }
}
