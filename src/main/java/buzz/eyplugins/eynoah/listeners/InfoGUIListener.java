/*
 * Handles clicks in any inventory whose title equals the rendered GUI_TITLE. Every click there is
 * cancelled, so no item can be taken or moved. A book sends either a feature overview (left click)
 * or clickable links (right click) to chat, and a barrier closes the menu. Matching goes only by
 * the title component, so any inventory opened with this same title is treated as this menu.
 */
package buzz.eyplugins.eynoah.listeners;

import buzz.eyplugins.eynoah.LabyExtrasPlugin;
import buzz.eyplugins.eynoah.utils.MessageUtil;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickEvent;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InfoGUIListener implements Listener {

    /**
     * MiniMessage markup for the menu title; the code that opens the menu must use this same
     * string, or the title check in onClick never matches.
     */
    public static final String GUI_TITLE = "<gradient:#ff9900:#ffaa00>LabyExtras Information</gradient>";
    /**
     * One MiniMessage instance is reused for every click.
     */
    private final MiniMessage miniMessage = MiniMessage.miniMessage();

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) return;

        // The view title is compared as a component with the deserialized constant; a title built
        // from different markup fails the match even if it looks the same.
        if (!event.getView().title().equals(miniMessage.deserialize(GUI_TITLE))) return;

        // Cancelling happens before the item check, so clicks on empty slots in this menu are
        // blocked too.
        event.setCancelled(true);

        // A null item does nothing, and materials other than BOOK and BARRIER match no case in the
        // switch below.
        if (event.getCurrentItem() == null) return;

        switch (event.getCurrentItem().getType()) {
            case BOOK -> handlePluginInfoClick(player, event.getClick());
            case BARRIER -> {
                player.closeInventory();
                player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1f, 0.8f);
            }
        }
    }

    private void handlePluginInfoClick(Player player, ClickType clickType) {
        // Click types that are neither left nor right clicks, such as a middle click, do nothing.
        if (clickType.isLeftClick()) {
            sendOverview(player);
            player.playSound(player.getLocation(), Sound.ENTITY_WIND_CHARGE_THROW, 1f, 1f);
        } else if (clickType.isRightClick()) {
            sendLinks(player);
            player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1f, 1f);
        }
    }

    private void sendOverview(Player player) {
        player.sendMessage(Component.empty());

        player.sendMessage(LabyExtrasPlugin.prefixed(
                MessageUtil.colorize("<gradient:#ff9900:#ffaa00>Information</gradient>")
        ));

        player.sendMessage(MessageUtil.colorize("<gray>A modern utility plugin for <gold>LabyMod 4</gold>."));
        player.sendMessage(Component.empty());

        player.sendMessage(MessageUtil.colorize("<gradient:#00ff87:#60efff>✔ Subtitles</gradient> <gray>- Player subtitles"));
        player.sendMessage(MessageUtil.colorize("<gradient:#00ff87:#60efff>✔ Tablist Banner</gradient> <gray>- Custom banners"));
        player.sendMessage(MessageUtil.colorize("<gradient:#00ff87:#60efff>✔ Tablist Flags</gradient> <gray>- Country flags"));

        player.sendMessage(Component.empty());
        // The version shown here is fixed text, not read from the plugin description.
        player.sendMessage(MessageUtil.colorize("<gray>Version: <white>1.0"));

        player.sendMessage(Component.empty());
        player.sendMessage(MessageUtil.colorize("<gradient:#ffaa00:#ffdd00>Right click for links.</gradient>"));
        player.sendMessage(Component.empty());

        // The menu is closed after the messages are sent, so the player sees them in chat.
        player.closeInventory();
    }

    private void sendLinks(Player player) {
        player.sendMessage(Component.empty());

        // Each link line starts from the shared PREFIX; Adventure components are immutable, so
        // append returns a new component and PREFIX is not changed.
        Component discordMessage = LabyExtrasPlugin.PREFIX
                .append(MessageUtil.colorize("<gray>Klicke hier um auf den </gray>"))
                .append(MessageUtil.colorize("<gradient:#5865F2:#7289DA><bold>Discord</bold></gradient>")
                        .hoverEvent(MessageUtil.colorize("<gradient:#5865F2:#7289DA>➜ Klicke um den Discord zu öffnen</gradient>"))
                        .clickEvent(ClickEvent.openUrl("https://discord.gg/EXAMPLE"))
                );

        Component spigotMessage = LabyExtrasPlugin.PREFIX
                .append(MessageUtil.colorize("<gray>Klicke hier um auf </gray>"))
                .append(MessageUtil.colorize("<gradient:#ff9900:#ffaa00><bold>SpigotMC</bold></gradient>")
                        .hoverEvent(MessageUtil.colorize("<gradient:#ff9900:#ffaa00>➜ Klicke um die SpigotMC Seite zu öffnen</gradient>"))
                        .clickEvent(ClickEvent.openUrl("https://www.spigotmc.org/resources/example-plugin.1/"))
                );

        player.sendMessage(discordMessage);
        player.sendMessage(spigotMessage);
        player.sendMessage(Component.empty());

        // The menu closes after the links are sent, the same as for the overview.
        player.closeInventory();
    }
}
