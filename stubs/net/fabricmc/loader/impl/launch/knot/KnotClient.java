// Stand-in for Fabric's launcher (Knot) and Minecraft's game loop. It loads the mods that
// fabric.mod.json names, puts the player in a world at a fixed spawn point, then plays the
// commands read from standard input, one a line, and prints what happened:
//   tick N          run N client ticks 50 ms apart
//   key K           press key K (a letter or digit); bindings hear it only while no screen is open
//   mob D, player D a live mob or another player D blocks ahead under the crosshair; clear: nothing
//   look YAW PITCH  turn the view
//   click X Y [B], drag X1 Y1 X2 Y2   mouse on the open screen, in scaled GUI points
//   esc             close the open screen
//   frame FILE      draw the HUD, then the open screen, into a PNG of the window
package net.fabricmc.loader.impl.launch.knot;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public final class KnotClient {
    private KnotClient() {
    }

    public static void main(String[] args) throws Exception {
        class_310 client = class_310.method_1551();
        loadMods();
        joinWorld(client);
        System.out.println("in the world at 8.5 64 8.5");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            class_437 before = client.field_1755;
            try {
                play(client, line.split("\\s+"));
            } catch (RuntimeException | IOException exception) {
                System.out.println("error: " + line + ": " + exception);
            }
            if (client.field_1755 != before) {
                if (before != null) System.out.println("closed: " + before.method_25440().method_10851());
                if (client.field_1755 != null) System.out.println("opened: " + client.field_1755.method_25440().method_10851());
            }
        }
    }

    // Creates each client entrypoint that fabric.mod.json names and calls onInitializeClient.
    public static void loadMods() throws IOException, ReflectiveOperationException {
        try (Reader reader = new InputStreamReader(KnotClient.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            for (JsonElement entrypoint : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
    }

    // Puts the player in a world at the spawn point, with a connection that lists it, as a
    // singleplayer world does. Each attack prints the target, its distance and its health after the hit.
    public static void joinWorld(class_310 client) {
        class_634 connection = new class_634();
        client.field_1724 = new class_746(connection);
        client.field_1724.method_5814(8.5, 64.0, 8.5);
        connection.addPlayer(client.field_1724.method_5667(), 0);
        client.field_1687 = new class_638();
        client.field_1761 = new class_636() {
            @Override
            public void method_2918(class_1657 player, class_1297 target) {
                super.method_2918(player, target);
                System.out.printf(Locale.ROOT, "attack: %s at %.1f blocks, health %.1f%n",
                        target instanceof class_1657 ? "player" : "mob", player.method_5739(target), ((class_1309) target).method_6032());
            }
        };
    }

    // Puts the target distance blocks ahead along the player's view, under the crosshair.
    public static void putAhead(class_310 client, class_1309 target, double distance) {
        class_746 player = client.field_1724;
        double yaw = Math.toRadians(player.method_36454()), pitch = Math.toRadians(player.method_36455());
        target.method_5814(player.method_23317() - Math.sin(yaw) * Math.cos(pitch) * distance,
                player.method_23318() - Math.sin(pitch) * distance,
                player.method_23321() + Math.cos(yaw) * Math.cos(pitch) * distance);
        client.field_1765 = new class_3966(target);
    }

    private static void play(class_310 client, String[] words) throws IOException {
        class_437 screen = client.field_1755;
        switch (words[0]) {
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    sleep();
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                }
            }
            case "key" -> {
                if (words[1].length() != 1 || !Character.isLetterOrDigit(words[1].charAt(0))) throw new IllegalArgumentException("not a letter or digit");
                // GLFW's code for a letter or digit key is its upper-case character.
                if (screen == null) class_304.method_1420(Character.toUpperCase(words[1].charAt(0)));
                else System.out.println("key " + words[1] + " goes to the open screen");
            }
            case "mob" -> putAhead(client, new class_1309(), Double.parseDouble(words[1]));
            case "player" -> putAhead(client, new class_1657(), Double.parseDouble(words[1]));
            case "clear" -> client.field_1765 = null;
            case "look" -> {
                client.field_1724.method_36456(Float.parseFloat(words[1]));
                client.field_1724.method_36457(Float.parseFloat(words[2]));
            }
            case "click" -> {
                class_11909 click = click(words[1], words[2], words.length > 3 ? Integer.parseInt(words[3]) : 0);
                open(screen).method_25402(click, false);
                screen.method_25406(click);
            }
            case "drag" -> {
                class_11909 from = click(words[1], words[2], 0), to = click(words[3], words[4], 0);
                open(screen).method_25402(from, false);
                screen.method_25403(to, to.comp_4798() - from.comp_4798(), to.comp_4799() - from.comp_4799());
                screen.method_25406(to);
            }
            case "esc" -> open(screen).method_25419();
            case "frame" -> {
                class_332 context = new class_332(client.method_22683());
                HudElementRegistry.render(context, new class_9779() { });
                if (screen != null) screen.method_25394(context, -1, -1, 0.0f);
                ImageIO.write(context.image(), "png", new File(words[1]));
                System.out.println("frame saved to " + words[1]);
            }
            default -> System.out.println("unknown command: " + words[0]);
        }
    }

    private static class_11909 click(String x, String y, int button) {
        return new class_11909(Double.parseDouble(x), Double.parseDouble(y), new class_11910(button, 0));
    }

    private static class_437 open(class_437 screen) {
        if (screen == null) throw new IllegalStateException("no screen is open");
        return screen;
    }

    // The game runs 20 ticks a second.
    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException exception) {
            Thread.currentThread().interrupt();
        }
    }
}
