// Stand-in for Minecraft 1.21.10's TextRenderer (intermediary class_327): measures text with the
// same font that the stand-in DrawContext draws it in, on a 9 pixel line.
package net.minecraft;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public class class_327 {
    static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
    static final int BASELINE = 7;
    private static final FontRenderContext METRICS = new FontRenderContext(null, true, true);

    public final int field_2000 = 9;

    public int method_1727(String text) {
        // Measures with an AWT sans-serif font, not the game's glyph widths.
        return (int) Math.ceil(FONT.getStringBounds(text, METRICS).getWidth());
    }
}
