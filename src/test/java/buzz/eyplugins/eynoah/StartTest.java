/*
 * Runs the real start path once. Enabling the plug-in calls onEnable, whose licence request is
 * refused. After five ticks the test expects the licence to be invalid, the plug-in disabled and
 * no manager built.
 */
package buzz.eyplugins.eynoah;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import buzz.eyplugins.eynoah.utils.LicenseUtil;

import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @Test
    void startEndsWithLicenceRefusedAndPluginDisabled(@TempDir Path folder) throws ReflectiveOperationException {
        Server server = new Server(folder.toFile());
        PluginManager plugins = server.getPluginManager();
        LabyExtrasPlugin plugin = (LabyExtrasPlugin) plugins.loadPlugin(new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml")));

        plugins.enablePlugin(plugin);
        // Five ticks give the licence check time to report back before the assertions.
        server.tick(5);

        assertFalse(LicenseUtil.isValid());
        assertFalse(plugin.isEnabled());
        assertNull(plugin.getLabyUserManager(), "nothing behind the licence check started");
    }
}
