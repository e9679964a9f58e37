package buzz.eyplugins.eynoah.commands;

import buzz.eyplugins.eynoah.LabyExtrasPlugin;
import buzz.eyplugins.eynoah.utils.MessageUtil;

import java.util.function.Consumer;

import lombok.RequiredArgsConstructor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A command that opens a menu for the player who runs it. Any other sender is told it is for players.
 */
@RequiredArgsConstructor
public class MenuCommand implements CommandExecutor {

    /**
     * Receives the sender only once it is known to be a player.
     */
    private final Consumer<Player> menu;

    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        if (sender instanceof Player player) {
            menu.accept(player);
        } else {
            sender.sendMessage(LabyExtrasPlugin.prefixed(MessageUtil.colorize("<red>Dieser Befehl ist nur für Spieler.")));
        }
        // Always true, so Bukkit never prints the command's usage text, not even for a non-player.
        return true;
    }
}
