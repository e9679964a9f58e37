/*
 * Chooses a subtitle for a LabyMod player from the subtitles config section and sends it with a
 * size; clear sends an empty component at size 0.0. update takes the entries in getKeys order and
 * applies the first one whose permission the player has, or which has none, and whose text is
 * non-empty.
 */
package buzz.eyplugins.eynoah.manager;

import buzz.eyplugins.eynoah.LabyExtrasPlugin;

import lombok.RequiredArgsConstructor;

import net.labymod.serverapi.api.model.component.ServerAPIComponent;
import net.labymod.serverapi.server.bukkit.LabyModPlayer;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

@RequiredArgsConstructor
public class SubtitleManager {

    private final LabyExtrasPlugin plugin;

    public void update(Player player, LabyModPlayer labyPlayer) {
        ConfigurationSection section =
                plugin.getConfig().getConfigurationSection("subtitles");

        if (section == null) return;

        for (String key : section.getKeys(false)) {

            ConfigurationSection subtitleSection =
                    section.getConfigurationSection(key);

            if (subtitleSection == null) continue;

            String permission =
                    subtitleSection.getString("permission");

            if (permission != null && !player.hasPermission(permission))
                continue;

            String text = subtitleSection.getString("text");
            // Size falls back to 0.8 when the entry has no size key.
            double size = subtitleSection.getDouble("size", 0.8);

            if (text == null || text.isEmpty())
                continue;

            // Turns ampersand colour codes into section-sign codes, so &a becomes §a before the
            // text is wrapped in a component.
            text = ChatColor.translateAlternateColorCodes('&', text);

            labyPlayer.updateSubtitle(
                    ServerAPIComponent.text(text),
                    size
            );

            return;
        }
    }

    public void clear(LabyModPlayer labyPlayer) {
        labyPlayer.updateSubtitle(
                ServerAPIComponent.empty(),
                0.0D
        );
    }
}
