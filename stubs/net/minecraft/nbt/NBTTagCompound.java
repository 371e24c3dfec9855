// Stand-in for Minecraft 1.12.2's net.minecraft.nbt.NBTTagCompound (not the real class): named, typed values, nested compounds and lists.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {

    /** Values: Byte, Short, Integer, Long, Double, String, or an NBTBase (compound / list). */
    private final Map<String, Object> tags = new LinkedHashMap<String, Object>();

    @Override
    public byte func_74732_a() {
        return 10;
    }

    private static int typeOf(Object v) {
        if (v instanceof Byte) return 1;
        if (v instanceof Short) return 2;
        if (v instanceof Integer) return 3;
        if (v instanceof Long) return 4;
        if (v instanceof Double) return 6;
        if (v instanceof String) return 8;
        if (v instanceof NBTBase) return ((NBTBase) v).func_74732_a();
        return 0;
    }

    private Number number(String key) {
        Object v = tags.get(key);
        return v instanceof Number ? (Number) v : Integer.valueOf(0);
    }

    /** setByte */
    public void func_74774_a(String key, byte value) {
        tags.put(key, value);
    }

    /** setShort */
    public void func_74777_a(String key, short value) {
        tags.put(key, value);
    }

    /** setInteger */
    public void func_74768_a(String key, int value) {
        tags.put(key, value);
    }

    /** setLong */
    public void func_74772_a(String key, long value) {
        tags.put(key, value);
    }

    /** setDouble */
    public void func_74780_a(String key, double value) {
        tags.put(key, value);
    }

    /** setString */
    public void func_74778_a(String key, String value) {
        tags.put(key, value);
    }

    /** setTag */
    public void func_74782_a(String key, NBTBase value) {
        tags.put(key, value);
    }

    /** getByte */
    public byte func_74771_c(String key) {
        return number(key).byteValue();
    }

    /** getShort */
    public short func_74765_d(String key) {
        return number(key).shortValue();
    }

    /** getInteger */
    public int func_74762_e(String key) {
        return number(key).intValue();
    }

    /** getLong */
    public long func_74763_f(String key) {
        return number(key).longValue();
    }

    /** getDouble */
    public double func_74769_h(String key) {
        return number(key).doubleValue();
    }

    /** getString: "" when missing */
    public String func_74779_i(String key) {
        Object v = tags.get(key);
        return v instanceof String ? (String) v : "";
    }

    /** getCompoundTag: the stored compound, or a new empty one when missing */
    public NBTTagCompound func_74775_l(String key) {
        Object v = tags.get(key);
        return v instanceof NBTTagCompound ? (NBTTagCompound) v : new NBTTagCompound();
    }

    /** getTagList: the stored list of that element type, or a new empty one */
    public NBTTagList func_150295_c(String key, int type) {
        Object v = tags.get(key);
        if (v instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) v;
            if (list.func_82582_d() || list.func_150303_d() == type) {
                return list;
            }
        }
        return new NBTTagList();
    }

    /** hasKey */
    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    /** hasKey(key, type): 99 means any number */
    public boolean func_150297_b(String key, int type) {
        int actual = typeOf(tags.get(key));
        return actual == type || (type == 99 && actual >= 1 && actual <= 6);
    }

    /** removeTag */
    public void func_82580_o(String key) {
        tags.remove(key);
    }

    @Override
    public boolean func_82582_d() {
        return tags.isEmpty();
    }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, Object> e : tags.entrySet()) {
            Object v = e.getValue();
            copy.tags.put(e.getKey(), v instanceof NBTBase ? ((NBTBase) v).func_74737_b() : v);
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagCompound && ((NBTTagCompound) o).tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    /**
     * Keys come out in insertion order here, while Minecraft keeps them in a hash map with no set
     * order. Keys are also written bare here, while Minecraft puts quotes around any key holding
     * characters other than letters, digits and . _ + -.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> e : tags.entrySet()) {
            Object v = e.getValue();
            sb.append(sb.length() == 1 ? "" : ",").append(e.getKey()).append(':');
            if (v instanceof String) {
                sb.append('"').append(((String) v).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            } else {
                sb.append(v).append(v instanceof Byte ? "b" : v instanceof Short ? "s" : v instanceof Long ? "L" : v instanceof Double ? "d" : "");
            }
        }
        return sb.append('}').toString();
    }
}
