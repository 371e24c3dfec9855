// Stand-in for Minecraft 1.12.2's net.minecraft.item.Item (not the real class): registry name, translation key, max stack size.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Item {

    private ResourceLocation registryName;
    private String translationKey;
    int maxStackSize = 64;

    public Item() {
    }

    /** getByNameOrId: the item registered under "modid:name", or null. */
    public static Item func_111206_d(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    /** getItemFromBlock: the registered ItemBlock of the block, or null (Minecraft's air). */
    public static Item func_150898_a(Block block) {
        for (Item item : ForgeRegistries.ITEMS.getValuesCollection()) {
            if (item instanceof ItemBlock && ((ItemBlock) item).func_179223_d() == block) {
                return item;
            }
        }
        return null;
    }

    /** Forge: a name without ':' gets the domain of the mod being loaded ("minecraft" outside a mod). */
    public final Item setRegistryName(String name) {
        if (registryName != null) {
            throw new IllegalStateException("Attempted to set registry name with existing registry name! New: " + name + " Old: " + registryName);
        }
        String domain = Loader.activeModId();
        registryName = name.indexOf(':') >= 0 || domain == null ? new ResourceLocation(name) : new ResourceLocation(domain, name);
        return this;
    }

    public final ResourceLocation getRegistryName() {
        return registryName;
    }

    /** setTranslationKey */
    public Item func_77655_b(String key) {
        translationKey = key;
        return this;
    }

    /** setMaxStackSize */
    public Item func_77625_d(int size) {
        maxStackSize = size;
        return this;
    }

    /** getTranslationKey(ItemStack): "item." + key. */
    public String func_77667_c(ItemStack stack) {
        return "item." + translationKey;
    }
}
