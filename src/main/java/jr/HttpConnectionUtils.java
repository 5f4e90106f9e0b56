package jr;

import java.net.HttpURLConnection;

public final class HttpConnectionUtils {

    private HttpConnectionUtils() {
    }

    /**
     * Disconnects the connection; null is ignored and a failure while disconnecting is swallowed.
     */
    public static void disconnect(HttpURLConnection conn) {
        if (conn == null) {
            return;
        }
        try {
            conn.disconnect();
        } catch (Exception ignore) {
        }
    }
}
