package dev.nornevia;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class NorneViaHudSettingsScreen extends class_437 {
    private static final int PANEL_HEIGHT = 356;
    private static final int RED = 0xFFFF4054;
    private record ItemRect(int x, int y, int width, int height) {
    }

    private final class_437 parent;
    private NorneViaClientSettings.HudItem selected = NorneViaClientSettings.HudItem.BRAND;
    private NorneViaClientSettings.HudItem dragging;
    private int panelX, panelY, panelWidth;
    private int layoutWidth, layoutHeight;
    private int previewX, previewY, previewWidth, previewHeight;
    private int controlsX, controlsWidth;
    private double dragOffsetX, dragOffsetY;

    public NorneViaHudSettingsScreen(class_437 parent) { super(class_2561.method_43470("NorneVia HUD Studio")); this.parent = parent; }

    @Override
    protected void method_25426() {
        float scale = NorneViaClientSettings.getUiScale();
        layoutWidth = Math.max(1, (int) (field_22789 / scale));
        layoutHeight = Math.max(1, (int) (field_22790 / scale));
        panelWidth = Math.min(760, layoutWidth - 24); panelX = (layoutWidth - panelWidth) / 2;
        panelY = Math.max(2, (layoutHeight - PANEL_HEIGHT) / 2);
        previewX = panelX + 14; previewY = panelY + 47; previewWidth = Math.max(120, panelWidth * 58 / 100 - 18); previewHeight = 280;
        controlsX = previewX + previewWidth + 14; controlsWidth = panelX + panelWidth - 14 - controlsX;
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float delta) {
        g.method_25294(0, 0, field_22789, field_22790, 0x80000000);
        float scale = NorneViaClientSettings.getUiScale();
        int localMouseX = (int) (mouseX / scale), localMouseY = (int) (mouseY / scale);
        g.method_51448().pushMatrix(); g.method_51448().scale(scale, scale);
        drawPanel(g);
        int brandWidth = NorneViaBrand.drawScaled(g, field_22793, panelX + 16, panelY + 11, 1.32f);
        g.method_51433(field_22793, "HUD STUDIO", panelX + 20 + brandWidth, panelY + 16, 0xFFFFF2F4, false);
        g.method_51433(field_22793, "DRAG TO MOVE  •  CLICK A WIDGET TO STYLE IT", panelX + 17, panelY + 31, 0xFFCF9DA4, false);
        drawPreview(g, localMouseX, localMouseY);
        drawControls(g, localMouseX, localMouseY);
        g.method_51448().popMatrix();
        super.method_25394(g, mouseX, mouseY, delta);
    }

    private void drawPanel(class_332 g) {
        roundedFill(g, panelX - 3, panelY + 3, panelWidth + 6, PANEL_HEIGHT + 3, 0xD9000000, 22);
        roundedFill(g, panelX - 1, panelY - 1, panelWidth + 2, PANEL_HEIGHT + 1, 0xFF712631, 20);
        // vertical gradient drawn in two-pixel stripes, clipped to the rounded outline
        for (int y = 0; y < PANEL_HEIGHT; y += 2) {
            int h = Math.min(2, PANEL_HEIGHT - y);
            int c = blend(0xF0100C12, 0xF03E0E1A, y / (PANEL_HEIGHT - 1f));
            g.method_25294(panelX + inset(y, PANEL_HEIGHT, 19), panelY + y, panelX + panelWidth - inset(y, PANEL_HEIGHT, 19), panelY + y + h, c);
        }
        roundedFill(g, panelX + 10, panelY + 5, panelWidth - 20, 2, RED, 1);
    }

    private void drawPreview(class_332 g, int mouseX, int mouseY) {
        roundedFill(g, previewX - 1, previewY - 1, previewWidth + 2, previewHeight + 2, 0xFF25151B, 16);
        roundedFill(g, previewX, previewY, previewWidth, previewHeight, 0xE90C0A0E, 15);
        for (int x = previewX + 18; x < previewX + previewWidth; x += 22)
            g.method_25294(x, previewY + 10, x + 1, previewY + previewHeight - 10, 0x183C3338);
        for (int y = previewY + 18; y < previewY + previewHeight; y += 22)
            g.method_25294(previewX + 10, y, previewX + previewWidth - 10, y + 1, 0x183C3338);
        g.method_51433(field_22793, "LIVE PREVIEW", previewX + 12, previewY + previewHeight - 17, 0xFF8F747A, false);
        class_310 client = class_310.method_1551();
        NorneViaClientSettings.HudItem[] items = NorneViaClientSettings.HudItem.values();
        // drawn back to front so the first item ends up on top
        for (int i = items.length - 1; i >= 0; i--) {
            NorneViaClientSettings.HudItem item = items[i]; ItemRect rect = itemRect(item, client);
            boolean enabled = NorneViaClientSettings.isHudItemEnabled(item);
            NorneViaHud.drawItem(g, field_22793, item, NorneViaHud.textFor(item, client), rect.x(), rect.y(), item == selected, enabled);
        }
    }

    private void drawControls(class_332 g, int mouseX, int mouseY) {
        roundedFill(g, controlsX - 1, previewY - 1, controlsWidth + 2, 308, 0xB523151B, 15);
        g.method_51433(field_22793, "WIDGETS", controlsX + 9, previewY + 8, 0xFFFFEDEF, false);
        g.method_51433(field_22793, selected.label(), controlsX + 9, previewY + 24, RED, false);
        NorneViaClientSettings.HudItem[] items = NorneViaClientSettings.HudItem.values();
        int listTop = previewY + 43;
        for (int i = 0; i < items.length; i++) {
            NorneViaClientSettings.HudItem item = items[i]; int y = listTop + i * 18;
            boolean hover = inside(mouseX, mouseY, controlsX + 6, y, controlsWidth - 12, 16);
            int color = item == selected ? 0xFF49222B : (hover ? 0xFF332027 : 0xAA24171C);
            roundedFill(g, controlsX + 6, y, controlsWidth - 12, 16, color, 8);
            g.method_51433(field_22793, item.label(), controlsX + 13, y + 4, item == selected ? 0xFFFFE8EB : 0xFFD6C8CB, false);
            String enabled = NorneViaClientSettings.isHudItemEnabled(item) ? "ON" : "OFF";
            int enabledColor = enabled.equals("ON") ? RED : 0xFF8F7C81;
            g.method_51433(field_22793, enabled, controlsX + controlsWidth - 13 - field_22793.method_1727(enabled), y + 4, enabledColor, false);
        }
        int selectedY = previewY + 159;
        roundedFill(g, controlsX + 6, selectedY, controlsWidth - 12, 18, 0xFF21151A, 9);
        g.method_51433(field_22793, "CUSTOMIZE  " + selected.label(), controlsX + 13, selectedY + 5, 0xFFFFDDE1, false);
        drawControl(g, "SIZE", NorneViaClientSettings.getHudSize(selected) + "%", selectedY + 23, mouseX, mouseY);
        drawControl(g, "TEXT", NorneViaClientSettings.getHudTextOpacity(selected) + "%", selectedY + 44, mouseX, mouseY);
        drawControl(g, "BG OPACITY", NorneViaClientSettings.getHudBackgroundOpacity(selected) + "%", selectedY + 65, mouseX, mouseY);
        drawControl(g, "ROUNDNESS", Integer.toString(NorneViaClientSettings.getHudRoundness(selected)), selectedY + 86, mouseX, mouseY);
        int backgroundY = selectedY + 109;
        String background = NorneViaClientSettings.hasHudBackground(selected) ? "ON" : "OFF";
        boolean backgroundHover = inside(mouseX, mouseY, controlsX + 6, backgroundY, controlsWidth - 12, 17);
        roundedFill(g, controlsX + 6, backgroundY, controlsWidth - 12, 17, backgroundHover ? 0xFF3B2028 : 0xFF28181E, 8);
        g.method_51433(field_22793, "BACKGROUND", controlsX + 13, backgroundY + 5, 0xFFFFEFF1, false);
        g.method_51433(field_22793, background, controlsX + controlsWidth - 13 - field_22793.method_1727(background), backgroundY + 5, NorneViaClientSettings.hasHudBackground(selected) ? RED : 0xFF9B898D, false);
        int resetY = selectedY + 131; boolean resetHover = inside(mouseX, mouseY, controlsX + 6, resetY, controlsWidth - 12, 17);
        roundedFill(g, controlsX + 6, resetY, controlsWidth - 12, 17, resetHover ? 0xFF4A2028 : 0xFF2F1A20, 8);
        g.method_25300(field_22793, "RESET POSITION", controlsX + controlsWidth / 2, resetY + 5, 0xFFFFC4CB);
        int doneY = previewY + previewHeight - 23; boolean doneHover = inside(mouseX, mouseY, controlsX + 6, doneY, controlsWidth - 12, 18);
        roundedFill(g, controlsX + 6, doneY, controlsWidth - 12, 18, doneHover ? 0xFF742735 : 0xFF3B1A20, 9);
        g.method_25300(field_22793, "DONE  •  ESC", controlsX + controlsWidth / 2, doneY + 5, 0xFFFFE5E8);
    }

    private void drawControl(class_332 g, String label, String value, int y, int mouseX, int mouseY) {
        int x = controlsX + 6, width = controlsWidth - 12;
        boolean hover = inside(mouseX, mouseY, x, y, width, 18);
        roundedFill(g, x, y, width, 18, hover ? 0xFF372028 : 0xFF28181E, 8);
        g.method_51433(field_22793, label, x + 7, y + 5, 0xFFDCCDD0, false);
        int buttonY = y + 2, minusX = x + width - 39, plusX = x + width - 20;
        g.method_51433(field_22793, value, minusX - 7 - field_22793.method_1727(value), y + 5, RED, false);
        roundedFill(g, minusX, buttonY, 16, 14, 0xFF4A2028, 7);
        roundedFill(g, plusX, buttonY, 16, 14, 0xFF6B2733, 7);
        g.method_25300(field_22793, "−", minusX + 8, buttonY + 3, 0xFFFFE9EB); g.method_25300(field_22793, "+", plusX + 8, buttonY + 3, 0xFFFFE9EB);
    }

    private ItemRect itemRect(NorneViaClientSettings.HudItem item, class_310 client) {
        String text = NorneViaHud.textFor(item, client); float size = NorneViaClientSettings.getHudSize(item) / 100.0f;
        int width = Math.round(NorneViaHud.logicalWidth(field_22793, item, text) * size);
        int height = Math.round(NorneViaHud.logicalHeight(field_22793) * size);
        int x = previewX + ratioPosition(NorneViaClientSettings.getHudXRatio(item), Math.max(0, previewWidth - width));
        int y = previewY + ratioPosition(NorneViaClientSettings.getHudYRatio(item), Math.max(0, previewHeight - height));
        return new ItemRect(x, y, width, height);
    }

    private void moveDraggedItem(double mouseX, double mouseY) {
        if (dragging == null) return; ItemRect rect = itemRect(dragging, class_310.method_1551());
        int itemX = (int) Math.round(mouseX - dragOffsetX), itemY = (int) Math.round(mouseY - dragOffsetY);
        int availableX = Math.max(1, previewWidth - rect.width()); int availableY = Math.max(1, previewHeight - rect.height());
        int xRatio = ratioFor(itemX - previewX, availableX), yRatio = ratioFor(itemY - previewY, availableY);
        NorneViaClientSettings.setHudPosition(dragging, xRatio, yRatio);
    }

    private void adjustSelectedControl(double mouseX, double mouseY) {
        int selectedY = previewY + 159; int x = controlsX + 6, width = controlsWidth - 12;
        // DONE is drawn over the ROUNDNESS and BACKGROUND rows, so it takes the click first
        int doneY = previewY + previewHeight - 23; if (inside(mouseX, mouseY, x, doneY, width, 18)) { method_25419(); return; }
        int[] rows = {selectedY + 23, selectedY + 44, selectedY + 65, selectedY + 86};
        for (int i = 0; i < rows.length; i++) {
            if (!inside(mouseX, mouseY, x, rows[i], width, 18)) continue;
            int minusX = x + width - 39, plusX = x + width - 20;
            if (inside(mouseX, mouseY, minusX, rows[i] + 2, 16, 14)) adjust(i, -1);
            else if (inside(mouseX, mouseY, plusX, rows[i] + 2, 16, 14)) adjust(i, 1);
            return;
        }
        int backgroundY = selectedY + 109;
        if (inside(mouseX, mouseY, x, backgroundY, width, 17)) { NorneViaClientSettings.toggleHudBackground(selected); return; }
        int resetY = selectedY + 131; if (inside(mouseX, mouseY, x, resetY, width, 17)) NorneViaClientSettings.resetHudPosition(selected);
    }

    private void adjust(int control, int direction) {
        switch (control) {
            case 0 -> NorneViaClientSettings.adjustHudSize(selected, direction);
            case 1 -> NorneViaClientSettings.adjustHudTextOpacity(selected, direction);
            case 2 -> NorneViaClientSettings.adjustHudBackgroundOpacity(selected, direction);
            case 3 -> NorneViaClientSettings.adjustHudRoundness(selected, direction);
        }
    }

    // positions are stored as a ratio in the range 0..1000 of the available space
    static int ratioPosition(int ratio, int available) { return (int) Math.round(Math.max(0, Math.min(1000, ratio)) / 1000.0 * available); }
    private int ratioFor(int position, int available) { return (int) Math.round(Math.max(0, Math.min(available, position)) * 1000.0 / available); }
    // horizontal inset of a row so that the filled rows form rounded corners
    static int inset(int row, int height, int radius) {
        int edge = Math.min(row, height - row - 1); if (edge >= radius) return 0;
        double vertical = radius - edge; return Math.max(0, radius - (int) Math.floor(Math.sqrt(radius * radius - vertical * vertical)));
    }

    static void roundedFill(class_332 g, int x, int y, int width, int height, int color, int radius) {
        if (width <= 0 || height <= 0) return;
        radius = Math.min(radius, Math.min(width, height) / 2);
        for (int row = 0; row < height; row++) g.method_25294(x + inset(row, height, radius), y + row, x + width - inset(row, height, radius), y + row + 1, color);
    }

    private int blend(int from, int to, float amount) {
        int a = Math.round(((from >>> 24) & 0xff) + (((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * amount);
        int r = Math.round(((from >>> 16) & 0xff) + (((to >>> 16) & 0xff) - ((from >>> 16) & 0xff)) * amount);
        int g = Math.round(((from >>> 8) & 0xff) + (((to >>> 8) & 0xff) - ((from >>> 8) & 0xff)) * amount);
        int b = Math.round((from & 0xff) + ((to & 0xff) - (from & 0xff)) * amount);
        return a << 24 | r << 16 | g << 8 | b;
    }

    private boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) { return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height; }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        if (click.method_74245() != 0) return super.method_25402(click, doubleClick);
        float scale = NorneViaClientSettings.getUiScale();
        double mouseX = click.comp_4798() / scale, mouseY = click.comp_4799() / scale;
        if (inside(mouseX, mouseY, previewX, previewY, previewWidth, previewHeight)) {
            class_310 client = class_310.method_1551(); NorneViaClientSettings.HudItem[] items = NorneViaClientSettings.HudItem.values();
            for (int i = 0; i < items.length; i++) {
                NorneViaClientSettings.HudItem item = items[i]; ItemRect rect = itemRect(item, client);
                if (!inside(mouseX, mouseY, rect.x(), rect.y(), rect.width(), rect.height())) continue;
                selected = item; dragging = item; dragOffsetX = mouseX - rect.x(); dragOffsetY = mouseY - rect.y();
                return true;
            }
            return true;
        }
        int listTop = previewY + 43; NorneViaClientSettings.HudItem[] items = NorneViaClientSettings.HudItem.values();
        for (int i = 0; i < items.length; i++) {
            int y = listTop + i * 18, rowX = controlsX + 6, rowWidth = controlsWidth - 12;
            if (!inside(mouseX, mouseY, rowX, y, rowWidth, 16)) continue;
            NorneViaClientSettings.HudItem item = items[i]; selected = item;
            if (mouseX >= rowX + rowWidth - 52) NorneViaClientSettings.toggleHudItem(item);
            return true;
        }
        adjustSelectedControl(mouseX, mouseY);
        return true;
    }

    @Override
    public boolean method_25403(class_11909 click, double dragX, double dragY) {
        if (dragging != null && click.method_74245() == 0) { moveDraggedItem(click.comp_4798() / NorneViaClientSettings.getUiScale(), click.comp_4799() / NorneViaClientSettings.getUiScale()); return true; }
        return super.method_25403(click, dragX, dragY);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        if (click.method_74245() == 0 && dragging != null) { dragging = null; NorneViaClientSettings.saveHudSettings(); return true; }
        return super.method_25406(click);
    }

    @Override public void method_25419() { NorneViaClientSettings.saveHudSettings(); class_310.method_1551().method_1507(parent); }
    @Override public boolean method_25421() { return false; }
}
