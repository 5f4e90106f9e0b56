/*
 * Sends one request body over HTTP to a list of candidate URLs, making up to three attempts.
 * sendWithRetry picks the URL for each attempt, openConnection builds and configures a connection
 * in the shared connection field, writeAndRead writes the bytes and stores a 200 body in the
 * caller's AtomicReference, and disconnect releases the connection after each attempt. Failures
 * come back as negative codes instead of exceptions, and a status other than 200 or a redirect
 * comes back as the status itself. Redirect state passes between attempts through fields, and
 * sendWithRetry is synchronized, so one sender runs one send at a time.
 */
package talvarix.internal;

import android.annotation.TargetApi;
import android.net.Network;
import android.os.Build;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class HttpRequestSender {
    /**
     * These are connect timeouts per attempt: attempt 0 gets 4000 ms, attempt 1 gets 8000 ms and
     * attempt 2 gets 16000 ms, and any index past the end would reuse the last entry.
     */
    public static final int[] RETRY_DELAYS_MS = {4000, 8000, 16000};
    public HttpURLConnection connection;
    public SharkManager config;
    /**
     * Only "GET" (in any case) switches to a GET without a body; any other value sends a POST.
     */
    public String method = "POST";
    public String redirectUrl;
    /**
     * Counts redirects followed in the current send; sendWithRetry resets it at the start, and
     * writeAndRead resets it on any response that is not a redirect.
     */
    public int redirectCount = 0;
    public IpCacheStore requestData;

    public HttpRequestSender(IpCacheStore httpRequestData, SharkManager sharkManager) {
        this.requestData = httpRequestData;
        this.config = sharkManager;
    }

    /**
     * Reads the stream to its end in 2 KB chunks and turns an IOException into a RuntimeException;
     * the input stream itself is not closed here.
     */
    public static byte[] readAllBytes(InputStream inputStream) {
        byte[] bArr = new byte[2048];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    return byteArrayOutputStream.toByteArray();
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
        } catch (IOException e) {
            throw new RuntimeException("get Bytes from inputStream when read buffer: " + e.getMessage());
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (Exception e2) {
            }
        }
    }

    @TargetApi(23)
    public final int openConnection(String urlString, Network network, int connectTimeout) {
        try {
            URL url = new URL(urlString);
            int connectionType = NetworkConfig.getConnectionType();
            if (connectionType == 0) {
                return -220000;
            }
            // Connection type 3 routes through an HTTP proxy built from NetworkConfig's host and
            // port; a given Network opens the connection on that network.
            if (3 == connectionType) {
                Proxy proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(NetworkConfig.getProxyHost(), NetworkConfig.getProxyPort()));
                if (network != null) {
                    // Network.openConnection with a proxy argument exists only from API 23, so
                    // older devices open the connection on the network without the proxy.
                    if (Build.VERSION.SDK_INT >= 23) {
                        this.connection = (HttpURLConnection) network.openConnection(url, proxy);
                    } else {
                        this.connection = (HttpURLConnection) network.openConnection(url);
                    }
                } else {
                    this.connection = (HttpURLConnection) url.openConnection(proxy);
                }
            } else if (network != null) {
                this.connection = (HttpURLConnection) network.openConnection(url);
            } else {
                this.connection = (HttpURLConnection) url.openConnection();
            }
            // The read timeout is fixed at 15 s, while the connect timeout comes from the caller.
            this.connection.setReadTimeout(15000);
            this.connection.setConnectTimeout(connectTimeout);
            if (Build.VERSION.SDK_INT < 8) {
                System.setProperty("http.keepAlive", "false");
            }
            this.connection.setUseCaches(false);
            this.connection.setRequestProperty("Pragma", "no-cache");
            this.connection.setRequestProperty("Cache-Control", "no-cache");
            // Redirects are not followed automatically, so writeAndRead sees 3xx codes and
            // sendWithRetry decides which URL the next attempt uses.
            this.connection.setInstanceFollowRedirects(false);
            if ("GET".equalsIgnoreCase(this.method)) {
                this.connection.setRequestMethod("GET");
                return 0;
            }
            // A POST sends raw bytes as application/octet-stream; the Content-length header is
            // added later in writeAndRead.
            this.connection.setRequestMethod("POST");
            this.connection.setDoOutput(true);
            this.connection.setDoInput(true);
            this.connection.setRequestProperty("Accept", "*/*");
            this.connection.setRequestProperty("Accept-Charset", "utf-8");
            this.connection.setRequestProperty("Content-Type", "application/octet-stream");
            return 0;
        } catch (MalformedURLException e) {
            return -510000;
        } catch (UnknownHostException e2) {
            e2.printStackTrace();
            return -520000;
        } catch (IllegalArgumentException e3) {
            e3.printStackTrace();
            return -240000;
        } catch (SecurityException e4) {
            e4.printStackTrace();
            return -440000;
        } catch (IOException e5) {
            e5.printStackTrace();
            return -140000;
        } catch (Exception e6) {
            e6.printStackTrace();
            return -150000;
        }
    }

    /**
     * Returns -10 when the body, the tag or the URL list is null, or when the list is empty.
     * Before each attempt it returns -220000 without connectivity and -17 once the tag is
     * cancelled. Otherwise it returns 0 on success, or the code of the last attempt when three
     * attempts fail or the addresses run out.
     */
    public final synchronized int sendWithRetry(NetworkContext.RequestTag requestTag, byte[] bArr, AtomicReference<byte[]> atomicReference, Network network, List<String> list) {
        if (bArr != null && requestTag != null && list != null && list.size() != 0) {
            int length = RETRY_DELAYS_MS.length;
            int result = -1;
            int addressIndex = 0;
            this.redirectUrl = null;
            this.redirectCount = 0;
            // Example with the list [A, B]: attempt 0 on A gets a 302 to R and returns -60000, so
            // addressIndex stays 0. Attempt 1 follows R and sets redirectCount to 1. If R then
            // fails with -140000, addressIndex becomes 1 and attempt 2 uses B.
            for (int attempt = 0; attempt < 3; attempt++) {
                if (NetworkConfig.getConnectionType() == 0) {
                    return -220000;
                }
                if (requestTag.isCancelled()) {
                    return -17;
                }
                String url = null;
                if (!TextUtils.isEmpty(this.redirectUrl)) {
                    // A redirect target is followed only once, after that the next address is tried
                    if (this.redirectCount <= 0) {
                        url = this.redirectUrl;
                        this.redirectUrl = null;
                        this.redirectCount++;
                    } else {
                        this.redirectUrl = null;
                        addressIndex++;
                    }
                }
                if (TextUtils.isEmpty(url)) {
                    // Running past the end of the list ends the send with the code of the previous
                    // attempt.
                    if (addressIndex > list.size() - 1) {
                        return result;
                    }
                    url = list.get(addressIndex);
                }
                result = openConnection(url, network, attempt < length ? RETRY_DELAYS_MS[attempt] : RETRY_DELAYS_MS[length - 1]);
                if (result == 0) {
                    // connected is set as soon as a connection opens, before any bytes are
                    // written, so it stays true even if the exchange then fails.
                    requestTag.connected = true;
                    result = writeAndRead(bArr, atomicReference);
                }
                // The connection is released after every attempt, whether it succeeded or failed,
                // so each attempt opens a fresh one.
                disconnect();
                // A redirect (-60000) keeps addressIndex so that the next attempt can follow the
                // target. A result of 0 or -220000 ends the loop at once. Any other failure moves
                // to the next address, unless the config stops retries while a proxy is set, which
                // returns -160000.
                if (result != -60000) {
                    if (result == 0 || result == -220000) {
                        return result;
                    }
                    if (this.config.config.stopRetryOnProxy && NetworkConfig.hasProxy()) {
                        return -160000;
                    }
                    addressIndex++;
                }
            }
            return result;
        }
        return -10;
    }

    /**
     * Needs a successful openConnection first, and returns -10000 without one. Status 300 to 303,
     * 307 or 308 sets redirectUrl from Location and returns -60000, or returns -900000 when
     * Location is empty. Status 200 stores the body and returns 0, and any other status is
     * returned as it is.
     */
    public final int writeAndRead(byte[] bArr, AtomicReference<byte[]> atomicReference) {
        if (this.connection == null) {
            return -10000;
        }
        if (!"GET".equalsIgnoreCase(this.method)) {
            this.connection.setRequestProperty("Content-length", "" + bArr.length);
        }
        try {
            if (!"GET".equalsIgnoreCase(this.method)) {
                OutputStream outputStream = this.connection.getOutputStream();
                outputStream.write(bArr);
                outputStream.flush();
                outputStream.close();
            }
            int responseCode = this.connection.getResponseCode();
            if ((responseCode >= 300 && responseCode <= 303) || responseCode == 307 || responseCode == 308) {
                this.redirectUrl = getRedirectLocation();
                if (TextUtils.isEmpty(this.redirectUrl)) {
                    return -900000;
                }
                return -60000;
            }
            // A response that is not a redirect clears the redirect state, so a later send starts
            // without a pending target.
            this.redirectUrl = null;
            this.redirectCount = 0;
            if (responseCode != 200) {
                return responseCode;
            }
            String headerField = this.connection.getHeaderField("Server");
            if (!TextUtils.isEmpty(headerField)) {
                headerField.equals("QBServer");
            }
            atomicReference.set(readAllBytes(this.connection.getInputStream()));
            return 0;
        } catch (UnknownHostException e) {
            return -70000;
        } catch (IllegalAccessError e2) {
            return -80000;
        } catch (IllegalStateException e3) {
            return -90000;
        } catch (ProtocolException e4) {
            return -100000;
        } catch (ConnectException e5) {
            // ConnectException is caught before its superclass SocketException, so it gets its own
            // base code; for both, ErrorMapper receives the exception text together with that base
            // code.
            return ErrorMapper.getErrorCode(e5.toString(), -500000);
        } catch (SocketException e6) {
            return ErrorMapper.getErrorCode(e6.toString(), -420000);
        } catch (SecurityException e7) {
            return ErrorMapper.getErrorCode(e7.toString(), -440000);
        } catch (SocketTimeoutException e8) {
            return -120000;
        } catch (IOException e9) {
            return -140000;
        } catch (Exception e10) {
            return -150000;
        }
    }

    /**
     * Returns false when there is no connection. Otherwise it returns true even if disconnect
     * throws, and in that case the field keeps the old connection.
     */
    public final boolean disconnect() {
        HttpURLConnection current = this.connection;
        if (current == null) {
            return false;
        }
        try {
            current.disconnect();
            this.connection = null;
        } catch (Throwable th) {
        }
        return true;
    }

    /**
     * Returns null when reading the header throws.
     */
    public final String getRedirectLocation() {
        try {
            return this.connection.getHeaderField("Location");
        } catch (Exception e) {
            return null;
        }
    }

    public static interface ResponseCallback {
        void onResult(int i, byte[] bArr);
    }
}
