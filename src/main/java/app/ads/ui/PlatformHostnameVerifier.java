/*
 * Checks a host name by passing it to the HttpsURLConnection default hostname verifier.
 */
package app.ads.ui;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

// Verifies host names with the platform's default verifier
public final class PlatformHostnameVerifier implements HostnameVerifier {
    /**
     * Read once, when the class is loaded, so a default verifier installed later does not change
     * what this class uses.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public final boolean verify(final String s, final SSLSession sslSession) {
        return PLATFORM_VERIFIER.verify(s, sslSession);
    }
}
