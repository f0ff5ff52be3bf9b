package dev.nornevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import dev.nornevia.NorneViaClientSettings.ClientTheme;
import dev.nornevia.NorneViaClientSettings.HudItem;
import org.junit.jupiter.api.Test;

class NorneViaClientSettingsTest {
    private static final Path FILE = Path.of("config", "nornevia-client.properties");

    // Loads the settings file again, as a new start of the game does.
    private static void load() throws Exception {
        Method load = NorneViaClientSettings.class.getDeclaredMethod("load");
        load.setAccessible(true);
        load.invoke(null);
    }

    private static void loadFile(String properties) throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, properties);
        load();
    }

    @Test
    void aSavedFileLoadsBackWhatWasSet() throws Exception {
        NorneViaClientSettings.cycleClientTheme();
        NorneViaClientSettings.setHudPosition(HudItem.PING, 300, 700);
        NorneViaClientSettings.adjustHudRoundness(HudItem.PING, -1);
        NorneViaClientSettings.setTotemLastSlot(6);
        ClientTheme theme = NorneViaClientSettings.getClientTheme();
        int roundness = NorneViaClientSettings.getHudRoundness(HudItem.PING);
        byte[] saved = Files.readAllBytes(FILE);

        NorneViaClientSettings.cycleClientTheme();
        NorneViaClientSettings.setHudPosition(HudItem.PING, 1, 1);
        NorneViaClientSettings.adjustHudRoundness(HudItem.PING, 1);
        NorneViaClientSettings.setTotemLastSlot(2);
        Files.write(FILE, saved);
        load();

        assertEquals(theme, NorneViaClientSettings.getClientTheme());
        assertEquals(300, NorneViaClientSettings.getHudXRatio(HudItem.PING));
        assertEquals(700, NorneViaClientSettings.getHudYRatio(HudItem.PING));
        assertEquals(roundness, NorneViaClientSettings.getHudRoundness(HudItem.PING));
        assertEquals(6, NorneViaClientSettings.getTotemLastSlot());
    }

    @Test
    void settersAndLoadKeepValuesInRange() throws Exception {
        NorneViaClientSettings.setHubOpacity(5);
        assertEquals(20, NorneViaClientSettings.getHubOpacity());
        NorneViaClientSettings.setTotemLastSlot(3);
        NorneViaClientSettings.setTotemFirstSlot(5);
        assertEquals(5, NorneViaClientSettings.getTotemLastSlot());
        NorneViaClientSettings.setHudPosition(HudItem.FPS, -40, 4000);
        assertEquals(0, NorneViaClientSettings.getHudXRatio(HudItem.FPS));
        assertEquals(1000, NorneViaClientSettings.getHudYRatio(HudItem.FPS));
        for (int i = 0; i < 20; i++) NorneViaClientSettings.adjustHudSize(HudItem.FPS, 5);
        assertEquals(180, NorneViaClientSettings.getHudSize(HudItem.FPS));

        while (NorneViaClientSettings.getUiScalePercent() != 115) NorneViaClientSettings.cycleUiScale();
        loadFile("uiScalePercent=90\nhud.fps.size=500\ncrystalPlaceRange=9.5\n");
        assertEquals(115, NorneViaClientSettings.getUiScalePercent());
        assertEquals(180, NorneViaClientSettings.getHudSize(HudItem.FPS));
        assertEquals(6.0, NorneViaClientSettings.getCrystalPlaceRange());
    }

    @Test
    void theOlderShowKeysDecideWhenTheNewerKeyIsAbsent() throws Exception {
        loadFile("showFps=false\nshowPing=false\nhud.ping.enabled=true\n");
        assertFalse(NorneViaClientSettings.showsFps());
        assertTrue(NorneViaClientSettings.showsPing());
        assertTrue(NorneViaClientSettings.isHudItemEnabled(HudItem.BRAND));
        assertTrue(NorneViaClientSettings.showsCoordinates());
    }

    @Test
    void aMalformedNumberOrUnknownThemeFallsBack() throws Exception {
        loadFile("clientTheme=PURPLE\nhubOpacity=lots\nhud.armor.size=big\ntoggleEffect=RAIN\n");
        assertEquals(ClientTheme.CREAM, NorneViaClientSettings.getClientTheme());
        assertEquals(90, NorneViaClientSettings.getHubOpacity());
        assertEquals(100, NorneViaClientSettings.getHudSize(HudItem.ARMOR));
        assertEquals(NorneViaClientSettings.ToggleEffect.CONFETTI, NorneViaClientSettings.getToggleEffect());
    }
}
