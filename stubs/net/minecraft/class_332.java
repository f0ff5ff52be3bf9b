// Stand-in for Minecraft 1.21.10's DrawContext (intermediary class_332). Instead of the GPU it
// draws into an image of the window: fills and text go through the current Matrix3x2fStack
// transform and the window's GUI scale, with 0xAARRGGBB colours blended by their alpha.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import org.joml.Matrix3x2fStack;

public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final BufferedImage image;
    private final Graphics2D graphics;
    private final AffineTransform guiScale;

    public class_332(class_1041 window) {
        image = new BufferedImage(window.method_4489(), window.method_4506(), BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        graphics.setFont(class_327.FONT);
        guiScale = AffineTransform.getScaleInstance(window.method_4495(), window.method_4495());
    }

    public BufferedImage image() {
        return image;
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        // Paints into the image at once, where the game only records the fill and draws it later
        // in the frame.
        paint(color);
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    // The shadow is the colour at a quarter brightness, one pixel down and right, as in the game.
    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if (shadow) {
            paint(color & 0xFF000000 | color >> 2 & 0x3F3F3F);
            graphics.drawString(text, x + 1, y + 1 + class_327.BASELINE);
        }
        paint(color);
        graphics.drawString(text, x, y + class_327.BASELINE);
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_51433(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color, true);
    }

    private void paint(int color) {
        graphics.setColor(new Color(color, true));
        graphics.setTransform(guiScale);
        graphics.transform(new AffineTransform(matrices.m00(), matrices.m01(), matrices.m10(), matrices.m11(), matrices.m20(), matrices.m21()));
    }
}
