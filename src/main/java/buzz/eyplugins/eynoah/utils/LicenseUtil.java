package buzz.eyplugins.eynoah.utils;

import buzz.eyplugins.eynoah.LabyExtrasPlugin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.function.Consumer;

import lombok.Getter;

import org.bukkit.scheduler.BukkitTask;

/**
 * Handles asynchronous license validation and fetching license details
 * from the license API so startup is never blocked.
 *
 * <h3>Lifecycle</h3>
 * <ol>
 *   <li>{@link #startAsync()} — validates the license on a background thread</li>
 *   <li>After validation, fetches full license details from the API</li>
 *   <li>Repeats {@link #validate()} every 30 minutes (36 000 ticks)</li>
 *   <li>{@link #stop()} cancels the periodic task</li>
 * </ol>
 */
public final class LicenseUtil {

    /** 30 minutes expressed in Minecraft ticks (20 ticks/s × 60 s × 30 min). */
    private static final long RECHECK_INTERVAL_TICKS = 36_000L;
    /**
     * Formats in the server's default time zone, e.g. "05.03.2024 14:30".
     */
    private static final DateTimeFormatter DATE_FORMAT =
            DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm").withZone(ZoneId.systemDefault());

    /**
     * Static state written by async tasks and read from other threads.
     */
    @Getter private static boolean valid = false;
    @Getter private static LicenseInfo licenseInfo = null;
    private static BukkitTask periodicTask;

    private final static HttpClient HTTP = HttpClient.newHttpClient();

    private LicenseUtil() {}

    /**
     * Kicks off license validation on a background thread.
     * The result is available afterwards through {@link #isValid()}.
     */
    public static void startAsync() {
        startAsync(null);
    }

    /**
     * Kicks off license validation on a background thread.
     * The callback runs on the <strong>main</strong> Bukkit thread after validation completes.
     *
     * @param callback consumer receiving {@code true} when the license is valid
     */
    public static void startAsync(Consumer<Boolean> callback) {
        // The validation and detail fetch run on a background thread; only the callback and
        // scheduling return to the main thread.
        LabyExtrasPlugin plugin = LabyExtrasPlugin.getLabyExtrasPlugin();

        plugin.getServer().getScheduler().runTaskAsynchronously(plugin, () -> {
            boolean result = validate();

            if (result) {
                fetchDetails();
            }

            plugin.getServer().getScheduler().runTask(plugin, () -> {
                if (callback != null)
                    callback.accept(result);

                // The periodic recheck starts only after a first successful validation.
                if (result)
                    schedulePeriodicCheck();
            });
        });
    }

    /** Cancels the repeating validation task. */
    public static void stop() {
        // Also clears the field so a later schedule starts fresh.
        if (periodicTask != null && !periodicTask.isCancelled()) {
            periodicTask.cancel();
            periodicTask = null;
        }
    }

    /** Schedules a repeating async task that re-validates every 30 minutes and refreshes details. */
    private static void schedulePeriodicCheck() {
        LabyExtrasPlugin plugin = LabyExtrasPlugin.getLabyExtrasPlugin();

        // Avoids two timers running when scheduling happens again.
        stop(); // cancel any existing task first

        // The first check runs 36 000 ticks after scheduling, not immediately.
        periodicTask = plugin.getServer().getScheduler().runTaskTimerAsynchronously(
                plugin,
                () -> {
                    if (validate())
                        fetchDetails();
                },
                RECHECK_INTERVAL_TICKS,
                RECHECK_INTERVAL_TICKS
        );
    }

    /** Calls {@code api.validate()} and disables the plugin on failure. */
    private static boolean validate() {
        LabyExtrasPlugin plugin = LabyExtrasPlugin.getLabyExtrasPlugin();

        try {
            // Any IOException counts as invalid and disables the plugin.
            plugin.getApi().validate();
            valid = true;
            plugin.getLogger().info("License validated successfully.");
            return true;
        } catch (IOException e) {
            valid = false;
            plugin.getLogger().severe("License validation failed: " + e.getMessage());
            // Disabling is queued onto the main thread, since this may run on an async one.
            plugin.getServer().getScheduler().runTask(plugin, () ->
                    plugin.getServer().getPluginManager().disablePlugin(plugin));
            return false;
        }
    }

