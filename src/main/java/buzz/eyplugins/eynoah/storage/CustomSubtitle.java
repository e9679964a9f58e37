/*
 * Immutable description of a selectable subtitle: id, display name, text, optional permission and
 * a default flag. hasPermission decides availability: a default subtitle, or one with a null or
 * empty permission, is open to every player, and otherwise the player's own permission check
 * decides.
 */
package buzz.eyplugins.eynoah.storage;

import org.bukkit.entity.Player;

public class CustomSubtitle {

    private final String id;
    private final String displayName;
    private final String subtitle;
    private final String permission;
    private final boolean defaultSubtitle;

    public CustomSubtitle(
            String id,
            String displayName,
            String subtitle,
            String permission,
            boolean defaultSubtitle
    ) {
        this.id = id;
        this.displayName = displayName;
        this.subtitle = subtitle;
        this.permission = permission;
        this.defaultSubtitle = defaultSubtitle;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isDefaultSubtitle() {
        return defaultSubtitle;
    }

    /**
     * The default flag wins even when a permission string is set.
     */
    public boolean hasPermission(Player player) {
        if (defaultSubtitle) return true;
        if (permission == null || permission.isEmpty()) return true;

        return player.hasPermission(permission);
    }
}
