package ssl;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Stand-in for a class of the test tools' JS bridge / helpers (kept under the name the callers
 * use), which cannot be had: only the members this app calls. The socket factory of the event
 * upload: the platform's default.
 */
public final class SslHelper {
    private SslHelper() {
    }

    /** No trust managers of its own: the platform's are used. */
    public static TrustManager[] trustConfig() {
        return null;
    }

    public static SSLSocketFactory createSocketFactory(TrustManager[] trustManagers) {
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }
}
