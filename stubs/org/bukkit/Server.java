// Stand-in for the Paper server API (the host, not rebuilt): only what LabyExtras calls and what its start and tests drive.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import lombok.Getter;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/** The running host: its plug-ins, players and scheduler. The driving side is join, tick and dispatchCommand. */
@Getter
public class Server {
    private final Logger logger = Logger.getLogger("Server");
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager;
    private final List<Player> onlinePlayers = new ArrayList<>();

    public Server(File pluginsFolder) {
        this.pluginManager = new PluginManager(this, pluginsFolder);
        Bukkit.setServer(this);
    }

    public Player join(String name, UUID uniqueId) {
        Player player = new Player(this, name, uniqueId);
        onlinePlayers.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** Runs the given number of server ticks, 20 to a second. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) scheduler.tick();
    }

    /** Runs a command line, without its slash, as the sender; false when no plug-in has that command. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // Names match exactly, with no aliases or permission check, unlike Bukkit.
        String[] words = commandLine.split(" ");
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (command != null) return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        return false;
    }
}
