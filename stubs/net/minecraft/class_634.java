// Stand-in for Minecraft 1.21.10's ClientPlayNetworkHandler (intermediary class_634): the connection's
// player list, filled by the host as the server's player list would fill it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_634 {
    private final Map<UUID, class_640> playerList = new HashMap<>();

    public void addPlayer(UUID uuid, int latency) {
        playerList.put(uuid, new class_640(latency));
    }

    public class_640 method_2871(UUID uuid) {
        return playerList.get(uuid);
    }
}
