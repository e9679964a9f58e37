// Stand-in for the Paper server API (the host, not rebuilt): only what LabyExtras calls and what its start and tests drive.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_BLOCK_BASS, UI_BUTTON_CLICK, ENTITY_WIND_CHARGE_THROW, ENTITY_PLAYER_LEVELUP
}
