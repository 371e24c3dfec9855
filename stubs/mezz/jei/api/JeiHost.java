// Stand-in for JEI's runtime (not part of the real API): plays JEI's part, loads @JEIPlugin classes by name, and records what they register.
package mezz.jei.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.ingredients.IIngredientBlacklist;

import net.minecraft.client.gui.inventory.GuiContainer;

public class JeiHost implements IModRegistry, IJeiHelpers, IIngredientBlacklist {

    public static class ClickArea {
        public final Class<? extends GuiContainer> gui;
        public final int x;
        public final int y;
        public final int width;
        public final int height;
        public final List<String> categories;

        ClickArea(Class<? extends GuiContainer> gui, int x, int y, int width, int height, String[] categories) {
            this.gui = gui;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.categories = Arrays.asList(categories);
        }

        @Override
        public String toString() {
            return gui.getSimpleName() + " (" + x + "," + y + " " + width + "x" + height + ") -> " + categories;
        }
    }

    /** Recipe category uid -> catalyst ingredients, in registration order. */
    public final Map<String, List<Object>> catalysts = new LinkedHashMap<String, List<Object>>();
    public final List<ClickArea> clickAreas = new ArrayList<ClickArea>();
    public final List<Object> blacklist = new ArrayList<Object>();

    /** Loads each named class, which must carry @JEIPlugin and implement IModPlugin, and registers it into a new host. */
    public static JeiHost runPlugins(String... pluginClassNames) throws ReflectiveOperationException {
        JeiHost host = new JeiHost();
        for (String name : pluginClassNames) {
            Class<?> cls = Class.forName(name);
            if (!cls.isAnnotationPresent(JEIPlugin.class)) {
                throw new IllegalArgumentException(name + " is not annotated with @JEIPlugin");
            }
            if (!IModPlugin.class.isAssignableFrom(cls)) {
                throw new IllegalArgumentException(name + " does not implement IModPlugin");
            }
            IModPlugin plugin = (IModPlugin) cls.getDeclaredConstructor().newInstance();
            // Only register is called here, while JEI also calls a plugin's other hooks, such as
            // registerCategories before it and onRuntimeAvailable after it.
            plugin.register(host);
        }
        return host;
    }

    @Override
    public void addRecipeCatalyst(Object catalystIngredient, String... recipeCategoryUids) {
        for (String uid : recipeCategoryUids) {
            List<Object> list = catalysts.get(uid);
            if (list == null) {
                list = new ArrayList<Object>();
                catalysts.put(uid, list);
            }
            list.add(catalystIngredient);
        }
    }

    @Override
    public void addRecipeClickArea(Class<? extends GuiContainer> guiContainerClass, int xPos, int yPos, int width, int height, String... recipeCategoryUids) {
        clickAreas.add(new ClickArea(guiContainerClass, xPos, yPos, width, height, recipeCategoryUids));
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IIngredientBlacklist getIngredientBlacklist() {
        return this;
    }

    @Override
    public void addIngredientToBlacklist(Object ingredient) {
        blacklist.add(ingredient);
    }
}
