// Small working replacement for the LabyMod 4 server API (not served by any registry here): it keeps what the server sent each LabyMod player.
package net.labymod.serverapi.server.bukkit;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class LabyModProtocolService {
    private static final LabyModProtocolService INSTANCE = new LabyModProtocolService();
    private final Map<UUID, LabyModPlayer> players = new ConcurrentHashMap<>();

    public static LabyModProtocolService get() {
        return INSTANCE;
    }

    /** The LabyMod player of that UUID; null for a player without LabyMod. */
    public LabyModPlayer getPlayer(UUID uniqueId) {
        return players.get(uniqueId);
    }

    /** A LabyMod client of the given version connects for that player. */
    public LabyModPlayer connect(UUID uniqueId, String labyModVersion) {
        LabyModPlayer player = new LabyModPlayer(labyModVersion);
        players.put(uniqueId, player);
        return player;
    }
}
