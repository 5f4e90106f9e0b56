package talvarix.internal;

import android.text.TextUtils;

/**
 * The HTTP proxy that the system sets for the current network ("host:port"), or null when there
 * is none.
 */
public final class ProxyResolver {
    public static String resolveProxy() throws KcsIoException {
        String host;
        String port;
        try {
            host = System.getProperty("http.proxyHost");
            port = System.getProperty("http.proxyPort");
        } catch (SecurityException e) {
            throw new KcsIoException(e.getMessage());
        }
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        return TextUtils.isEmpty(port) ? host : host + ":" + port;
    }
}
