/*
 * On join, waits 40 ticks and then checks whether the user manager knows the player as a LabyMod
 * user. If not, the player gets a warning and a sound. If so, they get their LabyMod version, and
 * the code loads their stored subtitle and sends the tablist banner, a flag update and a gamemode
 * text from the config. A second join handler greets two fixed player names and passes them to
 * LabyInfoUtil.
 */
package buzz.eyplugins.eynoah.listeners;

import buzz.eyplugins.eynoah.LabyExtrasPlugin;
import buzz.eyplugins.eynoah.utils.LabyInfoUtil;

import net.kyori.adventure.text.Component;
import net.labymod.serverapi.api.model.component.ServerAPIComponent;
import net.labymod.serverapi.server.bukkit.LabyModPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import static buzz.eyplugins.eynoah.utils.MessageUtil.colorize;

public class ConnectListener implements Listener {

    private final LabyExtrasPlugin plugin;

    public ConnectListener(final LabyExtrasPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(final PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // A delay of 40 ticks is about two seconds at 20 ticks per second; after it, a null from
        // get means the player is treated as not using LabyMod.
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            LabyModPlayer labyPlayer = this.plugin.getLabyUserManager().get(player);

            if (labyPlayer == null) {
                sendNoLabyMessage(player);
                return;
            }
            sendLabyMessage(player, labyPlayer);
            // The subtitle is applied inside the repository callback, using the stored text and
            // size.
            this.plugin.getSubtitleRepository().loadSubtitle(player, data -> {
                labyPlayer.updateSubtitle(ServerAPIComponent.text(data.subtitle()), data.size());
            });
            this.plugin.getTablistManager().sendBanner(labyPlayer);
            this.plugin.getFlagManager().update(player, labyPlayer);

            // Each & in the configured text becomes the § color marker, so "&aSurvival" becomes
            // "§aSurvival".
            this.plugin.getGameModeManager().send(labyPlayer, this.plugin.getConfig().getString("Gamemode.text").replace("&", "§"));

        }, 40L);
    }

    private void sendLabyMessage(final Player player, final LabyModPlayer labyModPlayer) {
        player.sendMessage(Component.empty());
        player.sendMessage(LabyExtrasPlugin.prefixed(colorize("<gray>Du nutzt aktuell <aqua>LabyMod <gray>mit der Version <white>" + labyModPlayer.getLabyModVersion())));
        player.sendMessage(Component.empty());
    }

    private void sendNoLabyMessage(final Player player) {
        player.sendMessage(Component.empty());
        player.sendMessage(LabyExtrasPlugin.prefixed(colorize("<red>Labymod wurde nicht erkannt!")));
        player.sendMessage(colorize("<gray>Installiere <aqua>LabyMod 4 <gray>für die besten Features."));
        player.sendMessage(Component.empty());
        // A low bass note at pitch 0.8 adds a sound to the chat warning.
        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1f, 0.8f);
    }

    @EventHandler
    public void onDevJoin(PlayerJoinEvent ev){
        Player p = ev.getPlayer();
        // Names are compared exactly, including letter case.
        if(p.getName().equals("DevPlayerOne") || p.getName().equals("DevPlayerTwo")){
            p.sendMessage(LabyExtrasPlugin.prefixed(colorize("<gold>This plugin is using your Plugin <gray>type <white>#<blue>laby")));
            LabyInfoUtil.sendLabyInfo(p);
        }
    }
}
