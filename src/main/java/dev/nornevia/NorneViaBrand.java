package dev.nornevia;

import net.minecraft.class_327;
import net.minecraft.class_332;

public final class NorneViaBrand {
    public static final String NAME = "NorneVia";
    private static final int RED = 0xFFFF4054;

    private NorneViaBrand() {
    }

    // Draws the wordmark, "Norne" light and "Via" red, and returns its width after scaling.
    public static int drawScaled(class_332 graphics, class_327 textRenderer, int x, int y, float scale) {
        graphics.method_51448().pushMatrix();
        graphics.method_51448().translate(x, y);
        graphics.method_51448().scale(scale, scale);
        graphics.method_51433(textRenderer, "Norne", 0, 0, 0xFFFFF2F4, true);
        graphics.method_51433(textRenderer, "Via", textRenderer.method_1727("Norne"), 0, RED, true);
        graphics.method_51448().popMatrix();
        return Math.round(textRenderer.method_1727(NAME) * scale);
    }
}
