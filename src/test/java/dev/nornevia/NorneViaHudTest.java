package dev.nornevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.Arrays;

import dev.nornevia.NorneViaClientSettings.HudItem;
import net.minecraft.class_310;
import net.minecraft.class_332;
import org.junit.jupiter.api.Test;

class NorneViaHudTest {
    // Counts the pixels painted in a frame.
    static long painted(class_332 frame) {
        return Arrays.stream(frame.image().getRGB(0, 0, 1920, 1080, null, 0, 1920)).filter(argb -> argb != 0).count();
    }

    private static long painted() {
        class_332 frame = new class_332(class_310.method_1551().method_22683());
        NorneViaHud.render(frame);
        return painted(frame);
    }

    private static void enable(HudItem item, boolean enabled) {
        if (NorneViaClientSettings.isHudItemEnabled(item) != enabled) NorneViaClientSettings.toggleHudItem(item);
    }

    @Test
    void drawsTheEnabledWidgetsOnlyAndNothingWhileOff() {
        if (!NorneViaClientSettings.isHudEnabled()) NorneViaClientSettings.toggleHud();
        for (HudItem item : HudItem.values()) enable(item, false);
        assertEquals(0, painted());
        enable(HudItem.COORDINATES, true);
        assertNotEquals(0, painted());
        NorneViaClientSettings.toggleHud();
        assertEquals(0, painted());
        NorneViaClientSettings.toggleHud();
    }
}
