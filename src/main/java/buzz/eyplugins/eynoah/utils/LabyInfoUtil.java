/*
 * Sends a player one prefixed line for whether the licence is valid. When LicenseUtil holds
 * licence details, it adds one line each for the masked key, permanence, activity, expiry,
 * creation date and owner's Discord name; without details it ends with a single red notice.
 */
package buzz.eyplugins.eynoah.utils;

import buzz.eyplugins.eynoah.LabyExtrasPlugin;

import org.bukkit.entity.Player;

/**
 * Shows a developer this server's licence as LicenseUtil holds it.
 */
public final class LabyInfoUtil {

    private LabyInfoUtil() {}

    public static void sendLabyInfo(final Player player) {
        // Sent before the null check, so the validity line appears in both cases, as the
        // developer-join test in InfoTest expects.
        send(player, "License", LicenseUtil.isValid() ? "<green>valid</green>" : "<red>invalid</red>");

        final LicenseUtil.LicenseInfo info = LicenseUtil.getLicenseInfo();
        if (info == null) {
            player.sendMessage(LabyExtrasPlugin.prefixed(MessageUtil.colorize("<red>Keine Lizenzdetails vorhanden</red>")));
            return;
        }
        send(player, "Key", info.maskedKey());
        send(player, "Permanent", info.isPermanent() ? "yes" : "no");
        send(player, "Active", info.isActive() ? "yes" : "no");
        send(player, "Expires", info.expiryDate());
        send(player, "Created", info.createdDate());
        send(player, "Discord", info.ownerDiscordUsername());
    }

    /**
     * Puts the label in the blue gradient and the value in white, then adds PREFIX.
     */
    private static void send(final Player player, final String label, final String value) {
        player.sendMessage(LabyExtrasPlugin.prefixed(MessageUtil.colorize(
                "<gradient:#00C6FF:#0072FF>" + label + "<dark_gray>:</dark_gray></gradient> <white>" + value + "</white>")));
    }
}
