// Small working replacement for PlaceholderAPI (not served by any registry here): registers expansions and fills in their %identifier_params% placeholders.
package me.clip.placeholderapi;

import org.bukkit.plugin.java.JavaPlugin;

/** PlaceholderAPI as a plug-in on the stand-in host, so that plug-ins can find it enabled. */
public class PlaceholderAPIPlugin extends JavaPlugin {
}
