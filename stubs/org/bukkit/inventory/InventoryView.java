// Stand-in for the Paper server API (the host, not rebuilt): only what LabyExtras calls and what its start and tests drive.
package org.bukkit.inventory;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.kyori.adventure.text.Component;

@RequiredArgsConstructor
public class InventoryView {
    @Getter private final Inventory topInventory;

    /** The title the inventory was created with. */
    public Component title() {
        return topInventory.getTitle();
    }
}
