/*
 * Proxy with a registerModel hook that does nothing here.
 */
package mirito.chambers;

import net.minecraft.item.Item;

public class CommonProxy {

    public void registerModel(Item item, int meta) {
    }
}
