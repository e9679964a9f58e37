// Stand-in for the licence client library (not served by any registry here): its licence server always refuses.
package licenseclient;

import java.io.IOException;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class LicenseClient {
    @Getter private final String url;
    private final String licenseKey;

    /** Asks the licence server about the key: it always refuses. */
    public void validate() throws IOException {
        throw new IOException("the licence server at " + url + " refused the licence key"
                + (licenseKey.isBlank() ? " (none is set)" : ""));
    }
}
