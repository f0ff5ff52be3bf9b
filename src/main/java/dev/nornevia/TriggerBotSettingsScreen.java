package dev.nornevia;

import java.util.Locale;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class TriggerBotSettingsScreen extends class_437 {

    private static final int PANEL_WIDTH = 370;
    private static final int PANEL_HEIGHT = 266;
    private static final int RED = 0xFFFF4054;

    private final class_437 parent;
    private final String moduleName;
    private final TriggerBotConfigurable module;
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int layoutWidth;
    private int layoutHeight;
    private boolean draggingInterval;

    public TriggerBotSettingsScreen(class_437 parent, String moduleName, TriggerBotConfigurable module) {
        super(class_2561.method_43470(moduleName + " settings"));
        this.parent = parent;
        this.moduleName = moduleName;
        this.module = module;
    }

    @Override
    protected void method_25426() {
        float scale = NorneViaClientSettings.getUiScale();
        layoutWidth = Math.max(1, (int)(this.field_22789 / scale));
        layoutHeight = Math.max(1, (int)(this.field_22790 / scale));
        panelWidth = Math.min(PANEL_WIDTH, layoutWidth - 24);
        panelX = (layoutWidth - panelWidth) / 2;
        panelY = Math.max(2, (layoutHeight - PANEL_HEIGHT) / 2);
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float delta) {
        g.method_25294(0, 0, this.field_22789, this.field_22790, 0x88000000);
        float scale = NorneViaClientSettings.getUiScale();
        int localMouseX = (int)(mouseX / scale);
        int localMouseY = (int)(mouseY / scale);
        g.method_51448().pushMatrix();
        g.method_51448().scale(scale, scale);
        drawPanel(g);

        int titleEnd = NorneViaBrand.drawScaled(g, this.field_22793, panelX + 17, panelY + 13, 1.35f);
        g.method_51433(this.field_22793, moduleName, panelX + 21 + titleEnd, panelY + 17, 0xFFFFF2F4, false);
        drawBadge(g, module.isEnabled() ? "LIVE" : "OFF", panelY + 14, module.isEnabled() ? RED : 0xFF77656A);
        g.method_51433(this.field_22793, "TRIGGERBOT  /  QUICK TUNE", panelX + 18, panelY + 39, 0xFFCF9DA4, false);
        g.method_25294(panelX + 16, panelY + 53, panelX + panelWidth - 16, panelY + 54, 0xFF64313A);

        g.method_51433(this.field_22793, "ATTACK INTERVAL", panelX + 22, panelY + 65, 0xFFFFEFF1, false);
        String intervalValue = intervalLabel();
        g.method_51433(this.field_22793, intervalValue, panelX + panelWidth - 22 - this.field_22793.method_1727(intervalValue), panelY + 65, RED, false);
        int sliderX = panelX + 25;
        int sliderWidth = panelWidth - 50;
        int sliderY = panelY + 91;
        roundedFill(g, sliderX, sliderY, sliderWidth, 8, 0xFF30262A, 4);
        int knobX = sliderX + Math.round(intervalProgress() * sliderWidth);
        roundedFill(g, sliderX, sliderY, Math.max(3, knobX - sliderX + 3), 8, 0xFF9E2636, 4);
        roundedFill(g, knobX - 5, sliderY - 4, 11, 16, RED, 8);
        g.method_51433(this.field_22793, "0.02s", sliderX, sliderY + 15, 0xFFB7A7AA, false);
        String maxValue = "1.30s";
        g.method_51433(this.field_22793, maxValue, sliderX + sliderWidth - this.field_22793.method_1727(maxValue), sliderY + 15, 0xFFB7A7AA, false);
        g.method_25300(this.field_22793, "Slider controls the time between hits", layoutWidth / 2, panelY + 124, 0xFFC9B8BC);

        drawSetting(g, "HIT RANGE", module.getMaxDistance() + " BLOCKS", panelY + 148, localMouseX, localMouseY);
        drawSetting(g, "TARGET PLAYERS", module.targetsPlayers() ? "ON" : "OFF", panelY + 178, localMouseX, localMouseY);
        drawSetting(g, "TARGET MOBS", module.targetsMobs() ? "ON" : "OFF", panelY + 208, localMouseX, localMouseY);

        boolean hoverDone = inside(localMouseX, localMouseY, panelX + 16, panelY + 238, panelWidth - 32, 20);
        roundedFill(g, panelX + 16, panelY + 238, panelWidth - 32, 20, hoverDone ? 0xFF742735 : 0xFF3B1A20, 10);
        g.method_25300(this.field_22793, "DONE  \u2022  ESC", layoutWidth / 2, panelY + 244, 0xFFFFE5E8);
        g.method_51448().popMatrix();
        super.method_25394(g, mouseX, mouseY, delta);
    }

    private void drawPanel(class_332 g) {
        roundedFill(g, panelX - 3, panelY + 3, panelWidth + 6, PANEL_HEIGHT + 3, 0xD9000000, 22);
        roundedFill(g, panelX - 1, panelY - 1, panelWidth + 2, PANEL_HEIGHT + 1, 0xFF712631, 20);
        // Vertical gradient drawn in 2px stripes, following the panel's rounded outline
        for (int y = 0; y < PANEL_HEIGHT; y += 2) {
            int stripeHeight = Math.min(2, PANEL_HEIGHT - y);
            int color = blend(0xF0110D12, 0xF0430E1B, y / (float)(PANEL_HEIGHT - 1));
            g.method_25294(panelX + inset(y, PANEL_HEIGHT, 19), panelY + y,
                panelX + panelWidth - inset(y, PANEL_HEIGHT, 19), panelY + y + stripeHeight, color);
        }
        roundedFill(g, panelX + 10, panelY + 5, panelWidth - 20, 2, RED, 1);
    }

    private void drawBadge(class_332 g, String label, int y, int color) {
        int width = this.field_22793.method_1727(label) + 16;
        int x = panelX + panelWidth - width - 16;
        roundedFill(g, x, y, width, 16, 0xFF2C171D, 8);
        g.method_25300(this.field_22793, label, x + width / 2, y + 4, color);
    }

    private void drawSetting(class_332 g, String label, String value, int y, int mouseX, int mouseY) {
        boolean hover = inside(mouseX, mouseY, panelX + 16, y, panelWidth - 32, 23);
        roundedFill(g, panelX + 16, y, panelWidth - 32, 23, hover ? 0xFF3A2027 : 0xAA29171D, 11);
        g.method_51433(this.field_22793, label, panelX + 27, y + 8, 0xFFFFEFF1, false);
        g.method_51433(this.field_22793, value, panelX + panelWidth - 27 - this.field_22793.method_1727(value), y + 8, RED, false);
    }

    private void roundedFill(class_332 g, int x, int y, int width, int height, int color, int radius) {
        if (width <= 0 || height <= 0) {
            return;
        }
        int curve = Math.min(radius, Math.min(width, height) / 2);
        for (int row = 0; row < height; row++) {
            int inset = inset(row, height, curve);
            g.method_25294(x + inset, y + row, x + width - inset, y + row + 1, color);
        }
    }

    private int inset(int row, int height, int radius) {
        int edge = Math.min(row, height - row - 1);
        if (edge >= radius) {
            return 0;
        }
        double vertical = radius - edge;
        return Math.max(0, radius - (int)Math.floor(Math.sqrt(radius * radius - vertical * vertical)));
    }

    private int blend(int from, int to, float amount) {
        int a = Math.round(((from >>> 24) & 255) + (((to >>> 24) & 255) - ((from >>> 24) & 255)) * amount);
        int r = Math.round(((from >>> 16) & 255) + (((to >>> 16) & 255) - ((from >>> 16) & 255)) * amount);
        int green = Math.round(((from >>> 8) & 255) + (((to >>> 8) & 255) - ((from >>> 8) & 255)) * amount);
        int b = Math.round((from & 255) + ((to & 255) - (from & 255)) * amount);
        return (a << 24) | (r << 16) | (green << 8) | b;
    }

    private String intervalLabel() {
        return String.format(Locale.ROOT, "%.2fs", module.getHitIntervalMillis() / 1000.0);
    }

    private float intervalProgress() {
        return (module.getHitIntervalMillis() - 20) / 1280.0f;
    }

    // Maps the slider position to 20..1300 ms, snapped to 10 ms steps
    private void updateInterval(double mouseX) {
        int sliderX = panelX + 25;
        int sliderWidth = panelWidth - 50;
        double progress = Math.max(0.0, Math.min(1.0, (mouseX - sliderX) / sliderWidth));
        int millis = 20 + (int)Math.round(progress * 1280.0 / 10.0) * 10;
        module.setHitIntervalMillis(Math.min(1300, millis));
    }

    private boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        if (event.method_74245() != 0) {
            return super.method_25402(event, doubleClick);
        }
        float scale = NorneViaClientSettings.getUiScale();
        double mouseX = event.comp_4798() / scale;
        double mouseY = event.comp_4799() / scale;
        int sliderX = panelX + 25;
        int sliderY = panelY + 87;
        if (inside(mouseX, mouseY, sliderX - 6, sliderY - 5, panelWidth - 38, 28)) {
            draggingInterval = true;
            updateInterval(mouseX);
            return true;
        }
        int rowX = panelX + 16;
        int rowWidth = panelWidth - 32;
        if (inside(mouseX, mouseY, rowX, panelY + 148, rowWidth, 23)) {
            module.cycleDistance();
        } else if (inside(mouseX, mouseY, rowX, panelY + 178, rowWidth, 23)) {
            module.togglePlayers();
        } else if (inside(mouseX, mouseY, rowX, panelY + 208, rowWidth, 23)) {
            module.toggleMobs();
        } else if (inside(mouseX, mouseY, rowX, panelY + 238, rowWidth, 20)) {
            method_25419();
        } else {
            return super.method_25402(event, doubleClick);
        }
        return true;
    }

    @Override
    public boolean method_25403(class_11909 event, double dragX, double dragY) {
        if (draggingInterval && event.method_74245() == 0) {
            updateInterval(event.comp_4798() / NorneViaClientSettings.getUiScale());
            return true;
        }
        return super.method_25403(event, dragX, dragY);
    }

    @Override
    public boolean method_25406(class_11909 event) {
        if (event.method_74245() == 0 && draggingInterval) {
            draggingInterval = false;
            module.saveSettings();
            return true;
        }
        return super.method_25406(event);
    }

    @Override
    public void method_25419() {
        module.saveSettings();
        class_310.method_1551().method_1507(parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
