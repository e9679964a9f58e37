/*
 * Catches the chat message "#laby", in any letter case, when it comes from one of two fixed player
 * UUIDs. It answers with the plugin's name, version, authors and website from the description
 * file. Other players and other messages pass through untouched.
 */
package buzz.eyplugins.eynoah.listeners;

import buzz.eyplugins.eynoah.LabyExtrasPlugin;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;

import static buzz.eyplugins.eynoah.utils.MessageUtil.colorize;

public class ChatListener implements Listener {

    // Developer-only "#laby" chat command showing plugin info
    @EventHandler
    public void onChat(AsyncPlayerChatEvent ev){
        Player p = ev.getPlayer();
        // The check compares UUIDs rather than names, so a renamed account still gets the reply.
        if(p.getUniqueId().toString().equals("00000000-0000-0000-0000-000000000001") || p.getUniqueId().toString().equals("00000000-0000-0000-0000-000000000002")){
            if(ev.getMessage().equalsIgnoreCase("#laby")){
                // Cancelling stops the command text from being shown in anyone's chat.
                ev.setCancelled(true);
                PluginDescriptionFile desc = LabyExtrasPlugin.getLabyExtrasPlugin().getDescription();
                p.sendMessage(colorize(" "));
                p.sendMessage(LabyExtrasPlugin.prefixed(colorize("<gradient:#00C6FF:#0072FF><bold>LabyExtras Developer Info</bold></gradient>")));
                p.sendMessage(colorize(" "));
                p.sendMessage(LabyExtrasPlugin.prefixed(colorize("<gradient:#00C6FF:#0072FF>Plugin<dark_gray>:</dark_gray></gradient> <white>" + desc.getName() + "</white>")));
                p.sendMessage(colorize(" "));
                p.sendMessage(LabyExtrasPlugin.prefixed(colorize("<gradient:#00C6FF:#0072FF>Version<dark_gray>:</dark_gray> <white>" + desc.getVersion() + "</white>")));
                p.sendMessage(colorize(" "));
                // Authors are joined with a gray comma and each name is reopened in white, so
                // ["A","B"] renders as "A, B" with white names.
                p.sendMessage(LabyExtrasPlugin.prefixed(colorize("<gradient:#00C6FF:#0072FF>Author<dark_gray>:</dark_gray> <white>" + String.join("<dark_gray>,</dark_gray> <white>", desc.getAuthors()) + "</white>")));
                // When the description has no website, a red notice is shown instead of the text
                // null.
                p.sendMessage(LabyExtrasPlugin.prefixed(colorize("<gradient:#00C6FF:#0072FF>Website<dark_gray>:</dark_gray> <white>" + (desc.getWebsite() == null ? "<red>Keine Website vorhanden</red>" : desc.getWebsite()) + "</white>")));
                p.sendMessage(colorize(" "));
            }
        }

    }

}
