/*
 * Pairs subtitle text with its display size, as read from storage.
 */
package buzz.eyplugins.eynoah.storage;

public record SubtitleData(
        String subtitle,
        double size
) {
}
