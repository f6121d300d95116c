/*
 * Checks certificate chains by delegating to the first X509TrustManager that the default
 * TrustManagerFactory gives for the platform key store. Any factory failure becomes a
 * CertificateException.
 */
package app.ads.ui;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Validates certificate chains against the platform's default trust store
public final class PlatformTrustManager implements X509TrustManager {
    @Override
    public final void checkClientTrusted(final X509Certificate[] array, final String s) throws CertificateException {
        defaultTrustManager().checkClientTrusted(array, s);
    }

    @Override
    public final void checkServerTrusted(final X509Certificate[] array, final String s) throws CertificateException {
        defaultTrustManager().checkServerTrusted(array, s);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // The method cannot throw a checked exception, so a failure to get the default manager
        // becomes an empty issuer array.
        try {
            return defaultTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            return new X509Certificate[0];
        }
    }

    /**
     * Builds a new factory on each call, so every check reads the current platform store instead
     * of a cached one.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted CAs.
            factory.init((KeyStore) null);
            for (final TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager available");
    }
}
