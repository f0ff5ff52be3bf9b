package dev.nornevia;

import java.util.StringJoiner;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_746;

public final class NorneViaHud {
    private static final int PADDING_X = 7;
    private static final int PADDING_Y = 4;

    private NorneViaHud() {
    }

    // Draws each enabled widget at its saved ratio of the free space, as the HUD studio preview does.
    public static void render(class_332 graphics) {
        if (!NorneViaClientSettings.isHudEnabled()) {
            return;
        }
        class_310 client = class_310.method_1551();
        class_327 textRenderer = client.field_1772;
        float scale = NorneViaClientSettings.getUiScale();
        int width = (int) (client.method_22683().method_4486() / scale);
        int height = (int) (client.method_22683().method_4502() / scale);
        NorneViaClientSettings.HudItem[] items = NorneViaClientSettings.HudItem.values();
        graphics.method_51448().pushMatrix();
        graphics.method_51448().scale(scale, scale);
        for (int i = items.length - 1; i >= 0; i--) {
            NorneViaClientSettings.HudItem item = items[i];
            if (!NorneViaClientSettings.isHudItemEnabled(item)) continue;
            String text = textFor(item, client);
            float size = NorneViaClientSettings.getHudSize(item) / 100.0f;
            int itemWidth = Math.round(logicalWidth(textRenderer, item, text) * size);
            int itemHeight = Math.round(logicalHeight(textRenderer) * size);
            int x = NorneViaHudSettingsScreen.ratioPosition(NorneViaClientSettings.getHudXRatio(item), Math.max(0, width - itemWidth));
            int y = NorneViaHudSettingsScreen.ratioPosition(NorneViaClientSettings.getHudYRatio(item), Math.max(0, height - itemHeight));
            drawItem(graphics, textRenderer, item, text, x, y, false, true);
        }
        graphics.method_51448().popMatrix();
    }

    public static String textFor(NorneViaClientSettings.HudItem item, class_310 client) {
        class_746 player = client.field_1724;
        return switch (item) {
            case BRAND -> NorneViaBrand.NAME;
            case FPS -> client.method_47599() + " FPS";
            case PING -> ping(client) + " MS";
            case COORDINATES -> player == null ? "XYZ -" : "XYZ " + player.method_31477() + " " + player.method_31478() + " " + player.method_31479();
            case ARMOR -> (player == null ? "-" : Integer.toString(player.method_6096())) + " ARMOUR";
            case MODULES -> modules();
        };
    }

    private static String ping(class_310 client) {
        class_634 connection = client.method_1562();
        class_640 entry = connection == null ? null : connection.method_2871(client.field_1724.method_5667());
        return entry == null ? "-" : Integer.toString(entry.method_2959());
    }

    private static String modules() {
        StringJoiner names = new StringJoiner("  ").setEmptyValue("NO MODULES ON");
        if (JewEz123Module.getInstance().isEnabled()) names.add("jewEz123");
        if (NoSkid22Module.getInstance().isEnabled()) names.add("noSkid22");
        return names.toString();
    }

    public static int logicalWidth(class_327 textRenderer, NorneViaClientSettings.HudItem item, String text) {
        return textRenderer.method_1727(text) + PADDING_X * 2;
    }

    public static int logicalHeight(class_327 textRenderer) {
        return textRenderer.field_2000 + PADDING_Y * 2;
    }

    // Draws one widget in its saved style, dimmed when it is off and outlined when it is selected.
    public static void drawItem(class_332 graphics, class_327 textRenderer, NorneViaClientSettings.HudItem item, String text, int x, int y, boolean selected, boolean enabled) {
        float size = NorneViaClientSettings.getHudSize(item) / 100.0f;
        float dim = enabled ? 1.0f : 0.4f;
        int width = logicalWidth(textRenderer, item, text), height = logicalHeight(textRenderer);
        int accent = NorneViaClientSettings.getThemeAccent();
        int textAlpha = alpha(NorneViaClientSettings.getHudTextOpacity(item) * dim);
        graphics.method_51448().pushMatrix();
        graphics.method_51448().translate(x, y);
        graphics.method_51448().scale(size, size);
        if (NorneViaClientSettings.hasHudBackground(item)) {
            int background = alpha(NorneViaClientSettings.getHudBackgroundOpacity(item) * dim) | 0x0C080E;
            NorneViaHudSettingsScreen.roundedFill(graphics, 0, 0, width, height, background, NorneViaClientSettings.getHudRoundness(item));
        }
        if (selected) {
            graphics.method_25294(-1, -1, width + 1, 0, accent);
            graphics.method_25294(-1, height, width + 1, height + 1, accent);
            graphics.method_25294(-1, 0, 0, height, accent);
            graphics.method_25294(width, 0, width + 1, height, accent);
        }
        graphics.method_25294(3, PADDING_Y, 5, height - PADDING_Y, textAlpha | accent & 0xFFFFFF);
        graphics.method_51433(textRenderer, text, PADDING_X, PADDING_Y, textAlpha | 0xFFFFFF, false);
        graphics.method_51448().popMatrix();
    }

    // Turns a percentage into the alpha byte of a colour.
    private static int alpha(float percent) {
        return Math.round(percent * 2.55f) << 24;
    }
}
