// Small working replacement for the LabyMod 4 server API (not served by any registry here): it keeps what the server sent each LabyMod player.
package net.labymod.serverapi.server.bukkit;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import net.labymod.serverapi.api.model.component.ServerAPIComponent;

/** A player with a LabyMod client; the getters give what was last sent to it. */
@Getter
@RequiredArgsConstructor
public class LabyModPlayer {
    private final String labyModVersion;
    private ServerAPIComponent subtitle;
    private double subtitleSize;
    @Setter private String tabListFlag;
    private String tabListBanner;
    private String playingGameMode;

    public void updateSubtitle(ServerAPIComponent subtitle, double size) {
        this.subtitle = subtitle;
        this.subtitleSize = size;
    }

    public void sendTabListBanner(String url) {
        this.tabListBanner = url;
    }

    public void sendPlayingGameMode(String gameMode) {
        this.playingGameMode = gameMode;
    }
}
