/*
 * Handles clicks in the subtitle menus built by LabySubtitlesGUI. The main menu is recognised by
 * its configured title, and a category menu by the category that LabySubtitlesGUI records for each
 * player. A click in the main menu finds the category whose configured slot matches and opens it.
 * A click in a category menu either returns to the main menu (slot 22) or applies the matching
 * item's subtitle to the LabyMod player and saves it in the subtitle repository. Closing a menu
 * clears the recorded category, except when the main menu closes in order to open another
 * inventory.
 */
package buzz.eyplugins.eynoah.listeners;

import buzz.eyplugins.eynoah.LabyExtrasPlugin;
import buzz.eyplugins.eynoah.guis.LabySubtitlesGUI;
import buzz.eyplugins.eynoah.utils.MessageUtil;

import net.labymod.serverapi.api.model.component.ServerAPIComponent;
import net.labymod.serverapi.server.bukkit.LabyModPlayer;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class LabySubtitlesListener implements Listener {

    private final LabyExtrasPlugin plugin;
    /**
     * A single GUI instance, used both to reopen the main menu and to open category menus.
     */
    private final LabySubtitlesGUI gui;

    public LabySubtitlesListener(final LabyExtrasPlugin plugin) {
        this.plugin = plugin;
        this.gui = new LabySubtitlesGUI(plugin);
    }

    @EventHandler
    public void onClick(final InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) return;

        // Empty and air slots are still cancelled by either menu, but select nothing.
        final boolean empty = event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR;

        // mainMenuTitle passes the configured title through fromLegacy and then toLegacy, so both
        // sides are compared in the same legacy form.
        final String viewTitle = MessageUtil.toLegacy(event.getView().title());
        final String mainTitle = mainMenuTitle();
        // A non-null value means the player is recorded as being in a category menu; it is checked
        // second, so a main-menu title match takes priority.
        final String openCategory = LabySubtitlesGUI.getOpenCategory(player.getUniqueId());

        if (viewTitle.equals(mainTitle)) {
            event.setCancelled(true);
            if (!empty) handleMainMenuClick(player, event.getRawSlot());
        } else if (openCategory != null) {
            event.setCancelled(true);
            if (!empty) handleCategoryMenuClick(player, openCategory, event.getRawSlot());
        }
    }

    @EventHandler
    public void onClose(final InventoryCloseEvent event) {
        if (!(event.getPlayer() instanceof Player player)) return;

        // Moving from the main menu to a category menu closes the main menu with OPEN_NEW. Clearing
        // there would drop the category just tracked; a category menu closed in any way is cleared.
        if (event.getReason() == InventoryCloseEvent.Reason.OPEN_NEW
                && MessageUtil.toLegacy(event.getView().title()).equals(mainMenuTitle())) return;

        LabySubtitlesGUI.clearOpenCategory(player.getUniqueId());
    }

    /**
     * A missing menu.title key gives an empty string.
     */
    private String mainMenuTitle() {
        return MessageUtil.toLegacy(
                MessageUtil.fromLegacy(plugin.getLabySubtitlesConfig().getString("menu.title", ""))
        );
    }

    private void handleMainMenuClick(final Player player, final int slot) {
        final ConfigurationSection categories = this.plugin.getLabySubtitlesConfig()
                .getConfigurationSection("categories");
        if (categories == null) return;

        for (final String key : categories.getKeys(false)) {
            final ConfigurationSection cat = categories.getConfigurationSection(key);
            if (cat == null) continue;
            // getInt returns 0 when slot is missing, so a category without a slot answers clicks
            // on slot 0.
            if (cat.getInt("slot") != slot) continue;

            final String perm = cat.getString("permission");
            // A null or blank permission leaves the category open to every player.
            if (perm != null && !perm.isBlank() && !player.hasPermission(perm)) {
                player.sendMessage(LabyExtrasPlugin.prefixed(
                        MessageUtil.colorize("<red>Keine Berechtigung für diese Kategorie")));
                return;
            }

            // The category menu opens one tick later through runTask instead of inside the click
            // handler.
            this.plugin.getServer().getScheduler().runTask(this.plugin,
                    () -> gui.openCategory(player, key));
            // The first category whose slot matches wins; later categories with the same slot are
            // never reached.
            return;
        }
    }

    private void handleCategoryMenuClick(final Player player,
                                         final String categoryKey,
                                         final int slot) {
        // Slot 22 returns to the main menu
        if (slot == 22) {
            LabySubtitlesGUI.clearOpenCategory(player.getUniqueId());
            this.plugin.getServer().getScheduler().runTask(this.plugin,
                    () -> gui.open(player));
            return;
        }

        final ConfigurationSection items = this.plugin.getLabySubtitlesConfig()
                .getConfigurationSection("categories." + categoryKey + ".items");
        if (items == null) return;

        for (final String key : items.getKeys(false)) {
            final ConfigurationSection item = items.getConfigurationSection(key);
            if (item == null) continue;
            if (item.getInt("slot") != slot) continue;

            final String perm = item.getString("permission");
            if (perm != null && !perm.isBlank() && !player.hasPermission(perm)) {
                player.sendMessage(LabyExtrasPlugin.prefixed(
                        MessageUtil.colorize("<red>Keine Berechtigung für diesen Subtitle")));
                return;
            }

            final LabyModPlayer labyPlayer = this.plugin.getLabyUserManager().get(player);
            // Without a LabyMod player, nothing is applied or saved and the menu stays open.
            if (labyPlayer == null) return;

            final String subtitle = item.getString("subtitle.text", "");
            // A missing text gives an empty subtitle, and a missing size gives 0.8.
            final double size = item.getDouble("subtitle.size", 0.8);

            // The configured text is normalized to legacy form, and that same string and size are
            // both sent to the client and saved.
            final String legacySubtitle = MessageUtil.toLegacy(MessageUtil.fromLegacy(subtitle));
            labyPlayer.updateSubtitle(ServerAPIComponent.text(legacySubtitle), size);
            this.plugin.getSubtitleRepository().saveSubtitle(player.getUniqueId(), legacySubtitle, size);

            player.sendMessage(LabyExtrasPlugin.prefixed(
                    MessageUtil.colorize("<green>Subtitle gesetzt: <white>" + subtitle)));
            player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1f, 1.2f);
            player.closeInventory();
            return;
        }
    }
}
