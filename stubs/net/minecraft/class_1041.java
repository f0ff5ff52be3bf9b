// Stand-in for Minecraft 1.21.10's Window (intermediary class_1041): a framebuffer size and a GUI scale.
package net.minecraft;

public class class_1041 {
    private final int framebufferWidth;
    private final int framebufferHeight;
    private final int scaleFactor;

    public class_1041(int framebufferWidth, int framebufferHeight, int scaleFactor) {
        this.framebufferWidth = framebufferWidth;
        this.framebufferHeight = framebufferHeight;
        this.scaleFactor = scaleFactor;
    }

    public int method_4489() {
        return framebufferWidth;
    }

    public int method_4506() {
        return framebufferHeight;
    }

    public double method_4495() {
        return scaleFactor;
    }

    public int method_4486() {
        // Rounds down, where the game rounds a fractional scaled size up.
        return framebufferWidth / scaleFactor;
    }

    public int method_4502() {
        return framebufferHeight / scaleFactor;
    }
}
