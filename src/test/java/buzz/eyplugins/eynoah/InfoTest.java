/*
 * Drives the information menu, the #laby chat command and the licence display through the plug-in
 * as PluginTest starts it. It also checks the key masking of LicenseUtil.LicenseInfo directly.
 * Each test reads results from the players' recorded messages, sounds and the event cancellation
 * flags.
 */
package buzz.eyplugins.eynoah;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import buzz.eyplugins.eynoah.listeners.InfoGUIListener;
import buzz.eyplugins.eynoah.utils.LicenseUtil;
import buzz.eyplugins.eynoah.utils.MessageUtil;

import java.util.List;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class InfoTest extends PluginTest {

    /**
     * Fixed UUID joined as the developer in the #laby test; the other players use random UUIDs.
     */
    private static final UUID DEVELOPER = UUID.fromString("00000000-0000-0000-0000-000000000001");

    @Test
    void infoMenuShowsOverviewLinksAndCloses() {
        Player player = server.join("Player", UUID.randomUUID());
        player.performCommand("labyextras");
        Inventory menu = player.getOpenInventory().getTopInventory();
        assertEquals(MessageUtil.colorize(InfoGUIListener.GUI_TITLE), menu.getTitle());
        assertEquals(Material.BOOK, menu.getItem(11).getType());
        assertEquals(Material.BARRIER, menu.getItem(15).getType());

        // The click must be cancelled so the book stays in the menu; a left click sends the
        // overview and closes the menu, so getOpenInventory becomes null.
        assertTrue(player.click(11, ClickType.LEFT).isCancelled());
        assertTrue(player.getMessages().contains("A modern utility plugin for LabyMod 4."));
        assertNull(player.getOpenInventory());

        player.performCommand("labyextras");
        // A shift-right click must also produce the links reply, not only a plain right click.
        player.click(11, ClickType.SHIFT_RIGHT);
        assertTrue(player.getMessages().contains("LabyExtras » Klicke hier um auf den Discord"));

        player.performCommand("labyextras");
        player.click(15, ClickType.LEFT);
        assertNull(player.getOpenInventory());
        // The whole list is compared, so any extra, missing or reordered sound across the three
        // clicks fails the test.
        assertEquals(List.of(Sound.ENTITY_WIND_CHARGE_THROW, Sound.ENTITY_PLAYER_LEVELUP, Sound.UI_BUTTON_CLICK), player.getSounds());
    }

    @Test
    void labyChatFromDeveloperShowsPluginInfo() {
        Player developer = server.join("Developer", DEVELOPER);
        Player other = server.join("Other", UUID.randomUUID());

        // A cancelled event means #laby was answered instead of broadcast; the other player's
        // empty message list confirms that nothing reached chat.
        assertTrue(developer.chat("#laby").isCancelled());
        assertTrue(developer.getMessages().containsAll(List.of("LabyExtras » Plugin: LabyExtras", "LabyExtras » Version: 1.0",
                "LabyExtras » Author: EyNoah", "LabyExtras » Website: Keine Website vorhanden")));
        assertTrue(other.getMessages().isEmpty());
    }

    @Test
    void developerJoinShowsLicenceAsLicenseUtilHoldsIt() {
        Player developer = server.join("DevPlayerOne", UUID.randomUUID());

        // The exact list fixes content and order: join notice, validity line, no-details notice.
        // The licence reads invalid because PluginTest calls startLicensed directly and no licence
        // check succeeds.
        assertEquals(List.of("LabyExtras » This plugin is using your Plugin type #laby",
                "LabyExtras » License: invalid", "LabyExtras » Keine Lizenzdetails vorhanden"), developer.getMessages());
    }

    @Test
    void clicksElsewhereAndOthersLabyChatGoThrough() {
        Player player = server.join("Player", UUID.randomUUID());
        Inventory chest = Bukkit.createInventory(null, 27, Component.text("Chest"));
        chest.setItem(11, new ItemStack(Material.BOOK));
        player.openInventory(chest);
        // A chest with another title is not the info menu, so the same slot and item go through
        // uncancelled.
        assertFalse(player.click(11, ClickType.LEFT).isCancelled());

        assertFalse(player.chat("#laby").isCancelled());
        // The message goes through as an ordinary broadcast in the form <name> message.
        assertEquals(List.of("<Player> #laby"), player.getMessages());
    }

    @Test
    void licenceKeyIsMaskedButForItsEnds() {
        // A 12-character key keeps its first and last four characters, so ABCD1234EFGH becomes
        // ABCD, four asterisks, EFGH. The 7-character key gives just four asterisks, so a key too
        // short to keep both ends is hidden entirely.
        assertEquals("ABCD****EFGH", new LicenseUtil.LicenseInfo("ABCD1234EFGH", null, null, null, null, null).maskedKey());
        assertEquals("****", new LicenseUtil.LicenseInfo("ABC1234", null, null, null, null, null).maskedKey());
    }
}
