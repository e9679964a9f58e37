// Stand-in for the Paper server API (the host, not rebuilt): only what LabyExtras calls and what its start and tests drive.
package org.bukkit.inventory;

import lombok.Getter;

import net.kyori.adventure.text.Component;

public class Inventory {
    @Getter private final Component title;
    private final ItemStack[] items;

    public Inventory(int size, Component title) {
        this.title = title;
        // Any size is accepted; Bukkit's chest inventories need a multiple of 9.
        this.items = new ItemStack[size];
    }

    /** The item in that slot; null for an empty slot or one outside this inventory. */
    public ItemStack getItem(int slot) {
        return slot >= 0 && slot < items.length ? items[slot] : null;
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }
}
