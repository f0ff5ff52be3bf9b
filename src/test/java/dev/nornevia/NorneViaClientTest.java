package dev.nornevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_9779;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.lwjgl.glfw.GLFW;

// Starts the mod as the launcher does, from fabric.mod.json, in a world, and plays the host's part.
class NorneViaClientTest {
    private static final class_310 CLIENT = class_310.method_1551();

    @BeforeAll
    static void start() throws Exception {
        KnotClient.loadMods();
        KnotClient.joinWorld(CLIENT);
        CLIENT.method_1507(null);
    }

    private static void press(int key) {
        class_304.method_1420(key);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
    }

    private static float hitAt(class_1309 target, double distance) throws InterruptedException {
        KnotClient.putAhead(CLIENT, target, distance);
        Thread.sleep(30);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
        return target.method_6032();
    }

    private static long hudPainted() {
        class_332 frame = new class_332(CLIENT.method_22683());
        HudElementRegistry.render(frame, new class_9779() { });
        return NorneViaHudTest.painted(frame);
    }

    @ParameterizedTest
    @ValueSource(strings = {"jewEz123", "noSkid22"})
    void theToggleKeyStartsATriggerbotThatHitsWithinItsRules(String name) throws InterruptedException {
        TriggerBotConfigurable[] modules = {JewEz123Module.getInstance(), NoSkid22Module.getInstance()};
        for (TriggerBotConfigurable each : modules) if (each.isEnabled()) each.toggle();
        TriggerBotConfigurable module = modules[name.equals("jewEz123") ? 0 : 1];
        while (module.getMaxDistance() != 3) module.cycleDistance();
        if (module.targetsPlayers()) module.togglePlayers();
        if (!module.targetsMobs()) module.toggleMobs();
        module.setHitIntervalMillis(1300);
        class_1309 mob = new class_1309();
        KnotClient.putAhead(CLIENT, mob, 2.5);
        press(name.equals("jewEz123") ? GLFW.GLFW_KEY_J : GLFW.GLFW_KEY_N);
        assertEquals(19.0f, mob.method_6032());
        assertEquals(19.0f, hitAt(mob, 2.5), "no second hit within the interval");

        module.setHitIntervalMillis(20);
        assertEquals(20.0f, hitAt(new class_1309(), 3.5), "beyond range");
        assertEquals(20.0f, hitAt(new class_1657(), 2.0), "a player while players are off");
        class_1309 dead = new class_1309() {
            @Override
            public boolean method_5805() {
                return false;
            }
        };
        assertEquals(20.0f, hitAt(dead, 2.0), "a dead target");
        assertEquals(18.0f, hitAt(mob, 3.0));
        module.toggle();
    }

    @Test
    void theHudKeyTurnsTheHudElementOff() {
        if (NorneViaClientSettings.isMotionBlurEnabled()) NorneViaClientSettings.toggleMotionBlur();
        if (!NorneViaClientSettings.isHudEnabled()) NorneViaClientSettings.toggleHud();
        if (!NorneViaClientSettings.isHudItemEnabled(NorneViaClientSettings.HudItem.BRAND)) NorneViaClientSettings.toggleHudItem(NorneViaClientSettings.HudItem.BRAND);
        assertNotEquals(0, hudPainted());
        press(GLFW.GLFW_KEY_H);
        assertEquals(0, hudPainted());
        press(GLFW.GLFW_KEY_H);
    }

    @Test
    void motionBlurDrawsOnlyWhileOnAndAfterTheViewTurned() {
        if (NorneViaClientSettings.isHudEnabled()) NorneViaClientSettings.toggleHud();
        if (NorneViaClientSettings.isMotionBlurEnabled()) NorneViaClientSettings.toggleMotionBlur();
        CLIENT.field_1724.method_36456(CLIENT.field_1724.method_36454() + 45.0f);
        assertEquals(0, hudPainted());
        press(GLFW.GLFW_KEY_B);
        assertEquals(0, hudPainted());
        assertEquals(0, hudPainted());
        CLIENT.field_1724.method_36456(CLIENT.field_1724.method_36454() + 45.0f);
        assertNotEquals(0, hudPainted());
        press(GLFW.GLFW_KEY_B);
        CLIENT.field_1724.method_36456(CLIENT.field_1724.method_36454() + 45.0f);
        assertEquals(0, hudPainted());
        NorneViaClientSettings.toggleHud();
    }

    @Test
    void eachScreenKeyOpensItsScreenAndDoneReturnsToTheGame() {
        int[] keys = {GLFW.GLFW_KEY_K, GLFW.GLFW_KEY_M, GLFW.GLFW_KEY_U, GLFW.GLFW_KEY_I};
        String[] titles = {"jewEz123 settings", "noSkid22 settings", "NorneVia HUD Studio", "NorneVia Style"};
        for (int i = 0; i < keys.length; i++) {
            press(keys[i]);
            class_437 screen = CLIENT.field_1755;
            assertEquals(titles[i], screen.method_25440().method_10851());
            screen.method_25419();
            assertNull(CLIENT.field_1755);
        }
    }
}
