// Stand-in for Forge 1.12.2's net.minecraftforge.oredict.OreDictionary (not the real class): ore names and the stacks registered under them.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class OreDictionary {

    /** A registered metadata of 32767 matches every metadata. */
    public static final int WILDCARD_VALUE = Short.MAX_VALUE;

    private static final List<String> ID_TO_NAME = new ArrayList<String>();
    private static final Map<String, Integer> NAME_TO_ID = new HashMap<String, Integer>();
    private static final List<List<ItemStack>> ID_TO_STACKS = new ArrayList<List<ItemStack>>();

    private static synchronized int oreId(String name) {
        Integer id = NAME_TO_ID.get(name);
        if (id == null) {
            id = ID_TO_NAME.size();
            ID_TO_NAME.add(name);
            NAME_TO_ID.put(name, id);
            ID_TO_STACKS.add(new ArrayList<ItemStack>());
        }
        return id;
    }

    /** Registers a copy of the stack under the name; empty stacks and names are refused. */
    public static synchronized void registerOre(String name, ItemStack ore) {
        if (name == null || name.isEmpty() || "Unknown".equals(name)) {
            return;
        }
        if (ore.func_190926_b()) {
            System.err.println("Invalid registration attempt for an Ore Dictionary item with name " + name);
            return;
        }
        List<ItemStack> stacks = ID_TO_STACKS.get(oreId(name));
        for (ItemStack s : stacks) {
            if (s.func_77973_b() == ore.func_77973_b() && s.func_77960_j() == ore.func_77960_j()) {
                return;
            }
        }
        stacks.add(ore.func_77946_l());
    }

    /** The stacks registered under the name (an empty list for an unknown name). */
    public static synchronized NonNullList<ItemStack> getOres(String name, boolean alwaysCreateEntry) {
        NonNullList<ItemStack> ores = NonNullList.func_191196_a();
        if (alwaysCreateEntry || NAME_TO_ID.containsKey(name)) {
            ores.addAll(ID_TO_STACKS.get(oreId(name)));
        }
        return ores;
    }

    /** The ids of every ore name the stack is registered under (by item and metadata, or wildcard). */
    public static synchronized int[] getOreIDs(ItemStack stack) {
        if (stack.func_190926_b()) {
            throw new IllegalArgumentException("Stack can not be invalid!");
        }
        List<Integer> ids = new ArrayList<Integer>();
        for (int id = 0; id < ID_TO_STACKS.size(); id++) {
            for (ItemStack s : ID_TO_STACKS.get(id)) {
                if (s.func_77973_b() == stack.func_77973_b()
                        && (s.func_77960_j() == WILDCARD_VALUE || s.func_77960_j() == stack.func_77960_j())) {
                    ids.add(id);
                    break;
                }
            }
        }
        int[] result = new int[ids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ids.get(i);
        }
        return result;
    }

    public static synchronized String getOreName(int id) {
        return id >= 0 && id < ID_TO_NAME.size() ? ID_TO_NAME.get(id) : "Unknown";
    }
}
