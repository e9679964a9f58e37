package buzz.eyplugins.eynoah.utils;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

/**
 * Utility for modern MiniMessage-based colour formatting.
 * Supports gradients, hex colours, and other rich text decorations.
 *
 * Usage:
 * <pre>
 *   Component msg = MessageUtil.colorize("<gradient:#ff0000:#00ff00>Hello!</gradient>");
 *   player.sendMessage(MessageUtil.colorize("<red>Error!</red>"));
 * </pre>
 */
public class MessageUtil {

    private static final MiniMessage MINI_MESSAGE = MiniMessage.miniMessage();
    private static final LegacyComponentSerializer LEGACY = LegacyComponentSerializer.legacySection();
    private static final LegacyComponentSerializer LEGACY_AMP = LegacyComponentSerializer.legacyAmpersand();

    private MessageUtil() {}

    /**
     * Converts a MiniMessage string to a {@link Component}.
     * Supports <code>&lt;gradient&gt;</code>, <code>&lt;#hex&gt;</code>, and all standard tags.
     *
     * @param text The MiniMessage text (with tags)
     * @return The coloured Adventure Component
     */
    public static Component colorize(String text) {
        // The text is read as MiniMessage, so literal tags in it are parsed.
        return MINI_MESSAGE.deserialize(text);
    }

    /**
     * Converts a legacy &amp;-code string directly to a legacy &#167; string.
     * Only use this when you absolutely need legacy format (e.g. ServerAPIComponent.text()).
     *
     * @param text The &amp;-code string
     * @return The § string
     */
    public static String legacy(String text) {
        // Replaces every ampersand, including any not meant as a colour code.
        return text.replace("&", "§");
    }

    // ── Convenience helpers ───────────────────────────────────────────────────

    /** Returns a success-styled Component. */
    public static Component success(String text) {
        // The text goes inside the gradient tags unescaped, so tags in it are parsed too.
        return colorize("<gradient:#00ff87:#60efff>" + text + "</gradient>");
    }

    /** Returns an error-styled Component. */
    public static Component error(String text) {
        return colorize("<gradient:#ff5555:#ff0000>" + text + "</gradient>");
    }

    /** Returns a warning-styled Component. */
    public static Component warning(String text) {
        return colorize("<gradient:#ffaa00:#ffdd00>" + text + "</gradient>");
    }

    /** Returns an info-styled Component. */
    public static Component info(String text) {
        return colorize("<gradient:#00aaff:#00ffff>" + text + "</gradient>");
    }

    /**
     * Converts a MiniMessage string to a legacy §-formatted String.
     * Use for APIs that still require plain Strings.
     *
     * @param text The MiniMessage text
     * @return A legacy §-code String
     */
    public static String toLegacy(String text) {
        // Parses MiniMessage first, then writes § codes.
        return LEGACY.serialize(MINI_MESSAGE.deserialize(text));
    }

    /**
     * Serialises an Adventure {@link Component} to a legacy §-formatted String.
     * Use for APIs that require plain Strings.
     *
     * @param component The Component to serialise
     * @return A legacy §-code String
     */
    public static String toLegacy(Component component) {
        return LEGACY.serialize(component);
    }

    /**
     * Deserialises a legacy &amp;-coded String into an Adventure {@link Component}.
     *
     * @param text A legacy &amp;-code String
     * @return A Component
     */
    public static Component fromLegacy(String text) {
        // Accept both § and & as colour marker in stored text
        return LEGACY_AMP.deserialize(text.replace("§", "&"));
    }
}
