// Stand-in for the Paper server API (the host, not rebuilt): only what LabyExtras calls and what its start and tests drive.
package org.bukkit.inventory;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

@Getter
@Setter
@RequiredArgsConstructor
public class ItemStack {
    private final Material type;
    /**
     * The getter gives this meta itself; Bukkit's getItemMeta returns a copy.
     */
    private ItemMeta itemMeta = new ItemMeta();
}
