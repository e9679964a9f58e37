/*
 * Builds the 27-slot information menu and opens it for the player, with a BOOK at slot 11 and a
 * BARRIER at slot 15. The title text is taken from InfoGUIListener.GUI_TITLE, so menu and listener
 * share one constant.
 */
package buzz.eyplugins.eynoah.guis;

import buzz.eyplugins.eynoah.listeners.InfoGUIListener;
import buzz.eyplugins.eynoah.utils.ItemBuilder;
import buzz.eyplugins.eynoah.utils.MessageUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * The information menu that InfoGUIListener handles: a BOOK for the overview and links, a BARRIER to close.
 */
public final class InfoGUI {

    private InfoGUI() {}

    public static void open(final Player player) {
        // A null holder gives an inventory owned by no block or entity; 27 slots are three rows of
        // nine.
        final Inventory inventory = Bukkit.createInventory(null, 27, MessageUtil.colorize(InfoGUIListener.GUI_TITLE));
        inventory.setItem(11, new ItemBuilder(Material.BOOK)
                .name(MessageUtil.colorize("<gradient:#ff9900:#ffaa00>Information</gradient>"))
                .lore(MessageUtil.colorize("<gray>Left click: overview"), MessageUtil.colorize("<gray>Right click: links"))
                .build());
        inventory.setItem(15, new ItemBuilder(Material.BARRIER).name(MessageUtil.colorize("<red>Close")).build());
        player.openInventory(inventory);
    }
}
