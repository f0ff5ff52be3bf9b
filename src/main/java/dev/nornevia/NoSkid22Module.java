package dev.nornevia;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3966;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NoSkid22Module implements TriggerBotConfigurable {

    private static final Logger LOGGER = LoggerFactory.getLogger("NorneVia");
    private static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir()
            .resolve("nornevia-noSkid22.properties");
    private static final NoSkid22Module INSTANCE = new NoSkid22Module();

    private boolean enabled, targetPlayers = true, targetMobs = true;
    private int maxDistance = 3, hitIntervalMillis = 250;
    private long lastAttackNanos;

    private NoSkid22Module() { load(); }
    public static NoSkid22Module getInstance() { return INSTANCE; }
    @Override public boolean isEnabled() { return enabled; }
    @Override public void toggle() { enabled = !enabled; lastAttackNanos = 0; save(); }
    @Override public boolean targetsPlayers() { return targetPlayers; }
    @Override public void togglePlayers() { targetPlayers = !targetPlayers; save(); }
    @Override public boolean targetsMobs() { return targetMobs; }
    @Override public void toggleMobs() { targetMobs = !targetMobs; save(); }
    @Override public int getMaxDistance() { return maxDistance; }
    @Override public void cycleDistance() { maxDistance = maxDistance >= 6 ? 3 : maxDistance + 1; save(); }
    @Override public int getHitIntervalMillis() { return hitIntervalMillis; }
    @Override public void setHitIntervalMillis(int millis) { hitIntervalMillis = Math.max(20, Math.min(1300, millis)); }
    @Override public void saveSettings() { save(); }

    public void tick(class_310 client) {
        if (!enabled || client.field_1755 != null || client.field_1724 == null || client.field_1687 == null || client.field_1761 == null) return;
        if (!(client.field_1765 instanceof class_3966 hit)) return;
        class_1297 target = hit.method_17782();
        if (target == client.field_1724 || !(target instanceof class_1309 living) || !living.method_5805()) return;
        if (target instanceof class_1657 && !targetPlayers || !(target instanceof class_1657) && !targetMobs) return;
        if (client.field_1724.method_5739(target) > maxDistance) return;
        long now = System.nanoTime();
        if (now - lastAttackNanos < hitIntervalMillis * 1_000_000L) return;
        client.field_1761.method_2918(client.field_1724, target);
        client.field_1724.method_6104(class_1268.field_5808);
        lastAttackNanos = now;
    }

    private void load() {
        if (!Files.isRegularFile(CONFIG_FILE)) return;
        Properties p = new Properties();
        try (InputStream in = Files.newInputStream(CONFIG_FILE)) {
            p.load(in);
            enabled = Boolean.parseBoolean(p.getProperty("enabled", "false"));
            targetPlayers = Boolean.parseBoolean(p.getProperty("targetPlayers", "true"));
            targetMobs = Boolean.parseBoolean(p.getProperty("targetMobs", "true"));
            maxDistance = readInt(p, "maxDistance", 3, 3, 6);
            hitIntervalMillis = readInt(p, "hitIntervalMillis", 250, 20, 1300);
        } catch (IOException exception) { LOGGER.warn("Could not load noSkid22 settings", exception); }
    }

    private int readInt(Properties p, String key, int fallback, int min, int max) {
        try { return Math.max(min, Math.min(max, Integer.parseInt(p.getProperty(key, Integer.toString(fallback))))); }
        catch (NumberFormatException ignored) { return fallback; }
    }

    private void save() {
        Properties p = new Properties();
        p.setProperty("enabled", Boolean.toString(enabled));
        p.setProperty("targetPlayers", Boolean.toString(targetPlayers));
        p.setProperty("targetMobs", Boolean.toString(targetMobs));
        p.setProperty("maxDistance", Integer.toString(maxDistance));
        p.setProperty("hitIntervalMillis", Integer.toString(hitIntervalMillis));
        try {
            Files.createDirectories(CONFIG_FILE.getParent());
            try (OutputStream out = Files.newOutputStream(CONFIG_FILE)) { p.store(out, "NorneVia noSkid22 settings"); }
        } catch (IOException exception) { LOGGER.warn("Could not save noSkid22 settings", exception); }
    }
}
