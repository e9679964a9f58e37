/*
 * Builds both kinds of subtitle menu from labysubtitles.yml and records, per player UUID, which
 * category menu is open. open draws the main menu from the categories section. openCategory draws
 * one category's items, adds the back arrow and records the category. The static getOpenCategory
 * and clearOpenCategory read and drop that record. The map is static, so every instance shares it,
 * including the one bound to the subtitles command.
 */
package buzz.eyplugins.eynoah.guis;

import buzz.eyplugins.eynoah.LabyExtrasPlugin;
import buzz.eyplugins.eynoah.utils.ItemBuilder;
import buzz.eyplugins.eynoah.utils.MessageUtil;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * The subtitle menus drawn from labysubtitles.yml: the main menu with one item per category, and a
 * menu per category with one item per subtitle and a back item at slot 22.
 */
public class LabySubtitlesGUI {

    /**
     * ConcurrentHashMap keyed by player UUID. An entry stays until clearOpenCategory removes it;
     * opening the main menu does not clear it.
     */
    private static final Map<UUID, String> OPEN_CATEGORIES = new ConcurrentHashMap<>();

    private final LabyExtrasPlugin plugin;

    public LabySubtitlesGUI(final LabyExtrasPlugin plugin) {
        this.plugin = plugin;
    }

    public void open(final Player player) {
        final ConfigurationSection config = plugin.getLabySubtitlesConfig();
        // The title is a legacy-coded string; an absent menu.title gives an empty title.
        final Inventory inventory = Bukkit.createInventory(null, 27, MessageUtil.fromLegacy(config.getString("menu.title", "")));
        fill(inventory, config.getConfigurationSection("categories"));
        player.openInventory(inventory);
    }

    public void openCategory(final Player player, final String category) {
        final ConfigurationSection section = plugin.getLabySubtitlesConfig().getConfigurationSection("categories." + category);
        // An unknown category opens nothing and leaves any earlier record untouched.
        if (section == null) return;

        // Recorded before opening, so the listener treats clicks in this menu as category clicks.
        OPEN_CATEGORIES.put(player.getUniqueId(), category);
        final Inventory inventory = Bukkit.createInventory(null, 27, MessageUtil.fromLegacy(section.getString("name", category)));
        fill(inventory, section.getConfigurationSection("items"));
        // Placed after fill, so the arrow replaces any subtitle item configured at slot 22.
        inventory.setItem(22, new ItemBuilder(Material.ARROW).name(MessageUtil.colorize("<gray>Zurück")).build());
        player.openInventory(inventory);
    }

    /**
     * A null section, such as an absent categories or items key, leaves the inventory empty. Each
     * child that is itself a section becomes one item at its slot, which defaults to 0 when unset.
     * A material that matchMaterial cannot resolve falls back to PAPER, and the name falls back to
     * the key. Two entries on one slot leave only the later one.
     */
    private void fill(final Inventory inventory, final ConfigurationSection entries) {
        if (entries == null) return;
        for (final String key : entries.getKeys(false)) {
            final ConfigurationSection entry = entries.getConfigurationSection(key);
            if (entry == null) continue;
            final Material material = Material.matchMaterial(entry.getString("material", "PAPER"));
            inventory.setItem(entry.getInt("slot"), new ItemBuilder(material == null ? Material.PAPER : material)
                    .name(MessageUtil.fromLegacy(entry.getString("name", key)))
                    .build());
        }
    }

    public static String getOpenCategory(final UUID uuid) {
        return OPEN_CATEGORIES.get(uuid);
    }

    public static void clearOpenCategory(final UUID uuid) {
        OPEN_CATEGORIES.remove(uuid);
    }
}
