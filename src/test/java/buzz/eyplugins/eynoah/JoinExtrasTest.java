/*
 * Checks what a join sets up for LabyMod and plain clients: greeting and hint, tab-list banner,
 * flag and game mode. It also covers the PlaceholderAPI placeholders, flag choice by permission,
 * switching flags and banner off, and subtitle choice by permission. LabyMod players are connected
 * through LabyModProtocolService before joining, so the plug-in finds their LabyModPlayer. Several
 * tests change the loaded config at run time and then call a manager's update, so they rely on
 * managers reading config on each call.
 */
package buzz.eyplugins.eynoah;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import buzz.eyplugins.eynoah.manager.SubtitleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import me.clip.placeholderapi.PlaceholderAPI;

import net.labymod.serverapi.server.bukkit.LabyModPlayer;
import net.labymod.serverapi.server.bukkit.LabyModProtocolService;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class JoinExtrasTest extends PluginTest {

    @Test
    void joinGreetsLabyModPlayerWithExtrasAndHintsOthers() {
        Player laby = joinWithLabyMod("Laby", UUID.randomUUID());
        Player plain = server.join("Plain", UUID.randomUUID());
        // Advances 40 ticks before checking, so effects scheduled for a later tick after join are
        // included.
        server.tick(40);

        LabyModPlayer labyPlayer = LabyModProtocolService.get().getPlayer(laby.getUniqueId());
        assertTrue(laby.getMessages().contains("LabyExtras » Du nutzt aktuell LabyMod mit der Version 4.2.33"));
        // Banner, flag and game mode come from the bundled config; the disabled-switch test turns
        // the banner and flags off through the same config keys.
        assertEquals("https://example.com/banner.png", labyPlayer.getTabListBanner());
        assertEquals("DE", labyPlayer.getTabListFlag());
        assertEquals("§bLabyExtras §7Server", labyPlayer.getPlayingGameMode());
        assertTrue(plain.getMessages().contains("LabyExtras » Labymod wurde nicht erkannt!"));
        // Exactly one sound, so nothing else at join may play a sound for a client without
        // LabyMod.
        assertEquals(List.of(Sound.BLOCK_NOTE_BLOCK_BASS), plain.getSounds());
    }

    @Test
    void placeholdersGiveVersionHintOrStayUnknown() {
        Player laby = joinWithLabyMod("Laby", UUID.randomUUID());
        Player plain = server.join("Plain", UUID.randomUUID());

        // Both placeholders in one string are replaced in one pass; a plain player gets a
        // colour-coded download hint instead of a version.
        assertEquals("4.2.33 true", PlaceholderAPI.setPlaceholders(laby, "%labyextras_version% %labyextras_is_labymod%"));
        assertEquals("§cBitte lade dir §9§lLaby§f§lMod§r §cherunter!", PlaceholderAPI.setPlaceholders(plain, "%labyextras_version%"));
        // An unknown parameter gets null from the expansion, so the placeholder text stays as it
        // was.
        assertEquals("%labyextras_other%", PlaceholderAPI.setPlaceholders(laby, "%labyextras_other%"));
    }

    @Test
    void firstPermittedFlagWinsAndUnknownCountryIsSkipped() {
        Player player = joinWithLabyMod("Team", UUID.randomUUID());
        LabyModPlayer labyPlayer = LabyModProtocolService.get().getPlayer(player.getUniqueId());
        player.addPermission("labyextras.flag.team");
        // With labyextras.flag.team granted, update picks the team entry's country AT.
        plugin.getFlagManager().update(player, labyPlayer);
        assertEquals("AT", labyPlayer.getTabListFlag());

        List<String> warnings = new ArrayList<>();
        // Collects every message logged by the plug-in, so the warning text can be compared
        // exactly.
        plugin.getLogger().addHandler(new Handler() {
            @Override public void publish(LogRecord record) { warnings.add(record.getMessage()); }
            @Override public void flush() {}
            @Override public void close() {}
        });
        // Changes the loaded config in memory only. An unknown code makes update log one warning
        // and skip the entry, leaving the flag at DE.
        plugin.getConfig().set("flags.entries.team.country", "XX");
        plugin.getFlagManager().update(player, labyPlayer);
        assertEquals("DE", labyPlayer.getTabListFlag());
        assertEquals(List.of("Unknown flag country: XX"), warnings);
    }

    @Test
    void disabledFlagsAndBannerSendNothing() {
        // Set before the join, so join-time setup already sees both switches off; null afterwards
        // means neither value was ever sent.
        plugin.getConfig().set("flags.enabled", false);
        plugin.getConfig().set("tablist.banner.enabled", false);
        Player player = joinWithLabyMod("Laby", UUID.randomUUID());
        server.tick(40);

        LabyModPlayer labyPlayer = LabyModProtocolService.get().getPlayer(player.getUniqueId());
        assertNull(labyPlayer.getTabListFlag());
        assertNull(labyPlayer.getTabListBanner());
    }

    @Test
    void subtitleManagerTakesFirstPermittedEntryWithText() {
        // The three entries: vip needs labyextras.vip, blank has empty text and is passed over,
        // and player needs nothing and sets size 0.5.
        plugin.getConfig().set("subtitles.vip", Map.of("permission", "labyextras.vip", "text", "&6VIP"));
        plugin.getConfig().set("subtitles.blank", Map.of("text", ""));
        plugin.getConfig().set("subtitles.player", Map.of("text", "&7Spieler", "size", 0.5));
        Player player = joinWithLabyMod("Laby", UUID.randomUUID());
        LabyModPlayer labyPlayer = LabyModProtocolService.get().getPlayer(player.getUniqueId());
        // The plug-in holds no SubtitleManager field, so the test builds its own from the plug-in.
        SubtitleManager subtitles = new SubtitleManager(plugin);

        subtitles.update(player, labyPlayer);
        assertEquals("§7Spieler", labyPlayer.getSubtitle().getText());
        assertEquals(0.5, labyPlayer.getSubtitleSize());

        player.addPermission("labyextras.vip");
        subtitles.update(player, labyPlayer);
        assertEquals("§6VIP", labyPlayer.getSubtitle().getText());
        // vip sets no size, and 0.8 is the size expected when an entry gives none.
        assertEquals(0.8, labyPlayer.getSubtitleSize());
    }
}
