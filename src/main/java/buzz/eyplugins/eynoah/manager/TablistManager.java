/*
 * Sends the banner URL from tablist.banner.url, but only when tablist.banner.enabled is true and
 * the URL is non-null and non-empty; otherwise no banner message goes out at all. clearBanner
 * passes null instead of a URL.
 */
package buzz.eyplugins.eynoah.manager;

import buzz.eyplugins.eynoah.LabyExtrasPlugin;

import lombok.RequiredArgsConstructor;

import net.labymod.serverapi.server.bukkit.LabyModPlayer;

@RequiredArgsConstructor
public class TablistManager {

    private final LabyExtrasPlugin plugin;

    public void sendBanner(LabyModPlayer labyPlayer) {
        if (!plugin.getConfig().getBoolean("tablist.banner.enabled")) return;

        String url = plugin.getConfig().getString("tablist.banner.url");
        if (url == null || url.isEmpty()) return;

        labyPlayer.sendTabListBanner(url);
    }

    public void clearBanner(LabyModPlayer labyPlayer) {
        labyPlayer.sendTabListBanner(null);
    }
}
