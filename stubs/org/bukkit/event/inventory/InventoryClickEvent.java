// Stand-in for the Paper server API (the host, not rebuilt): only what LabyExtras calls and what its start and tests drive.
package org.bukkit.event.inventory;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

@Getter
@RequiredArgsConstructor
public class InventoryClickEvent extends Event {
    private final InventoryView view;
    private final HumanEntity whoClicked;
    /** Clicks here all land in the top inventory, whose raw slots are its own slots. */
    private final int rawSlot;
    private final ClickType click;
    @Setter private boolean cancelled;

    public ItemStack getCurrentItem() {
        return view.getTopInventory().getItem(rawSlot);
    }
}
