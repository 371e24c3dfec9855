// Stand-in for Minecraft 1.12.2's net.minecraft.util.text.ITextComponent (not the real interface): a piece of chat/GUI text.
package net.minecraft.util.text;

public interface ITextComponent {

    /** getUnformattedText */
    String func_150260_c();
}
