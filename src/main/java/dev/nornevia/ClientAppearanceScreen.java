package dev.nornevia;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class ClientAppearanceScreen extends class_437 {
    private final class_437 parent;

    public ClientAppearanceScreen(class_437 parent) {
        super(class_2561.method_43470("NorneVia Style"));
        this.parent = parent;
    }

    @Override
    public void method_25394(class_332 graphics, int mx, int my, float delta) {
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0x8c08070b);
        float scale = NorneViaClientSettings.getUiScale();
        int logicalWidth = Math.max(1, (int) (this.field_22789 / scale));
        int logicalHeight = Math.max(1, (int) (this.field_22790 / scale));
        int lmx = (int) (mx / scale);
        int lmy = (int) (my / scale);
        graphics.method_51448().pushMatrix();
        graphics.method_51448().scale(scale, scale);
        int w = 260, h = 158, x = (logicalWidth - w) / 2, y = (logicalHeight - h) / 2;
        int accent = NorneViaClientSettings.getThemeAccent();
        fillRound(graphics, x, y, w, h, tint(0xf21a151d, accent, 0.18f), 22);
        fillRound(graphics, x + 12, y + 12, w - 24, 3, accent, 2);
        graphics.method_25300(this.field_22793, "CLIENT STYLE", logicalWidth / 2, y + 25, 0xfffff5fa);
        button(graphics, x + 22, y + 52, w - 44, 30, "ACCENT  •  " + NorneViaClientSettings.getClientTheme().label(), lmx, lmy);
        button(graphics, x + 22, y + 89, w - 44, 30, "GUI SCALE  •  " + NorneViaClientSettings.getUiScalePercent() + "%", lmx, lmy);
        graphics.method_25300(this.field_22793, "Only NorneVia's menus and HUD resize", logicalWidth / 2, y + 130, 0xffb7aebb);
        graphics.method_51448().popMatrix();
        super.method_25394(graphics, mx, my, delta);
    }

    private void button(class_332 graphics, int x, int y, int w, int h, String label, int mx, int my) {
        fillRound(graphics, x, y, w, h, mx >= x && mx <= x + w && my >= y && my <= y + h ? 0xff3c293b : 0xff2b202f, 12);
        graphics.method_25300(this.field_22793, label, x + w / 2, y + 11, 0xfffff3fb);
    }

    // Fills a rounded rectangle row by row, insetting rows near the top and bottom edges.
    private void fillRound(class_332 g, int x, int y, int w, int h, int c, int r) {
        for (int row = 0; row < h; row++) {
            int edge = Math.min(row, h - 1 - row);
            int inset = edge >= r ? 0 : Math.max(0, r - (int) Math.floor(Math.sqrt(r * r - (r - edge) * (r - edge))));
            g.method_25294(x + inset, y + row, x + w - inset, y + row + 1, c);
        }
    }

    // Blends the RGB channels of base towards color, keeping the alpha of base.
    private int tint(int base, int color, float amount) {
        int a = base >>> 24, r = base >>> 16 & 255, gr = base >>> 8 & 255, b = base & 255;
        r = Math.round(r + ((color >>> 16 & 255) - r) * amount);
        gr = Math.round(gr + ((color >>> 8 & 255) - gr) * amount);
        b = Math.round(b + ((color & 255) - b) * amount);
        return a << 24 | r << 16 | gr << 8 | b;
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        float scale = NorneViaClientSettings.getUiScale();
        double mx = click.comp_4798() / scale, my = click.comp_4799() / scale;
        int w = 260, h = 158, x = (int) ((this.field_22789 / scale - w) / 2), y = (int) ((this.field_22790 / scale - h) / 2);
        if (click.method_74245() == 0 && mx >= x + 22 && mx <= x + w - 22 && my >= y + 52 && my <= y + 82) {
            NorneViaClientSettings.cycleClientTheme(); return true;
        }
        if (click.method_74245() == 0 && mx >= x + 22 && mx <= x + w - 22 && my >= y + 89 && my <= y + 119) {
            NorneViaClientSettings.cycleUiScale(); return true;
        }
        return super.method_25402(click, doubleClick);
    }

    @Override public void method_25419() { class_310.method_1551().method_1507(parent); }
    @Override public boolean method_25421() { return false; }
}