    /**
     * Calls {@code GET /api/v2/licenses/by-license-key/<key>} on the license API
     * to retrieve full license details and store them locally.
     */
    private static void fetchDetails() {
        LabyExtrasPlugin plugin = LabyExtrasPlugin.getLabyExtrasPlugin();
        String apiKey     = plugin.getLicenseApiKey();
        String licenseKey = plugin.getLicenseConfig().getString("code", "");
        String baseUrl    = plugin.getApi().getUrl();

        // Without an API key, no request is made and licenseInfo keeps its previous value.
        if (apiKey.isBlank()) return;

        try {
            // Adds a slash only when the base URL lacks one, e.g. "host" and "host/" both give
            // "host/api/...".
            String url = baseUrl + (baseUrl.endsWith("/") ? "" : "/")
                    + "api/v2/licenses/by-license-key/" + licenseKey;

            HttpRequest request = HttpRequest.newBuilder()
                    .uri(URI.create(url))
                    .header("Authorization", "Bearer " + apiKey)
                    .header("Accept", "application/json")
                    .GET()
                    .build();

            HttpResponse<String> response = HTTP.send(request, HttpResponse.BodyHandlers.ofString());

            // Any non-200 status keeps the previous licenseInfo and only logs a warning.
            if (response.statusCode() == 200) {
                licenseInfo = parseLicenseInfo(response.body());
            } else {
                plugin.getLogger().warning("Could not fetch license details (HTTP " + response.statusCode() + ")");
            }

        } catch (Exception e) {
            plugin.getLogger().warning("Failed to fetch license details: " + e.getMessage());
        }
    }

    /** Parses the relevant fields from the license API response. */
    private static LicenseInfo parseLicenseInfo(String json) {
        JsonObject obj         = JsonParser.parseString(json).getAsJsonObject();
        String     type        = getString(obj, "licenseType");
        String     status      = getString(obj, "licenseStatus");
        String     expiry      = formatDate(getString(obj, "expiryDate"));
        String     created     = formatDate(getString(obj, "createdDate"));
        String     discord     = getString(obj, "ownerDiscordUsername");
        String     key         = getString(obj, "licenseKey");

        return new LicenseInfo(key, type, status, expiry, created, discord);
    }

    private static String getString(JsonObject obj, String key) {
        // Absent keys and JSON nulls both map to null.
        return (obj.has(key) && !obj.get(key).isJsonNull())
                ? obj.get(key).getAsString()
                : null;
    }

    /** Converts an ISO-8601 timestamp string to a human-readable date, or returns it unchanged. */
    private static String formatDate(String iso) {
        // Null in gives null out; a value Instant.parse rejects is returned as-is.
        if (iso == null) return null;
        try {
            return DATE_FORMAT.format(Instant.parse(iso));
        } catch (Exception e) {
            return iso;
        }
    }

    /** Immutable snapshot of license details fetched from the API. */
    public record LicenseInfo(
            String licenseKey,
            String licenseType,
            String licenseStatus,
            String expiryDate,
            String createdDate,
            String ownerDiscordUsername
    ) {
        /** Convenience – returns {@code true} when the license never expires. */
        public boolean isPermanent() {
            // Case-insensitive match; a null type gives false.
            return "PERMANENT".equalsIgnoreCase(licenseType);
        }

        /** Convenience – returns {@code true} when the license is active. */
        public boolean isActive() {
            return "ACTIVE".equalsIgnoreCase(licenseStatus);
        }

        /**
         * Partially masks the license key for display, keeping the first
         * and last four characters.
         */
        public String maskedKey() {
            // Keys shorter than 8 or null show only "****"; e.g. "ABCD1234EFGH" becomes
            // "ABCD****EFGH".
            if (licenseKey == null || licenseKey.length() < 8) return "****";
            return licenseKey.substring(0, 4) + "****" + licenseKey.substring(licenseKey.length() - 4);
        }
    }
}
