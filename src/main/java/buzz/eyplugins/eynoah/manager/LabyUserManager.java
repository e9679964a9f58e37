/*
 * Looks up the LabyModPlayer by UUID from the protocol service, and isLabyUser returns false when
 * that lookup returns null.
 */
package buzz.eyplugins.eynoah.manager;

import net.labymod.serverapi.server.bukkit.LabyModPlayer;
import net.labymod.serverapi.server.bukkit.LabyModProtocolService;

import org.bukkit.entity.Player;

public class LabyUserManager {

    public LabyModPlayer get(Player player) {
        return LabyModProtocolService.get().getPlayer(player.getUniqueId());
    }

    public boolean isLabyUser(Player player) {
        return get(player) != null;
    }
}
