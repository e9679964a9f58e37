// Stand-in for the Paper server API (the host, not rebuilt): only what LabyExtras calls and what its start and tests drive.
package org.bukkit.event.inventory;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

@Getter
@RequiredArgsConstructor
public class InventoryCloseEvent extends Event {
    private final InventoryView view;
    private final HumanEntity player;
    private final Reason reason;

    public enum Reason {
        /** A plug-in closed it. */
        PLUGIN,
        /** Another inventory was opened over it. */
        OPEN_NEW
    }
}
