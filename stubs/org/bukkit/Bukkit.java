// Stand-in for the Paper server API (the host, not rebuilt): only what LabyExtras calls and what its start and tests drive.
package org.bukkit;

import net.kyori.adventure.text.Component;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Unlike Bukkit, this holder is ignored and never kept on the inventory.
 */
public final class Bukkit {
    private static Server server;

    private Bukkit() {}

    static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static Inventory createInventory(InventoryHolder holder, int size, Component title) {
        return new Inventory(size, title);
    }
}
