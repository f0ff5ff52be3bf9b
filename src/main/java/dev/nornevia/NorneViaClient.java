package dev.nornevia;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class NorneViaClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        class_304 toggleJewEz123 = key("toggle_jewez123", GLFW.GLFW_KEY_J);
        class_304 toggleNoSkid22 = key("toggle_noskid22", GLFW.GLFW_KEY_N);
        class_304 jewEz123Settings = key("jewez123_settings", GLFW.GLFW_KEY_K);
        class_304 noSkid22Settings = key("noskid22_settings", GLFW.GLFW_KEY_M);
        class_304 hudStudio = key("hud_studio", GLFW.GLFW_KEY_U);
        class_304 clientStyle = key("client_style", GLFW.GLFW_KEY_I);
        class_304 toggleMotionBlur = key("toggle_motion_blur", GLFW.GLFW_KEY_B);
        class_304 toggleHud = key("toggle_hud", GLFW.GLFW_KEY_H);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (toggleJewEz123.method_1436()) JewEz123Module.getInstance().toggle();
            while (toggleNoSkid22.method_1436()) NoSkid22Module.getInstance().toggle();
            while (jewEz123Settings.method_1436()) client.method_1507(new TriggerBotSettingsScreen(client.field_1755, "jewEz123", JewEz123Module.getInstance()));
            while (noSkid22Settings.method_1436()) client.method_1507(new TriggerBotSettingsScreen(client.field_1755, "noSkid22", NoSkid22Module.getInstance()));
            while (hudStudio.method_1436()) client.method_1507(new NorneViaHudSettingsScreen(client.field_1755));
            while (clientStyle.method_1436()) client.method_1507(new ClientAppearanceScreen(client.field_1755));
            while (toggleMotionBlur.method_1436()) NorneViaClientSettings.toggleMotionBlur();
            while (toggleHud.method_1436()) NorneViaClientSettings.toggleHud();
            JewEz123Module.getInstance().tick(client);
            NoSkid22Module.getInstance().tick(client);
        });
        HudElementRegistry.addLast(class_2960.method_60655("nornevia", "hud"), (graphics, tickCounter) -> {
            NorneViaHud.render(graphics);
            MotionBlurEffect.render(graphics);
        });
    }

    private static class_304 key(String name, int code) {
        return KeyBindingHelper.registerKeyBinding(new class_304("key.nornevia." + name, class_3675.class_307.field_1668, code, class_304.class_11900.field_62556));
    }
}
