/*
 * Thin wrapper that passes a game-mode string, or null through clear, to the LabyMod player.
 */
package buzz.eyplugins.eynoah.manager;

import net.labymod.serverapi.server.bukkit.LabyModPlayer;

public class GameModeManager {

    public void send(LabyModPlayer labyPlayer, String gameMode) {
        labyPlayer.sendPlayingGameMode(gameMode);
    }

    public void clear(LabyModPlayer labyPlayer) {
        labyPlayer.sendPlayingGameMode(null);
    }
}
