package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/** Stand-in for Minecraft's GuiGraphics: draws on an image, one pixel a GUI unit. */
public class GuiGraphics {
    private final Graphics2D graphics;

    public GuiGraphics(BufferedImage image) {
        graphics = image.createGraphics();
    }

    // drawString: color is ARGB; the stand-in draws no shadow
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        graphics.setFont(font.awt);
        graphics.setColor(new Color(color, true));
        graphics.drawString(text, x, y + graphics.getFontMetrics().getAscent());
        return x + graphics.getFontMetrics().stringWidth(text);
    }

    // fill: from x1, y1 up to x2, y2, not included
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        // Reversed corners fill nothing here; Minecraft swaps them first.
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }
}
