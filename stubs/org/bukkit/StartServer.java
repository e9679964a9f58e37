// Start example on the stand-in Paper host: loads and enables LabyExtras, advances ticks until
// the licence answers, and prints the server log.
package org.bukkit;

import java.io.File;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class StartServer {
    private StartServer() {}

    public static void main(String[] args) throws ReflectiveOperationException {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%n");
        Server server = new Server(new File("run/plugins"));
        JavaPlugin plugin = server.getPluginManager()
                .loadPlugin(new PluginDescriptionFile(StartServer.class.getResourceAsStream("/plugin.yml")));
        server.getPluginManager().enablePlugin(plugin);
        for (int tick = 0; tick < 20 && plugin.isEnabled(); tick++) server.tick(1);
        server.getLogger().info(plugin.getName() + " is " + (plugin.isEnabled() ? "enabled" : "disabled"));
    }
}
