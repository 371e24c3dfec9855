/*
 * Holds a shared item list that starts empty; nothing here fills it.
 */
package mirito.chambers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;

public class ItemInit {

    public static final List<Item> ITEMS = new ArrayList();
}
