/*
 * Starts the plug-in in two stages. onEnable reads license.yml, builds the licence client from its
 * url and code, and hands LicenseUtil a callback. Only when that callback reports a valid licence
 * does startLicensed run. It loads config.yml and labysubtitles.yml, creates the subtitle table,
 * builds the managers, and registers the listeners, the two menu commands and, when PlaceholderAPI
 * is enabled, the placeholder expansion. The constructor publishes the instance through a static
 * getter. Until startLicensed runs, every manager field stays null.
 */
package buzz.eyplugins.eynoah;

import buzz.eyplugins.eynoah.commands.MenuCommand;
import buzz.eyplugins.eynoah.guis.InfoGUI;
import buzz.eyplugins.eynoah.guis.LabySubtitlesGUI;
import buzz.eyplugins.eynoah.hook.LabyExtrasExpansion;
import buzz.eyplugins.eynoah.listeners.ChatListener;
import buzz.eyplugins.eynoah.listeners.ConnectListener;
import buzz.eyplugins.eynoah.listeners.InfoGUIListener;
import buzz.eyplugins.eynoah.listeners.LabySubtitlesListener;
import buzz.eyplugins.eynoah.manager.FlagManager;
import buzz.eyplugins.eynoah.manager.GameModeManager;
import buzz.eyplugins.eynoah.manager.LabyUserManager;
import buzz.eyplugins.eynoah.manager.TablistManager;
import buzz.eyplugins.eynoah.storage.DatabaseManager;
import buzz.eyplugins.eynoah.storage.SubtitleRepository;
import buzz.eyplugins.eynoah.utils.LicenseUtil;
import buzz.eyplugins.eynoah.utils.MessageUtil;

import java.io.File;

import licenseclient.LicenseClient;

import lombok.Getter;

import net.kyori.adventure.text.Component;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

@Getter
public class LabyExtrasPlugin extends JavaPlugin {

    /**
     * The tests see this prefix as the plain text "LabyExtras » ", which is why their expected
     * messages begin with it.
     */
    public static final Component PREFIX =
            MessageUtil.colorize("<gradient:#00C6FF:#0072FF><bold>LabyExtras</bold></gradient> <dark_gray>»</dark_gray> ");

    /**
     * Assigned in the constructor, so it is set as soon as the host instantiates the plug-in,
     * before onEnable runs.
     */
    @Getter private static LabyExtrasPlugin labyExtrasPlugin;

    private FileConfiguration licenseConfig;
    private LicenseClient api;
    /**
     * Loaded in startLicensed and read by LabySubtitlesGUI for menu titles, categories and items.
     */
    private FileConfiguration labySubtitlesConfig;
    /**
     * This field and the manager fields below it are assigned only in startLicensed; StartTest
     * relies on labyUserManager staying null after a refused licence.
     */
    private DatabaseManager databaseManager;
    private LabyUserManager labyUserManager;
    private TablistManager tablistManager;
    private FlagManager flagManager;
    private GameModeManager gameModeManager;
    private SubtitleRepository subtitleRepository;

    public LabyExtrasPlugin() {
        labyExtrasPlugin = this;
    }

    /**
     * Adventure components are immutable, so append returns a new component and PREFIX itself
     * never changes.
     */
    public static Component prefixed(final Component message) {
        return PREFIX.append(message);
    }

    @Override
    public void onEnable() {
        // Loaded first because the client needs url and code; an absent url or code becomes an
        // empty string.
        this.licenseConfig = loadConfig("license.yml");
        this.api = new LicenseClient(this.licenseConfig.getString("url", ""), this.licenseConfig.getString("code", ""));

        // Everything else starts only after the licence server has accepted this server's licence.
        LicenseUtil.startAsync(valid -> {
            // A false result starts nothing, so no listener, command or manager exists afterwards.
            if (valid) startLicensed();
        });
    }

    /**
     * Starts the database, managers, listeners, commands and placeholders once the licence is valid.
     */
    public void startLicensed() {
        // Writes the bundled config.yml only when none exists. It must precede DatabaseManager,
        // whose getConnection reads the database section from getConfig().
        saveDefaultConfig();
        this.labySubtitlesConfig = loadConfig("labysubtitles.yml");
        this.databaseManager = new DatabaseManager(this);
        // Opens one connection on the calling thread; a failure is only logged by createTable, and
        // startup continues with the remaining steps.
        this.databaseManager.createTable();

        this.labyUserManager = new LabyUserManager();
        this.tablistManager = new TablistManager(this);
        this.flagManager = new FlagManager(this);
        this.gameModeManager = new GameModeManager();
        this.subtitleRepository = new SubtitleRepository(this);

        final PluginManager pluginManager = getServer().getPluginManager();
        pluginManager.registerEvents(new ConnectListener(this), this);
        pluginManager.registerEvents(new ChatListener(), this);
        pluginManager.registerEvents(new InfoGUIListener(), this);
        pluginManager.registerEvents(new LabySubtitlesListener(this), this);

        // Both commands must be declared in plugin.yml, since getCommand returns null for an
        // undeclared command.
        getCommand("subtitles").setExecutor(new MenuCommand(new LabySubtitlesGUI(this)::open));
        getCommand("labyextras").setExecutor(new MenuCommand(InfoGUI::open));

        // Only checked at this moment, so PlaceholderAPI must already be enabled; PluginTest
        // enables it before this plug-in starts.
        if (pluginManager.isPluginEnabled("PlaceholderAPI")) new LabyExtrasExpansion(this).register();
    }

    @Override
    public void onDisable() {
        // Runs even when the licence was refused and startLicensed never ran.
        LicenseUtil.stop();
    }

    /**
     * The key for the licence API's detail requests; empty when license.yml sets none.
     */
    public String getLicenseApiKey() {
        return this.licenseConfig.getString("api-key", "");
    }

    /**
     * saveResource with replace set to false copies the bundled file only when absent, so an
     * existing file is read as it stands, without keys added to the bundled copy later.
     */
    private FileConfiguration loadConfig(final String name) {
        final File file = new File(getDataFolder(), name);
        if (!file.exists()) saveResource(name, false);
        return YamlConfiguration.loadConfiguration(file);
    }
}
