/*
 * Keeps the client's display and module settings in static fields, reads them once from a
 * properties file in the Fabric config directory when the class initializes, and writes the whole
 * set back after changes. Most numeric setters clamp to fixed ranges, and toggles, cycles and
 * setters call save at once. setHudPosition and setHubCardPosition only change memory, so a caller
 * can drag freely and then persist once through saveHudSettings or saveHubCardPositions. Per-item
 * HUD state lives in HudStyle objects held in an EnumMap that is filled before load runs. Theme
 * colours are derived from the current theme on each call rather than stored.
 */
package dev.nornevia;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NorneViaClientSettings {
    /**
     * Declaration order matters: the ordinal indexes DEFAULT_Y, and key builds the "hud.<key>."
     * property prefix, so renaming a key leaves its saved values unread.
     */
    public enum HudItem {
        BRAND("brand", "NORNEVIA"),
        FPS("fps", "FPS"),
        PING("ping", "PING"),
        COORDINATES("coordinates", "COORDINATES"),
        ARMOR("armor", "ARMOUR"),
        MODULES("modules", "ACTIVE MODULES");

        private final String key;
        private final String label;

        HudItem(String key, String label) {
            this.key = key;
            this.label = label;
        }

        public String key() {
            return key;
        }

        public String label() {
            return label;
        }
    }

    /**
     * Colours are ARGB ints with a full 0xFF alpha byte. cycleClientTheme walks declaration order,
     * and name() rather than label is persisted, so renaming a constant makes older files load as
     * CREAM.
     */
    public enum ClientTheme {
        CREAM("CREAM", 0xFFB87550, 0xFFD39A76),
        RUBY("RUBY", 0xFFFF4054, 0xFFFF8995),
        VIOLET("VIOLET", 0xFFB276FF, 0xFFD5B1FF),
        CYAN("CYAN", 0xFF43C8F4, 0xFF9CEAFF),
        MINT("MINT", 0xFF43D6A4, 0xFF9AF1D1),
        AMBER("AMBER", 0xFFFFB347, 0xFFFFD39C),
        WHITE_GLASS("WHITE GLASS", 0xFF687F96, 0xFF8FA5BA),
        BLACK_GLASS("BLACK GLASS", 0xFF687383, 0xFFC0CBD8);

        private final String label;
        private final int accent;
        private final int softAccent;

        ClientTheme(String label, int accent, int softAccent) {
            this.label = label;
            this.accent = accent;
            this.softAccent = softAccent;
        }

        public String label() {
            return label;
        }

        public int accent() {
            return accent;
        }

        public int softAccent() {
            return softAccent;
        }
    }

    /**
     * Persisted by name(); a saved name that matches no constant loads as CONFETTI.
     */
    public enum ToggleEffect {
        CONFETTI,
        SPARKS,
        BUBBLES,
        OFF
    }

    private static final Logger LOGGER = LoggerFactory.getLogger("NorneVia");
    /**
     * Resolved once when the class initializes; load and save both use only this file.
     */
    private static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("nornevia-client.properties");
    /**
     * The only valid scale percentages. cycleUiScale steps through them in this order, and load
     * discards a saved value that is not one of them.
     */
    private static final int[] UI_SCALES = {75, 85, 100, 115, 125};
    private static final EnumMap<HudItem, HudStyle> HUD_STYLES = new EnumMap<>(HudItem.class);
    /**
     * One default yRatio per HudItem, indexed by ordinal, so its length must stay equal to the
     * number of HudItem constants (six). The values are 72 apart, starting at 18.
     */
    private static final int[] DEFAULT_Y = {18, 90, 162, 234, 306, 378};

    private static int uiScalePercent = 100;
    private static boolean hudEnabled = true;
    private static ClientTheme clientTheme = ClientTheme.CREAM;
    private static int hubOpacity = 90;
    private static boolean motionBlurEnabled = false;
    private static ToggleEffect toggleEffect = ToggleEffect.CONFETTI;

    // Crystal configuration
    private static double crystalTargetRange = 6.0;
    private static double crystalBreakRange = 6.0;
    private static double crystalPlaceRange = 6.0;
    private static int crystalBreakDelay = 100;
    private static int crystalPlaceDelay = 150;

    // Totem configuration
    private static int totemDelayTicks = 6;
    private static int totemFirstSlot = 0;
    private static int totemLastSlot = 8;

    /**
     * Indexed by card number 0 to 4. The default is -1, which is also the lowest value load
     * accepts for these keys.
     */
    private static final int[] HUB_CARD_X = {-1, -1, -1, -1, -1};
    private static final int[] HUB_CARD_Y = {-1, -1, -1, -1, -1};

    static {
        // The styles must exist before load() runs, because load and applyDefaultPositions write
        // into existing HudStyle objects rather than creating them.
        for (HudItem item : HudItem.values()) {
            HUD_STYLES.put(item, new HudStyle());
        }
        // Runs during class initialization, so the first access to any member of this class reads
        // the file.
        load();
    }

    private NorneViaClientSettings() {
    }

    public static int getUiScalePercent() {
        return uiScalePercent;
    }

    /**
     * Converts the stored percentage to a multiplier, e.g. 115 becomes 1.15F.
     */
    public static float getUiScale() {
        return uiScalePercent / 100.0F;
    }

    public static ClientTheme getClientTheme() {
        return clientTheme;
    }

    public static int getThemeAccent() {
        return clientTheme.accent();
    }

    public static int getThemeSoftAccent() {
        return clientTheme.softAccent();
    }

    public static boolean isGlassTheme() {
        return clientTheme == ClientTheme.WHITE_GLASS || clientTheme == ClientTheme.BLACK_GLASS;
    }

    /**
     * CREAM and WHITE_GLASS count as light, so the panel getters below give them dark text on pale
     * surfaces and give the other six themes the reverse.
     */
    public static boolean isLightTheme() {
        return clientTheme == ClientTheme.CREAM || clientTheme == ClientTheme.WHITE_GLASS;
    }

    public static int getPanelText() {
        return isLightTheme() ? 0xFF3F352F : 0xFFFFF1F5;
    }

    public static int getPanelMutedText() {
        return isLightTheme() ? 0xFF88796E : 0xFFB5A6AA;
    }

    public static int getPanelSurface() {
        return isLightTheme() ? 0xFFFFFCF6 : 0xFF21171D;
    }

    public static int getPanelSurfaceRaised() {
        return isLightTheme() ? 0xFFF4EDE2 : 0xFF30232B;
    }

    public static int getPanelTrack() {
        return isLightTheme() ? 0xFFE4D9C9 : 0xFF443943;
    }

    public static boolean isMotionBlurEnabled() {
        return motionBlurEnabled;
    }

    public static void toggleMotionBlur() {
        motionBlurEnabled = !motionBlurEnabled;
        save();
    }

    public static void cycleClientTheme() {
        ClientTheme[] themes = ClientTheme.values();
        // Wraps by modulo: BLACK_GLASS has ordinal 7, and (7 + 1) % 8 = 0, which returns to CREAM.
        clientTheme = themes[(clientTheme.ordinal() + 1) % themes.length];
        save();
    }

    public static int getHubOpacity() {
        return hubOpacity;
    }

    public static void setHubOpacity(int opacity) {
        hubOpacity = clamp(opacity, 20, 100);
        save();
    }

    public static ToggleEffect getToggleEffect() {
        return toggleEffect;
    }

    public static void setToggleEffect(ToggleEffect effect) {
        toggleEffect = effect;
        save();
    }

    public static double getCrystalTargetRange() {
        return crystalTargetRange;
    }

    public static void setCrystalTargetRange(double value) {
        // Clamps to 2.0 to 12.0, the same bounds load applies, e.g. 15.0 is stored as 12.0 and 1.0
        // as 2.0.
        crystalTargetRange = Math.max(2.0, Math.min(12.0, value));
        save();
    }

    public static double getCrystalBreakRange() {
        return crystalBreakRange;
    }

    public static void setCrystalBreakRange(double value) {
        crystalBreakRange = Math.max(2.0, Math.min(12.0, value));
        save();
    }

    public static double getCrystalPlaceRange() {
        return crystalPlaceRange;
    }

    public static void setCrystalPlaceRange(double value) {
        // The upper bound here is 6.0, not 12.0, matching the bound load uses for this key.
        crystalPlaceRange = Math.max(2.0, Math.min(6.0, value));
        save();
    }

    public static int getCrystalBreakDelay() {
        return crystalBreakDelay;
    }

    public static void setCrystalBreakDelay(int value) {
        crystalBreakDelay = clamp(value, 50, 1000);
        save();
    }

    public static int getCrystalPlaceDelay() {
        return crystalPlaceDelay;
    }

    public static void setCrystalPlaceDelay(int value) {
        crystalPlaceDelay = clamp(value, 50, 1000);
        save();
    }

    public static int getTotemDelayTicks() {
        return totemDelayTicks;
    }

    public static void setTotemDelayTicks(int value) {
        totemDelayTicks = clamp(value, 0, 40);
        save();
    }

    public static int getTotemFirstSlot() {
        return totemFirstSlot;
    }

    public static void setTotemFirstSlot(int value) {
        totemFirstSlot = clamp(value, 0, 8);
        // Keeps first no greater than last by moving last up. With last 3, setting first to 5 also
        // sets last to 5.
        if (totemFirstSlot > totemLastSlot) totemLastSlot = totemFirstSlot;
        save();
    }

    public static int getTotemLastSlot() {
        return totemLastSlot;
    }

    public static void setTotemLastSlot(int value) {
        totemLastSlot = clamp(value, 0, 8);
        // Mirrors setTotemFirstSlot by moving first down. With first 6, setting last to 2 also
        // sets first to 2.
        if (totemLastSlot < totemFirstSlot) totemFirstSlot = totemLastSlot;
        save();
    }

    /**
     * card must be 0 to 4, or the array access throws ArrayIndexOutOfBoundsException.
     */
    public static int getHubCardX(int card) {
        return HUB_CARD_X[card];
    }

    public static int getHubCardY(int card) {
        return HUB_CARD_Y[card];
    }

    /**
     * Neither clamps nor saves. The values are written only when saveHubCardPositions or another
     * saving method runs, and load later clamps them to -1 to 10000.
     */
    public static void setHubCardPosition(int card, int x, int y) {
        HUB_CARD_X[card] = x;
        HUB_CARD_Y[card] = y;
    }

    public static void saveHubCardPositions() {
        save();
    }

    public static void cycleUiScale() {
        // If the current scale matches no entry, next stays 0 and the scale becomes 75. From 125
        // at index 4, (4 + 1) % 5 = 0 also gives 75.
        int next = 0;
        for (int i = 0; i < UI_SCALES.length; i++) {
            if (UI_SCALES[i] == uiScalePercent) {
                next = (i + 1) % UI_SCALES.length;
                break;
            }
        }
        uiScalePercent = UI_SCALES[next];
        save();
    }

    public static boolean isHudEnabled() {
        return hudEnabled;
    }

    public static void toggleHud() {
        hudEnabled = !hudEnabled;
        save();
    }

    public static boolean isHudItemEnabled(HudItem item) {
        return style(item).enabled;
    }

    public static void toggleHudItem(HudItem item) {
        style(item).enabled = !style(item).enabled;
        save();
    }

    public static int getHudXRatio(HudItem item) {
        return style(item).xRatio;
    }

    public static int getHudYRatio(HudItem item) {
        return style(item).yRatio;
    }

    /**
     * Clamps both ratios to 0 to 1000 without saving, so a drag can call this on every move and
     * then call saveHudSettings once.
     */
    public static void setHudPosition(HudItem item, int xRatio, int yRatio) {
        HudStyle style = style(item);
        style.xRatio = clamp(xRatio, 0, 1000);
        style.yRatio = clamp(yRatio, 0, 1000);
    }

    public static int getHudSize(HudItem item) {
        return style(item).sizePercent;
    }

    public static void adjustHudSize(HudItem item, int direction) {
        HudStyle style = style(item);
        // signum turns any positive direction into one step of +10 and any negative direction into
        // one step of -10, and 0 leaves the size unchanged. For example, 100 with direction 5
        // becomes 110, and 180 stays 180.
        style.sizePercent = clamp(style.sizePercent + Integer.signum(direction) * 10, 60, 180);
        save();
    }

    public static int getHudTextOpacity(HudItem item) {
        return style(item).textOpacity;
    }

    public static void adjustHudTextOpacity(HudItem item, int direction) {
        HudStyle style = style(item);
        style.textOpacity = clamp(style.textOpacity + Integer.signum(direction) * 10, 20, 100);
        save();
    }

    public static int getHudBackgroundOpacity(HudItem item) {
        return style(item).backgroundOpacity;
    }

    public static void adjustHudBackgroundOpacity(HudItem item, int direction) {
        HudStyle style = style(item);
        style.backgroundOpacity = clamp(style.backgroundOpacity + Integer.signum(direction) * 10, 0, 100);
        save();
    }

    public static int getHudRoundness(HudItem item) {
        return style(item).roundness;
    }

    public static void adjustHudRoundness(HudItem item, int direction) {
        HudStyle style = style(item);
        // Roundness moves in steps of 2 within 0 to 20, unlike the steps of 10 used by the size
        // and opacity adjusters.
        style.roundness = clamp(style.roundness + Integer.signum(direction) * 2, 0, 20);
        save();
    }

    public static boolean hasHudBackground(HudItem item) {
        return style(item).background;
    }

    public static void toggleHudBackground(HudItem item) {
        style(item).background = !style(item).background;
        save();
    }

    public static void resetHudPosition(HudItem item) {
        HudStyle style = style(item);
        style.xRatio = 20;
        // Uses the same defaults as applyDefaultPositions for a single item, e.g. ARMOR (ordinal
        // 4) gets y 306.
        style.yRatio = DEFAULT_Y[item.ordinal()];
        save();
    }

    public static void saveHudSettings() {
        save();
    }

    public static boolean showsFps() {
        return isHudItemEnabled(HudItem.FPS);
    }

    public static boolean showsPing() {
        return isHudItemEnabled(HudItem.PING);
    }

    public static boolean showsCoordinates() {
        return isHudItemEnabled(HudItem.COORDINATES);
    }

    public static boolean showsArmor() {
        return isHudItemEnabled(HudItem.ARMOR);
    }

    public static boolean showsModules() {
        return isHudItemEnabled(HudItem.MODULES);
    }

    public static void toggleFps() { toggleHudItem(HudItem.FPS); }
    public static void togglePing() { toggleHudItem(HudItem.PING); }
    public static void toggleCoordinates() { toggleHudItem(HudItem.COORDINATES); }
    public static void toggleArmor() { toggleHudItem(HudItem.ARMOR); }
    public static void toggleModules() { toggleHudItem(HudItem.MODULES); }

    private static HudStyle style(HudItem item) {
        return HUD_STYLES.get(item);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static int intProperty(Properties settings, String key, int fallback, int min, int max) {
        try {
            // A missing key parses the fallback's own string, so the fallback is clamped too. Text
            // that is not a valid integer returns the fallback directly, without clamping.
            return clamp(Integer.parseInt(settings.getProperty(key, Integer.toString(fallback))), min, max);
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    private static boolean booleanProperty(Properties settings, String key, boolean fallback) {
        // parseBoolean is true only for "true" in any letter case, so a present but malformed
        // value reads as false, not as the fallback.
        return Boolean.parseBoolean(settings.getProperty(key, Boolean.toString(fallback)));
    }

    private static void load() {
        // With no file, nothing is written here. The field initializers and default positions stay
        // in effect until the first save creates the file.
        if (!Files.isRegularFile(CONFIG_FILE)) {
            applyDefaultPositions();
            return;
        }

        Properties settings = new Properties();
        try (InputStream input = Files.newInputStream(CONFIG_FILE)) {
            settings.load(input);
            // The value is clamped, then checked against UI_SCALES. A saved 90 is inside the range
            // but not listed, so uiScalePercent keeps its initial 100.
            int savedScale = intProperty(settings, "uiScalePercent", 100, 75, 125);
            for (int scale : UI_SCALES) {
                if (scale == savedScale) uiScalePercent = savedScale;
            }
            hudEnabled = booleanProperty(settings, "hudEnabled", true);
            // valueOf throws IllegalArgumentException for an unknown name, which is caught here
            // and replaced with CREAM.
            try { clientTheme = ClientTheme.valueOf(settings.getProperty("clientTheme", "CREAM")); }
            catch (IllegalArgumentException ignored) { clientTheme = ClientTheme.CREAM; }
            hubOpacity = intProperty(settings, "hubOpacity", 90, 20, 100);
            motionBlurEnabled = booleanProperty(settings, "motionBlurEnabled", false);
            try { toggleEffect = ToggleEffect.valueOf(settings.getProperty("toggleEffect", "CONFETTI")); }
            catch (IllegalArgumentException ignored) { toggleEffect = ToggleEffect.CONFETTI; }
            crystalTargetRange = doubleProperty(settings, "crystalTargetRange", 6.0, 2.0, 12.0);
            crystalBreakRange = doubleProperty(settings, "crystalBreakRange", 6.0, 2.0, 12.0);
            crystalPlaceRange = doubleProperty(settings, "crystalPlaceRange", 6.0, 2.0, 6.0);
            crystalBreakDelay = intProperty(settings, "crystalBreakDelay", 100, 50, 1000);
            crystalPlaceDelay = intProperty(settings, "crystalPlaceDelay", 150, 50, 1000);
            totemDelayTicks = intProperty(settings, "totemDelayTicks", 6, 0, 40);
            totemFirstSlot = intProperty(settings, "totemFirstSlot", 0, 0, 8);
            totemLastSlot = intProperty(settings, "totemLastSlot", 8, 0, 8);
            for (int i = 0; i < HUB_CARD_X.length; i++) {
                // Keys follow the form "hub.card.<i>.x" and "hub.card.<i>.y", matching the keys
                // save writes.
                HUB_CARD_X[i] = intProperty(settings, "hub.card." + i + ".x", -1, -1, 10000);
                HUB_CARD_Y[i] = intProperty(settings, "hub.card." + i + ".y", -1, -1, 10000);
            }
            // Runs before the HUD loop, so each item's x and y fallback is its per-item default
            // rather than HudStyle's 20 and 18.
            applyDefaultPositions();

            for (HudItem item : HudItem.values()) {
                HudStyle style = style(item);
                String prefix = "hud." + item.key + ".";
                // When "hud.<key>.enabled" is absent, legacyDefault reads older single keys such
                // as showFps, so files written in that form keep their on/off choices.
                style.enabled = booleanProperty(settings, prefix + "enabled", legacyDefault(item, settings));
                style.xRatio = intProperty(settings, prefix + "x", style.xRatio, 0, 1000);
                style.yRatio = intProperty(settings, prefix + "y", style.yRatio, 0, 1000);
                style.sizePercent = intProperty(settings, prefix + "size", 100, 60, 180);
                style.textOpacity = intProperty(settings, prefix + "textOpacity", 100, 20, 100);
                style.backgroundOpacity = intProperty(settings, prefix + "backgroundOpacity", 66, 0, 100);
                style.roundness = intProperty(settings, prefix + "roundness", 12, 0, 20);
                style.background = booleanProperty(settings, prefix + "background", true);
            }
        } catch (IOException exception) {
            // A read failure is only logged. Fields keep whatever values they held, and the class
            // still initializes.
            LOGGER.warn("Could not load NorneVia client settings", exception);
        }
    }

    /**
     * BRAND has no older key and defaults to shown. The other items read their old show flag and
     * default to true.
     */
    private static boolean legacyDefault(HudItem item, Properties settings) {
        return switch (item) {
            case BRAND -> true;
            case FPS -> booleanProperty(settings, "showFps", true);
            case PING -> booleanProperty(settings, "showPing", true);
            case COORDINATES -> booleanProperty(settings, "showCoordinates", true);
            case ARMOR -> booleanProperty(settings, "showArmor", true);
            case MODULES -> booleanProperty(settings, "showModules", true);
        };
    }

    /**
     * Same pattern as intProperty: a missing key parses the fallback, and unparsable text returns
     * the fallback without clamping.
     */
    private static double doubleProperty(Properties settings, String key, double fallback, double min, double max) {
        try {
            double value = Double.parseDouble(settings.getProperty(key, Double.toString(fallback)));
            return Math.max(min, Math.min(max, value));
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    /**
     * Also used when no file exists, so a fresh install lays the items out in one column at x 20,
     * with DEFAULT_Y giving the vertical spacing.
     */
    private static void applyDefaultPositions() {
        for (HudItem item : HudItem.values()) {
            HudStyle style = style(item);
            style.xRatio = 20;
            style.yRatio = DEFAULT_Y[item.ordinal()];
        }
    }

    /**
     * Rebuilds every key from memory and replaces the file as a whole. Keys not written here, such
     * as the older show flags, disappear after the first save.
     */
    private static void save() {
        Properties settings = new Properties();
        settings.setProperty("uiScalePercent", Integer.toString(uiScalePercent));
        settings.setProperty("hudEnabled", Boolean.toString(hudEnabled));
        settings.setProperty("clientTheme", clientTheme.name());
        settings.setProperty("hubOpacity", Integer.toString(hubOpacity));
        settings.setProperty("motionBlurEnabled", Boolean.toString(motionBlurEnabled));
        settings.setProperty("toggleEffect", toggleEffect.name());
        settings.setProperty("crystalTargetRange", Double.toString(crystalTargetRange));
        settings.setProperty("crystalBreakRange", Double.toString(crystalBreakRange));
        settings.setProperty("crystalPlaceRange", Double.toString(crystalPlaceRange));
        settings.setProperty("crystalBreakDelay", Integer.toString(crystalBreakDelay));
        settings.setProperty("crystalPlaceDelay", Integer.toString(crystalPlaceDelay));
        settings.setProperty("totemDelayTicks", Integer.toString(totemDelayTicks));
        settings.setProperty("totemFirstSlot", Integer.toString(totemFirstSlot));
        settings.setProperty("totemLastSlot", Integer.toString(totemLastSlot));
        for (int i = 0; i < HUB_CARD_X.length; i++) {
            settings.setProperty("hub.card." + i + ".x", Integer.toString(HUB_CARD_X[i]));
            settings.setProperty("hub.card." + i + ".y", Integer.toString(HUB_CARD_Y[i]));
        }
        for (HudItem item : HudItem.values()) {
            HudStyle style = style(item);
            String prefix = "hud." + item.key + ".";
            settings.setProperty(prefix + "enabled", Boolean.toString(style.enabled));
            settings.setProperty(prefix + "x", Integer.toString(style.xRatio));
            settings.setProperty(prefix + "y", Integer.toString(style.yRatio));
            settings.setProperty(prefix + "size", Integer.toString(style.sizePercent));
            settings.setProperty(prefix + "textOpacity", Integer.toString(style.textOpacity));
            settings.setProperty(prefix + "backgroundOpacity", Integer.toString(style.backgroundOpacity));
            settings.setProperty(prefix + "roundness", Integer.toString(style.roundness));
            settings.setProperty(prefix + "background", Boolean.toString(style.background));
        }
        try {
            // Creates the config directory first, so the save also works when the directory does
            // not exist yet.
            Files.createDirectories(CONFIG_FILE.getParent());
            try (OutputStream output = Files.newOutputStream(CONFIG_FILE)) {
                settings.store(output, "NorneVia client-only display settings");
            }
        } catch (IOException exception) {
            // A write failure is only logged. The in-memory change stays in effect for the
            // session, but it is not on disk.
            LOGGER.warn("Could not save NorneVia client settings", exception);
        }
    }

    /**
     * Mutable per-item state read and written only through style(). The defaults for enabled,
     * size, opacities, roundness and background match load's fallbacks. The x and y defaults are
     * replaced by applyDefaultPositions on both load paths.
     */
    private static final class HudStyle {
        private boolean enabled = true;
        private int xRatio = 20;
        private int yRatio = 18;
        private int sizePercent = 100;
        private int textOpacity = 100;
        private int backgroundOpacity = 66;
        private int roundness = 12;
        private boolean background = true;
    }
}
