/*
 * Reads the device's network state: connection kind, mobile subtype, operator, proxy settings and
 * plain reachability, mostly from ConnectivityManager and the SDK's app context. getNetworkType
 * and getSubType reset and reload the static fields of NetworkStateHelper, then map its codes to
 * small integers. getConnectionType and hasProxy build on getActiveNetworkInfo and the proxy
 * readers. getNetworkInfoMap gathers these results into one ordered report. Failures inside the
 * lookups are swallowed and turned into a neutral result such as null, false, 0 or -1, so callers
 * never see an exception from them.
 */
package talvarix.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;

public final class NetworkConfig {

    public static int getNetworkType(Context context) {
        // The flag is cleared before initNetworkInfo runs, and the static fields read below are
        // shared with every other caller of NetworkStateHelper.
        NetworkStateHelper.initialized = false;
        NetworkStateHelper.initNetworkInfo(context);
        // networkKind 3 wins over the APN code and gives 1. Otherwise apnCode 0 to 8 gives apnCode
        // + 2, for example 4 gives 6, and any other code gives 0.
        if (3 == NetworkStateHelper.networkKind) {
            return 1;
        }
        switch (NetworkStateHelper.apnCode) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 7;
            case 6:
                return 8;
            case 7:
                return 9;
            case 8:
                return 10;
            default:
                return 0;
        }
    }

    /**
     * False when there is no active network, and also when the lookup failed, because
     * getActiveNetworkInfo turns any Throwable into null.
     */
    public static boolean isNetworkConnected() {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        return networkInfo.isConnected();
    }

    // Returns 0 without a network, 2 on Wi-Fi, 3 on mobile with an HTTP proxy, otherwise 4.
    public static int getConnectionType() {
        // A Throwable is swallowed and falls through to 4, so a failed lookup reports 4 rather
        // than 0. Mobile without a usable proxy and every type other than Wi-Fi or mobile also end
        // at 4.
        try {
            NetworkInfo networkInfo = getActiveNetworkInfo();
            if (networkInfo == null) {
                return 0;
            }
            // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE.
            if (NetworkMonitor.getType(networkInfo) == 1) {
                return 2;
            }
            if (NetworkMonitor.getType(networkInfo) == 0) {
                String proxyHost = getProxyHost();
                // A proxy counts only with a non-empty host and a port above zero. getProxyPort
                // gives -1 on failure, so a host without a readable port is ignored.
                if (proxyHost != null && proxyHost.length() > 0 && getProxyPort() > 0) {
                    return 3;
                }
            }
        }  catch (Throwable th) {
        }
        return 4;
    }

    public static int getSubType(Context context) {
        NetworkStateHelper.initialized = false;
        NetworkStateHelper.initNetworkInfo(context);
        // networkCode 1 to 21 passes through unchanged, and anything outside that range, including
        // negatives, becomes 0.
        int i = NetworkStateHelper.networkCode;
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return 11;
            case 12:
                return 12;
            case 13:
                return 13;
            case 14:
                return 14;
            case 15:
                return 15;
            case 16:
                return 16;
            case 17:
                return 17;
            case 18:
                return 18;
            case 19:
                return 19;
            case 20:
                return 20;
            case 21:
                return 21;
            default:
                return 0;
        }
    }

    /**
     * True when an active network is connected or about to be.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. A null context or any
            // other Throwable yields false.
            NetworkInfo info = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            return info != null && info.isConnectedOrConnecting();
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * True when the active network is the mobile (cellular) one.
     */
    public static boolean isMobileNetwork(Context context) {
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            return info != null && NetworkMonitor.getType(info) == ConnectivityManager.TYPE_MOBILE;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * The MCC+MNC of the registered network operator, or null.
     */
    public static String getNetworkOperator(Context context) {
        try {
            // "phone" is Context.TELEPHONY_SERVICE. The read goes through DeviceInfoMonitor rather
            // than calling TelephonyManager directly.
            return DeviceInfoMonitor.getNetworkOperator((TelephonyManager) context.getSystemService("phone"));
        } catch (Throwable th) {
            return null;
        }
    }

    public static NetworkInfo getActiveNetworkInfo() {
        try {
            // Uses the SDK-wide app context from SdkEnv rather than a caller's context.
            return ((ConnectivityManager) SdkEnv.getAppContext().getSystemService("connectivity")).getActiveNetworkInfo();
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Blocking probe: resolves the host name, then opens a TCP connection to port 80 with a 5000
     * ms connect timeout. It is true only if connect returns. The DNS lookup has no timeout of its
     * own, and a failure on the main thread is caught like any other and gives false.
     */
    public static boolean canReachWebsite() {
        System.currentTimeMillis();
        boolean z = false;
        Socket socket = null;
        try {
            InetAddress byName = InetAddress.getByName("www.qq.com");
            InetSocketAddress inetSocketAddress = new InetSocketAddress(byName, 80);
            socket = new Socket();
            // Linger is off, so close() returns at once instead of waiting to flush.
            socket.setSoLinger(false, 0);
            socket.connect(inetSocketAddress, 5000);
            z = true;
        } catch (Throwable th) {
        } finally {
            // The socket is closed whether or not the connect succeeded, and close errors are
            // ignored.
            if (socket != null) {
                try {
                    socket.close();
                } catch (Throwable th2) {
                }
            }
        }
        return z;
    }

    public static boolean hasProxy() {
        // The proxy is looked up only on Wi-Fi, that is getConnectionType() == 2. Mobile with an
        // HTTP proxy (type 3) returns false here.
        if (2 != getConnectionType()) {
            return false;
        }
        String str = null;
        try {
            str = ProxyResolver.resolveProxy();
        } catch (KcsIoException th) {
        }
        return !TextUtils.isEmpty(str);
    }

    public static String getProxyHost() {
        try {
            // From Ice Cream Sandwich on, the proxy comes from the JVM system property. Older
            // releases use android.net.Proxy with the app context.
            if (isSdkAtLeastIcs()) {
                return System.getProperty("http.proxyHost");
            }
            return Proxy.getHost(SdkEnv.getAppContext());
        } catch (Exception th) {
            return null;
        }
    }

    public static int getProxyPort() {
        try {
            if (isSdkAtLeastIcs()) {
                // With no http.proxyPort property, parseInt(null) throws NumberFormatException,
                // which is caught and returns -1.
                return Integer.parseInt(System.getProperty("http.proxyPort"));
            }
            return Proxy.getPort(SdkEnv.getAppContext());
        } catch (Exception th) {
            return -1;
        }
    }

    /**
     * Apps that target releases before Honeycomb may use the network on the main thread; later
     * targets get NetworkOnMainThreadException there.
     */
    public static boolean allowsNetworkOnMainThread(Context context) {
        return context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isSdkAtLeastIcs() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /** The device's addresses on its networks: name the IPv4 one, fallbackName the IPv6 one. */
    public static final class OperatorInfo {
        public String name;
        public String fallbackName;
    }

    /**
     * The active network's state as a name/value map, which the phone-number fetch reports when it
     * has no address to send.
     */
    public static Map<String, String> getNetworkInfoMap() {
        // LinkedHashMap keeps insertion order, so the report always lists available, type,
        // subtype, state, nettype, operator, proxy in that order, skipping absent keys.
        Map<String, String> map = new LinkedHashMap<>();
        Context context = SdkEnv.getAppContext();
        NetworkInfo info = getActiveNetworkInfo();
        // "available" is always present. It reads "false" when there is no active network, and the
        // three network keys below are then omitted.
        map.put("available", String.valueOf(info != null && info.isConnectedOrConnecting()));
        if (info != null) {
            map.put("type", info.getTypeName());
            map.put("subtype", info.getSubtypeName());
            map.put("state", String.valueOf(info.getState()));
        }
        // Without an app context, nettype and operator are left out. operator reads "null" when
        // the operator lookup fails.
        if (context != null) {
            map.put("nettype", String.valueOf(getNetworkType(context)));
            map.put("operator", String.valueOf(getNetworkOperator(context)));
        }
        map.put("proxy", String.valueOf(hasProxy()));
        return map;
    }
}
