/*
 * Exercises the subtitle menus through the /subtitles command. It covers opening categories,
 * choosing a subtitle, and the stored labyextras_subtitles row with its restoration on the next
 * join. It also covers refusal without permission, the back arrow, clearing the open category on
 * close, and cancelled clicks on empty slots. Slots and titles follow the bundled
 * labysubtitles.yml, where slot 11 of the main menu opens the general category and slot 15 needs a
 * permission.
 */
package buzz.eyplugins.eynoah;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import buzz.eyplugins.eynoah.guis.LabySubtitlesGUI;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import net.labymod.serverapi.server.bukkit.LabyModPlayer;
import net.labymod.serverapi.server.bukkit.LabyModProtocolService;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.Test;

class SubtitleMenuTest extends PluginTest {

    /**
     * Reads the open view's title as plain text, so formatting does not affect the comparison.
     */
    private String openTitle(Player player) {
        return PlainTextComponentSerializer.plainText().serialize(player.getOpenInventory().title());
    }

    /** Runs /subtitles and opens the category at that slot of the main menu. */
    private void openCategory(Player player, int slot) {
        player.performCommand("subtitles");
        player.click(slot, ClickType.LEFT);
        // Ticks once after the click before the new menu is checked, so a switch run on the next
        // tick has taken place.
        server.tick(1);
    }

    @Test
    void chosenSubtitleIsSetStoredAndRestoredOnNextJoin() throws SQLException {
        UUID uniqueId = UUID.randomUUID();
        Player player = joinWithLabyMod("Laby", uniqueId);
        server.tick(40);

        player.performCommand("subtitles");
        assertEquals("LabySubtitles", openTitle(player));
        // The click in the main menu must be cancelled so the category item cannot be taken out.
        assertTrue(player.click(11, ClickType.LEFT).isCancelled());
        server.tick(1);
        assertEquals("Allgemein", openTitle(player));
        player.click(11, ClickType.LEFT);
        server.tick(1);

        LabyModPlayer labyPlayer = LabyModProtocolService.get().getPlayer(uniqueId);
        // The LabyMod subtitle and the stored row hold the §-coded text, while the chat message
        // shows the &-coded form.
        assertEquals("§7Spieler", labyPlayer.getSubtitle().getText());
        assertEquals(0.8, labyPlayer.getSubtitleSize());
        assertTrue(player.getMessages().contains("LabyExtras » Subtitle gesetzt: &7Spieler"));
        // Reads the row straight from the database, keyed by the UUID string, to prove the choice
        // was written.
        try (Connection connection = plugin.getDatabaseManager().getConnection();
             PreparedStatement statement = connection.prepareStatement(
                     "SELECT subtitle, size FROM labyextras_subtitles WHERE uuid = ?")) {
            statement.setString(1, uniqueId.toString());
            ResultSet row = statement.executeQuery();
            assertTrue(row.next());
            assertEquals("§7Spieler", row.getString("subtitle"));
            assertEquals(0.8, row.getDouble("size"));
        }

        // Connecting again gives a new LabyModPlayer with nothing chosen this session, so its
        // subtitle can only come from the stored row; 42 ticks let the join-time work finish.
        LabyModPlayer nextJoin = LabyModProtocolService.get().connect(uniqueId, "4.2.33");
        server.join("Laby", uniqueId);
        server.tick(42);
        assertEquals("§7Spieler", nextJoin.getSubtitle().getText());
        assertEquals(0.8, nextJoin.getSubtitleSize());
    }

    @Test
    void categoryAndSubtitleBehindMissingPermissionAreRefused() {
        Player player = joinWithLabyMod("Laby", UUID.randomUUID());
        // This player lacks the permission for slot 15's category, so the main menu stays open and
        // a refusal is sent.
        openCategory(player, 15);
        assertEquals("LabySubtitles", openTitle(player));
        assertTrue(player.getMessages().contains("LabyExtras » Keine Berechtigung für diese Kategorie"));

        // Inside the general category, slot 15 holds a subtitle behind a permission; the refusal
        // leaves the player with no subtitle at all.
        player.click(11, ClickType.LEFT);
        server.tick(1);
        player.click(15, ClickType.LEFT);
        assertTrue(player.getMessages().contains("LabyExtras » Keine Berechtigung für diesen Subtitle"));
        assertNull(LabyModProtocolService.get().getPlayer(player.getUniqueId()).getSubtitle());
    }

    @Test
    void slot22GoesBackAndClosingClearsTheOpenCategory() {
        Player player = joinWithLabyMod("Laby", UUID.randomUUID());
        openCategory(player, 11);
        // The record holds the category key, general, not its display name Allgemein.
        assertEquals("general", LabySubtitlesGUI.getOpenCategory(player.getUniqueId()));

        // The back arrow at slot 22 reopens the main menu and drops the record.
        player.click(22, ClickType.LEFT);
        server.tick(1);
        assertEquals("LabySubtitles", openTitle(player));
        assertNull(LabySubtitlesGUI.getOpenCategory(player.getUniqueId()));

        player.click(11, ClickType.LEFT);
        server.tick(1);
        // Closing a category menu removes the record too, so no stale category remains for later
        // clicks.
        player.closeInventory();
        assertNull(LabySubtitlesGUI.getOpenCategory(player.getUniqueId()));
    }

    @Test
    void clicksOnEmptySlotsOfBothMenusAreCancelled() {
        Player player = joinWithLabyMod("Laby", UUID.randomUUID());
        player.performCommand("subtitles");
        // Slot 0 is empty in both menus, yet the click is cancelled, so the whole menu is guarded,
        // not just its items.
        assertTrue(player.click(0, ClickType.LEFT).isCancelled());
        openCategory(player, 11);
        assertTrue(player.click(0, ClickType.LEFT).isCancelled());
    }
}
