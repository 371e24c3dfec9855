// Stand-in for Forge 1.12.2's net.minecraftforge.fml.client.config.GuiUtils (not the real class): drawHoveringText places and wraps the tooltip as Forge does and records its lines in the font's `drawn`.
package net.minecraftforge.fml.client.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;

public class GuiUtils {
    /**
     * Forge also posts RenderTooltipEvent.Pre, which can cancel the tooltip, and then draws it;
     * here nothing is posted or drawn.
     */
    public static void drawHoveringText(List<String> textLines, int mouseX, int mouseY, int screenWidth, int screenHeight, int maxTextWidth, FontRenderer font) {
        if (textLines.isEmpty()) {
            return;
        }
        int tooltipTextWidth = 0;
        for (String line : textLines) {
            tooltipTextWidth = Math.max(tooltipTextWidth, font.func_78256_a(line));
        }
        boolean needsWrap = false;
        int tooltipX = mouseX + 12;
        if (tooltipX + tooltipTextWidth + 4 > screenWidth) {
            tooltipX = mouseX - 16 - tooltipTextWidth;
            if (tooltipX < 4) {
                tooltipTextWidth = mouseX > screenWidth / 2 ? mouseX - 12 - 8 : screenWidth - 16 - mouseX;
                needsWrap = true;
            }
        }
        if (maxTextWidth > 0 && tooltipTextWidth > maxTextWidth) {
            tooltipTextWidth = maxTextWidth;
            needsWrap = true;
        }
        for (String line : textLines) {
            if (needsWrap) {
                font.drawn.addAll(wrap(line, tooltipTextWidth, font));
            } else {
                font.drawn.add(line);
            }
        }
    }

    /** FontRenderer.listFormattedStringToWidth: break at the last space that fits, else mid-word. */
    private static List<String> wrap(String text, int width, FontRenderer font) {
        List<String> lines = new ArrayList<String>();
        String rest = text;
        while (font.func_78256_a(rest) > width) {
            int fit = 0;
            while (fit < rest.length() && font.func_78256_a(rest.substring(0, fit + 1)) <= width) {
                fit++;
            }
            int space = rest.lastIndexOf(' ', fit);
            int cut = space > 0 ? space : Math.max(fit, 1);
            lines.add(rest.substring(0, cut));
            rest = rest.substring(cut < rest.length() && rest.charAt(cut) == ' ' ? cut + 1 : cut);
        }
        lines.add(rest);
        return lines;
    }
}
