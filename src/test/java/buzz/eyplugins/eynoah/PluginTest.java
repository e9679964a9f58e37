/*
 * Base class for the plug-in tests. Before each test it builds a new host in a temporary folder,
 * loads and enables PlaceholderAPI, loads this plug-in from its plugin.yml without enabling it,
 * and calls startLicensed directly, so onEnable and its licence request never run.
 */
package buzz.eyplugins.eynoah;

import java.nio.file.Path;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import net.labymod.serverapi.server.bukkit.LabyModProtocolService;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Loads LabyExtras on the stand-in host with PlaceholderAPI enabled and starts it behind the licence check. */
abstract class PluginTest {
    protected Server server;
    protected LabyExtrasPlugin plugin;

    @BeforeEach
    void startBehindLicenceCheck(@TempDir Path folder) throws ReflectiveOperationException {
        server = new Server(folder.toFile());
        PluginManager plugins = server.getPluginManager();
        // Enabled before this plug-in starts, so startLicensed finds it and registers the
        // expansion.
        plugins.enablePlugin(plugins.loadPlugin(
                new PluginDescriptionFile("PlaceholderAPI", "2.11", PlaceholderAPIPlugin.class.getName())));
        plugin = (LabyExtrasPlugin) plugins.loadPlugin(new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml")));
        // Called directly, so licenseConfig and api stay null throughout these tests.
        plugin.startLicensed();
    }

    /** A player joins with a LabyMod 4 client. */
    protected Player joinWithLabyMod(String name, UUID uniqueId) {
        // Connecting first registers a LabyModPlayer with version 4.2.33 under this UUID, so
        // join-time code sees a LabyMod client.
        LabyModProtocolService.get().connect(uniqueId, "4.2.33");
        return server.join(name, uniqueId);
    }
}
