// Stand-in for Minecraft 1.12.2's net.minecraft.client.gui.FontRenderer (not the real class): records drawn text, 6 px per character.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    /** Every drawString text and every hovering-text line, in order. */
    public final List<String> drawn = new ArrayList<String>();

    /** drawString: returns the x where the text ends. */
    public int func_78276_b(String text, int x, int y, int color) {
        drawn.add(text);
        return x + func_78256_a(text);
    }

    /** getStringWidth */
    public int func_78256_a(String text) {
        return text == null ? 0 : text.length() * 6;
    }
}
