package dev.nornevia;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;

public final class MotionBlurEffect {
    private static float previousYaw;
    private static float previousPitch;
    private static float trailX;
    private static float trailY;
    private static float strength;
    private static boolean initialized;
    private static long lastUpdate;

    private MotionBlurEffect() {
    }

    public static void render(class_332 graphics) {
        class_310 client = class_310.method_1551();
        if (!NorneViaClientSettings.isMotionBlurEnabled() || client.field_1724 == null || client.field_1687 == null) {
            initialized = false;
            strength = 0.0f;
            return;
        }

        float yaw = client.field_1724.method_36454();
        float pitch = client.field_1724.method_36455();
        long now = System.nanoTime();
        float dt = lastUpdate == 0L ? 0.016f : Math.min(0.05f, (now - lastUpdate) / 1_000_000_000f);
        lastUpdate = now;

        if (initialized) {
            float dyaw = class_3532.method_15393(yaw - previousYaw);
            float dpitch = pitch - previousPitch;
            trailX = class_3532.method_15363(-dyaw * 1.65f, -42f, 42f);
            trailY = class_3532.method_15363(dpitch * 1.50f, -32f, 32f);
            float impulse = Math.min(1.0f, (Math.abs(dyaw) + Math.abs(dpitch)) * 0.014f);
            strength = Math.max(strength, impulse);
        } else {
            initialized = true;
        }

        previousYaw = yaw;
        previousPitch = pitch;
        strength = Math.max(0.0f, strength - dt * 1.8f);
        if (strength < 0.025f) {
            return;
        }

        float scale = NorneViaClientSettings.getUiScale();
        int w = (int) (client.method_22683().method_4486() / scale);
        int h = (int) (client.method_22683().method_4502() / scale);
        int cx = w / 2;
        int cy = h / 2;
        int alpha = Math.min(92, Math.round(92f * strength));
        int color = (alpha << 24) | (NorneViaClientSettings.getThemeAccent() & 0x00ffffff);

        graphics.method_51448().pushMatrix();
        graphics.method_51448().scale(scale, scale);
        for (int i = 3; i >= 1; i--) {
            float fraction = i / 3.0f;
            int layerAlpha = Math.max(1, Math.round(alpha * (1.0f - fraction) * 0.55f));
            int layerColor = (layerAlpha << 24) | (NorneViaClientSettings.getThemeSoftAccent() & 0x00ffffff);
            int x = Math.round(cx + trailX * fraction);
            int y = Math.round(cy + trailY * fraction);
            graphics.method_25294(x - 5, y, x + 5, y + 1, layerColor);
            graphics.method_25294(x, y - 5, x + 1, y + 5, layerColor);
        }

        int x = Math.round(cx + trailX * 0.25f);
        int y = Math.round(cy + trailY * 0.25f);
        graphics.method_25294(x - 7, y - 1, x + 7, y + 1, color);
        graphics.method_25294(x - 1, y - 7, x + 1, y + 7, color);
        int streak = Math.round(18.0f + Math.max(Math.abs(trailX), Math.abs(trailY)) * 0.70f);
        if (Math.abs(trailX) > Math.abs(trailY)) {
            graphics.method_25294(Math.min(cx, x) - streak, cy - 1,
                    Math.max(cx, x) + streak, cy + 1,
                    (Math.max(1, alpha / 3) << 24) | (NorneViaClientSettings.getThemeAccent() & 0x00ffffff));
        } else if (Math.abs(trailY) > 1.0f) {
            graphics.method_25294(cx - 1, Math.min(cy, y) - streak,
                    cx + 1, Math.max(cy, y) + streak,
                    (Math.max(1, alpha / 3) << 24) | (NorneViaClientSettings.getThemeAccent() & 0x00ffffff));
        }
        graphics.method_51448().popMatrix();
    }
}
