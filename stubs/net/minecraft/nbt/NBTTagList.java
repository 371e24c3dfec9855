// Stand-in for Minecraft 1.12.2's net.minecraft.nbt.NBTTagList (not the real class): an ordered list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {

    private final List<NBTBase> tags = new ArrayList<NBTBase>();
    private byte tagType = 0;

    @Override
    public byte func_74732_a() {
        return 9;
    }

    /** appendTag: ignored (as Minecraft does) when its type differs from the list's. */
    public void func_74742_a(NBTBase tag) {
        if (tagType == 0) {
            tagType = tag.func_74732_a();
        } else if (tagType != tag.func_74732_a()) {
            System.err.println("WARN: Adding mismatching tag types to tag list");
            return;
        }
        tags.add(tag);
    }

    /** removeTag */
    public NBTBase func_74744_a(int i) {
        return tags.remove(i);
    }

    /** tagCount */
    public int func_74745_c() {
        return tags.size();
    }

    /** getCompoundTagAt: an empty compound when out of range or not a compound */
    public NBTTagCompound func_150305_b(int i) {
        if (i >= 0 && i < tags.size() && tags.get(i) instanceof NBTTagCompound) {
            return (NBTTagCompound) tags.get(i);
        }
        return new NBTTagCompound();
    }

    /** getTagType */
    public int func_150303_d() {
        return tagType;
    }

    @Override
    public boolean func_82582_d() {
        return tags.isEmpty();
    }

    @Override
    public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        copy.tagType = tagType;
        for (NBTBase tag : tags) {
            copy.tags.add(tag.func_74737_b());
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagList && ((NBTTagList) o).tagType == tagType && ((NBTTagList) o).tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < tags.size(); i++) {
            sb.append(i == 0 ? "" : ",").append(tags.get(i));
        }
        return sb.append(']').toString();
    }
}
