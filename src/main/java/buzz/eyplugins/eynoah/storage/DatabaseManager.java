package buzz.eyplugins.eynoah.storage;

import buzz.eyplugins.eynoah.LabyExtrasPlugin;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import lombok.RequiredArgsConstructor;

import org.bukkit.configuration.ConfigurationSection;

/**
 * Connects to the MariaDB or MySQL database that the database section of config.yml names.
 */
@RequiredArgsConstructor
public class DatabaseManager {

    private final LabyExtrasPlugin plugin;

    /**
     * Opens a new connection; the caller closes it.
     */
    public Connection getConnection() throws SQLException {
        // config.yml must have a database section; without one, database is null here.
        final ConfigurationSection database = plugin.getConfig().getConfigurationSection("database");
        return DriverManager.getConnection(
                "jdbc:mysql://" + database.getString("host") + ":" + database.getInt("port") + "/" + database.getString("database"),
                database.getString("user"),
                database.getString("password"));
    }

    /**
     * Creates the subtitle table when it is absent; a failure is logged.
     */
    public void createTable() {
        // try-with-resources closes both the statement and the connection, on failure too.
        try (Connection connection = getConnection(); Statement statement = connection.createStatement()) {
            // uuid holds the 36-character text form of a UUID, so each player has at most one row.
            statement.executeUpdate("CREATE TABLE IF NOT EXISTS labyextras_subtitles ("
                    + "uuid VARCHAR(36) PRIMARY KEY, subtitle TEXT NOT NULL, size DOUBLE NOT NULL)");
        } catch (SQLException e) {
            // Only the message is logged, not the stack trace.
            plugin.getLogger().severe("Could not create the subtitle table: " + e.getMessage());
        }
    }
}
