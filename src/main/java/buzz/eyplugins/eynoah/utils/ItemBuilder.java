/*
 * Fluent builder for a single ItemStack: name and lore edit the one ItemMeta taken in the
 * constructor, and only build writes that meta back onto the stack.
 */
package buzz.eyplugins.eynoah.utils;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

    private final ItemStack itemStack;
    private final ItemMeta itemMeta;

    public ItemBuilder(final Material material) {
        this.itemStack = new ItemStack(material);
        this.itemMeta = itemStack.getItemMeta();
    }

    public ItemBuilder name(final Component name) {
        itemMeta.displayName(name);
        return this;
    }

    /**
     * Each call replaces the whole lore with the given lines rather than appending to it.
     */
    public ItemBuilder lore(final Component... lines) {
        itemMeta.lore(List.of(lines));
        return this;
    }

    public ItemStack build() {
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
}
