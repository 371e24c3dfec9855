// Stand-in for JEI's IModRegistry (not the real class): what a plugin registers (catalysts, GUI click areas) and the helpers it gets.
package mezz.jei.api;

import net.minecraft.client.gui.inventory.GuiContainer;

public interface IModRegistry {

    void addRecipeCatalyst(Object catalystIngredient, String... recipeCategoryUids);

    void addRecipeClickArea(Class<? extends GuiContainer> guiContainerClass, int xPos, int yPos, int width, int height, String... recipeCategoryUids);

    IJeiHelpers getJeiHelpers();
}
