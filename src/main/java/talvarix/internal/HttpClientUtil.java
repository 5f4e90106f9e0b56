/*
 * Offers two blocking HTTP helpers built on URLConnection. httpPostJson sends a JSONObject and
 * turns every failure into its return value, while httpGet reads a whole body and lets IO errors
 * reach the caller. Both close their streams and disconnect in finally blocks.
 */
package talvarix.internal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public final class HttpClientUtil {
    /**
     * Returns null for an empty body, the first response line for status 200, and an empty string
     * for any other status or any exception. The URL must open an HttpsURLConnection: a plain http
     * URL fails the cast, and the method yields the empty string.
     */
    public static String httpPostJson(String url, JSONObject body) {
        BufferedReader bufferedReader = null;
        String response = "";
        HttpsURLConnection httpsURLConnection = null;
        OutputStream outputStream = null;
        try {
            // An empty object is turned away before any connection is opened.
            if (body.length() == 0) {
                return null;
            }
            httpsURLConnection = (HttpsURLConnection) new URL(url).openConnection();
            httpsURLConnection.setRequestMethod("POST");
            httpsURLConnection.setDoOutput(true);
            httpsURLConnection.setDoInput(true);
            httpsURLConnection.setUseCaches(false);
            httpsURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpsURLConnection.setRequestProperty("Charset", "UTF-8");
            httpsURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            outputStream = httpsURLConnection.getOutputStream();
            // On Android the default charset used by getBytes is UTF-8, which matches the
            // Content-Type header.
            outputStream.write(body.toString().getBytes());
            outputStream.flush();
            outputStream.close();
            // Any other status, such as 404 or 500, skips reading and leaves response as the empty
            // string.
            if (httpsURLConnection.getResponseCode() == 200) {
                bufferedReader = new BufferedReader(new InputStreamReader(httpsURLConnection.getInputStream()));
                // Only the first line is kept: a body "a\nb" yields "a", and an empty body makes
                // readLine return null, so null is returned.
                response = bufferedReader.readLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
        return response;
    }

    /**
     * timeoutMs is applied to both the connect and read timeouts. Lines are joined without
     * separators, so "a\nb" comes back as "ab".
     */
    public static String httpGet(String url, int timeoutMs) throws IOException {
        // IOExceptions propagate to the caller after cleanup. These include connect and read
        // timeouts, and the exception getInputStream throws for a 4xx or 5xx status. A timeoutMs
        // of 0 waits without limit.
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setConnectTimeout(timeoutMs);
            httpURLConnection.setReadTimeout(timeoutMs);
            inputStream = httpURLConnection.getInputStream();
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
            return sb.toString();
        } finally {
            // Close failures are ignored, so they cannot replace the body being returned or the
            // exception already in flight.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
