package dev.nornevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.nornevia.NorneViaClientSettings.HudItem;
import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_310;
import net.minecraft.class_437;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Each screen opens on the 960x540 scaled window at 100% UI scale, so a click's point is the
// screen's own layout point.
class ScreensTest {
    private final class_310 client = class_310.method_1551();

    @BeforeEach
    void fullScale() {
        while (NorneViaClientSettings.getUiScalePercent() != 100) NorneViaClientSettings.cycleUiScale();
    }

    private class_437 open(class_437 screen) {
        client.method_1507(screen);
        return screen;
    }

    private static void click(class_437 screen, double x, double y, int button) {
        class_11909 click = new class_11909(x, y, new class_11910(button, 0));
        screen.method_25402(click, false);
        screen.method_25406(click);
    }

    @Test
    void triggerBotScreenTunesTheModule() {
        NoSkid22Module module = NoSkid22Module.getInstance();
        class_437 screen = open(new TriggerBotSettingsScreen(null, "noSkid22", module));
        // panel at 295,137, 370 wide; the slider runs from x 320 to 640
        click(screen, 480, 228, 0);
        assertEquals(660, module.getHitIntervalMillis());
        class_11909 press = new class_11909(480, 228, new class_11910(0, 0)), drop = new class_11909(200, 228, new class_11910(0, 0));
        screen.method_25402(press, false);
        screen.method_25403(drop, -280, 0);
        screen.method_25406(drop);
        assertEquals(20, module.getHitIntervalMillis());

        int distance = module.getMaxDistance();
        boolean players = module.targetsPlayers(), mobs = module.targetsMobs();
        click(screen, 400, 295, 1);
        click(screen, 400, 325, 1);
        assertEquals(distance, module.getMaxDistance());
        assertEquals(players, module.targetsPlayers());
        click(screen, 400, 295, 0);
        click(screen, 400, 325, 0);
        click(screen, 400, 355, 0);
        assertEquals(distance == 6 ? 3 : distance + 1, module.getMaxDistance());
        assertEquals(!players, module.targetsPlayers());
        assertEquals(!mobs, module.targetsMobs());

        click(screen, 400, 385, 0);
        assertNull(client.field_1755);
    }

    @Test
    void styleScreenCyclesThemeAndScale() {
        class_437 screen = open(new ClientAppearanceScreen(null));
        NorneViaClientSettings.ClientTheme theme = NorneViaClientSettings.getClientTheme();
        // the card is at 350,191, 260 by 158
        click(screen, 480, 260, 1);
        assertSame(theme, NorneViaClientSettings.getClientTheme());
        click(screen, 480, 260, 0);
        assertNotEquals(theme, NorneViaClientSettings.getClientTheme());
        click(screen, 480, 300, 0);
        assertEquals(115, NorneViaClientSettings.getUiScalePercent());
    }

    @Test
    void hudStudioSelectsMovesAndStylesWidgets() {
        for (HudItem item : HudItem.values()) NorneViaClientSettings.resetHudPosition(item);
        NorneViaClientSettings.setHudPosition(HudItem.BRAND, 0, 0);
        NorneViaClientSettings.setHudPosition(HudItem.FPS, 0, 0);
        class_437 screen = open(new NorneViaHudSettingsScreen(null));
        // the preview is at 114,139, 422 by 280; the widget list starts at 556,182, rows 18 apart
        int fpsSize = NorneViaClientSettings.getHudSize(HudItem.FPS);
        click(screen, 120, 145, 0);
        int brandSize = NorneViaClientSettings.getHudSize(HudItem.BRAND);
        click(screen, brandSize > 100 ? 809 : 828, 330, 0);
        assertNotEquals(brandSize, NorneViaClientSettings.getHudSize(HudItem.BRAND), "the widget on top is picked");
        assertEquals(fpsSize, NorneViaClientSettings.getHudSize(HudItem.FPS));

        class_11909 press = new class_11909(120, 145, new class_11910(0, 0)), drop = new class_11909(320, 245, new class_11910(0, 0));
        screen.method_25402(press, false);
        screen.method_25403(drop, 200, 100);
        screen.method_25406(drop);
        assertNotEquals(0, NorneViaClientSettings.getHudXRatio(HudItem.BRAND));
        assertNotEquals(0, NorneViaClientSettings.getHudYRatio(HudItem.BRAND));

        click(screen, 600, 208, 0);
        boolean fpsOn = NorneViaClientSettings.isHudItemEnabled(HudItem.FPS);
        click(screen, 800, 208, 1);
        assertEquals(fpsOn, NorneViaClientSettings.isHudItemEnabled(HudItem.FPS));
        click(screen, 800, 208, 0);
        assertEquals(!fpsOn, NorneViaClientSettings.isHudItemEnabled(HudItem.FPS));
        int opacity = NorneViaClientSettings.getHudTextOpacity(HudItem.FPS);
        click(screen, 809, 351, 0);
        assertEquals(Math.max(20, opacity - 10), NorneViaClientSettings.getHudTextOpacity(HudItem.FPS));
        boolean background = NorneViaClientSettings.hasHudBackground(HudItem.FPS);
        click(screen, 600, 418, 0);
        assertEquals(!background, NorneViaClientSettings.hasHudBackground(HudItem.FPS));
        click(screen, 600, 435, 0);
        assertEquals(90, NorneViaClientSettings.getHudYRatio(HudItem.FPS));

        // DONE is drawn over the ROUNDNESS and BACKGROUND rows, so a click on it closes the studio
        click(screen, 600, 410, 0);
        assertNull(client.field_1755);
        assertEquals(!background, NorneViaClientSettings.hasHudBackground(HudItem.FPS));
    }
}
