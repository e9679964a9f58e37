/*
 * Picks a tab-list flag for a LabyMod player from the flags.entries config section and sends its
 * country code; clear passes null instead. update walks the entries in the order getKeys returns
 * them and stops at the first one whose permission the player has, or which has none, and whose
 * country LabyFlag resolves.
 */
package buzz.eyplugins.eynoah.manager;

import buzz.eyplugins.eynoah.LabyExtrasPlugin;
import buzz.eyplugins.eynoah.enums.LabyFlag;

import lombok.RequiredArgsConstructor;

import net.labymod.serverapi.server.bukkit.LabyModPlayer;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

@RequiredArgsConstructor
public class FlagManager {

    private final LabyExtrasPlugin plugin;

    /**
     * Nothing is sent when flags are disabled, the section is absent or no entry qualifies.
     * Example: with entries vip (permission set) then all (no permission), a player lacking the
     * vip permission gets the all flag.
     */
    public void update(Player player, LabyModPlayer labyPlayer) {
        if (!plugin.getConfig().getBoolean("flags.enabled")) return;

        ConfigurationSection section =
                plugin.getConfig().getConfigurationSection("flags.entries");

        if (section == null) return;

        for (String key : section.getKeys(false)) {

            ConfigurationSection flagSection =
                    section.getConfigurationSection(key);

            if (flagSection == null) continue;

            String permission = flagSection.getString("permission");

            if (permission != null && !player.hasPermission(permission))
                continue;

            String country = flagSection.getString("country");
            if (country == null || country.isEmpty())
                continue;

            LabyFlag flag = LabyFlag.fromString(country);

            // An unknown country only logs a warning, and the loop moves on so a later entry can
            // still apply.
            if (flag == null) {
                plugin.getLogger().warning(
                        "Unknown flag country: " + country
                );
                continue;
            }

            labyPlayer.setTabListFlag(
                    flag.getCountryCode()
            );

            return;
        }
    }

    public void clear(LabyModPlayer labyPlayer) {
        labyPlayer.setTabListFlag(null);
    }
}
