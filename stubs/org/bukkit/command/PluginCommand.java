// Stand-in for the Paper server API (the host, not rebuilt): only what LabyExtras calls and what its start and tests drive.
package org.bukkit.command;

import lombok.Setter;

/** A command from plugin.yml, run by the executor its plug-in sets. */
public class PluginCommand extends Command {
    @Setter private CommandExecutor executor;

    public boolean execute(CommandSender sender, String label, String[] args) {
        // With no executor this gives false; Bukkit falls back to the owning plug-in.
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
