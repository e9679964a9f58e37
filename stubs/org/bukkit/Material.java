// Stand-in for the Paper server API (the host, not rebuilt): only what LabyExtras calls and what its start and tests drive.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, ARROW, BARRIER, BOOK, NAME_TAG, PAPER;

    /** The material of that name, in any case; null when there is none. */
    public static Material matchMaterial(String name) {
        for (Material material : values()) {
            // Unlike Bukkit, a "minecraft:" prefix or spaces in the name find no match.
            if (material.name().equals(name.toUpperCase(Locale.ROOT))) return material;
        }
        return null;
    }
}
