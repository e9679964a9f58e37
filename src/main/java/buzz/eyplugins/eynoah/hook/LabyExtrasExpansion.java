/*
 * Serves PlaceholderAPI values under the "labyextras" identifier. It answers whether a player uses
 * LabyMod and which LabyMod version they run, asking the plugin's LabyMod user manager in both
 * cases. Author and version come from the plugin's description file.
 */
package buzz.eyplugins.eynoah.hook;

import buzz.eyplugins.eynoah.LabyExtrasPlugin;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class LabyExtrasExpansion extends PlaceholderExpansion {
    private final LabyExtrasPlugin plugin;

    public LabyExtrasExpansion(final LabyExtrasPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public @NotNull String getIdentifier() {
        return "labyextras";
    }

    @Override
    public @NotNull String getAuthor() {
        return String.join(", ", plugin.getDescription().getAuthors());
    }

    @Override
    public @NotNull String getVersion() {
        return plugin.getDescription().getVersion();
    }


    @Override
    public boolean persist() {
        // Returning true keeps the expansion registered when PlaceholderAPI reloads its
        // expansions.
        return true;
    }


    @Override
    public String onPlaceholderRequest(final Player player, @NotNull final String params) {
        // A request with no player resolves to an empty string rather than null.
        if (player == null) return "";
        if (params.equalsIgnoreCase("is_labymod")) {
            if (!this.plugin.getLabyUserManager().isLabyUser(player)) {
                return "false";
            }
            return "true";
        }

        if (params.equalsIgnoreCase("version")) {
            if (!this.plugin.getLabyUserManager().isLabyUser(player)) {
                return "§cBitte lade dir §9§lLaby§f§lMod§r §cherunter!";
            }
            // This is reached only after isLabyUser has confirmed the player, so get is expected
            // to return an entry here.
            return this.plugin.getLabyUserManager().get(player).getLabyModVersion();
        }

        // Null marks the parameter as unknown, so a placeholder such as %labyextras_foo% is left
        // unreplaced.
        return null;
    }
}
