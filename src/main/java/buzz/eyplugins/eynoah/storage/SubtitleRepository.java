/*
 * Stores and reads one subtitle text and size per player UUID in the labyextras_subtitles table.
 * Both methods run their SQL on an asynchronous Bukkit task using a connection from the plugin's
 * database manager, so they return before the query finishes. Loaded results are handed back on
 * the main server thread, and SQL errors are only printed.
 */
package buzz.eyplugins.eynoah.storage;

import buzz.eyplugins.eynoah.LabyExtrasPlugin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class SubtitleRepository {

    private final LabyExtrasPlugin labyExtrasPlugin;

    public SubtitleRepository(LabyExtrasPlugin labyExtrasPlugin) {
        this.labyExtrasPlugin = labyExtrasPlugin;
    }

    /**
     * When uuid is a unique or primary key, this MySQL upsert keeps one row per player: saving
     * again for the same UUID overwrites subtitle and size instead of adding a row.
     */
    public void saveSubtitle(UUID uuid, String subtitle, double size) {

        Bukkit.getScheduler().runTaskAsynchronously(labyExtrasPlugin, () -> {

            try (Connection connection =
                         labyExtrasPlugin.getDatabaseManager().getConnection();

                 PreparedStatement statement = connection.prepareStatement(
                         "INSERT INTO labyextras_subtitles (uuid, subtitle, size)\n" +
                         "VALUES (?, ?, ?)\n" +
                         "ON DUPLICATE KEY UPDATE\n" +
                         "subtitle = VALUES(subtitle),\n" +
                         "size = VALUES(size)\n"
                 )) {

                statement.setString(1, uuid.toString());
                statement.setString(2, subtitle);
                statement.setDouble(3, size);

                statement.executeUpdate();

            } catch (SQLException e) {
                e.printStackTrace();
            }
        });
    }

    public void loadSubtitle(Player player, Consumer<SubtitleData> consumer) {

        Bukkit.getScheduler().runTaskAsynchronously(labyExtrasPlugin, () -> {

            try (Connection connection =
                         labyExtrasPlugin.getDatabaseManager().getConnection();

                 PreparedStatement statement = connection.prepareStatement(
                         "SELECT * FROM labyextras_subtitles WHERE uuid = ?"
                 )) {

                statement.setString(1, player.getUniqueId().toString());

                ResultSet resultSet = statement.executeQuery();

                // A player with no stored row gets no callback at all, and the same holds when an
                // SQLException is thrown.
                if (!resultSet.next())
                    return;

                String subtitle = resultSet.getString("subtitle");
                double size = resultSet.getDouble("size");

                SubtitleData data =
                        new SubtitleData(subtitle, size);

                // The consumer is scheduled back onto the main thread so it can use the Bukkit
                // API.
                Bukkit.getScheduler().runTask(
                        labyExtrasPlugin,
                        () -> consumer.accept(data)
                );

            } catch (SQLException e) {
                e.printStackTrace();
            }
        });
    }
}
