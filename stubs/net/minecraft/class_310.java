// Stand-in for Minecraft 1.21.10's MinecraftClient (intermediary class_310): the one client, its
// player, world, open screen and window. Not the game: it runs nothing by itself.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public class_636 field_1761;
    public class_239 field_1765;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041(1920, 1080, 2);

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    // The stand-in draws a frame only when asked, so it reports a steady 60 frames a second.
    public int method_47599() {
        return 60;
    }

    public class_634 method_1562() {
        return field_1724 == null ? null : field_1724.field_3944;
    }

    public void method_1507(class_437 screen) {
        // Unlike the game, the old screen gets no removed call, and a null screen stays null with
        // no world instead of opening the title screen.
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }
}
