/*
 * Classifies the active network once into static fields: a network kind, an APN name and code, a
 * proxy mode with host, port and flag, and a numeric radio-type code. initNetworkInfo computes
 * them under the class lock and sets initialized, so later calls return at once and the values
 * stay as first computed. getNetworkCode turns network type 1 into 1 and mobile radio types into 2
 * to 22, and initNetworkInfo stores that result last.
 */
package talvarix.internal;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;

import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;

public class NetworkStateHelper {
    /**
     * These starting values hold until initNetworkInfo runs. It always overwrites networkKind and
     * proxyMode, but apnName, apnCode and the proxy host and port only on some paths.
     */
    public static byte networkKind = 4;
    public static String apnName = "unknown";
    public static byte apnCode = 9;
    public static boolean useProxy = false;
    public static String proxyHost;
    public static int proxyPort = 80;
    public static int proxyMode = 4;
    public static byte proxyFlag = 0;

    public static boolean initialized = false;
    /**
     * Starts as 22, the same code getNetworkCode gives an unlisted mobile radio type.
     */
    public static int networkCode = 22;

    /**
     * Returns 0 for null info, for any type other than 0 or 1, when no TelephonyManager is
     * available, or when a lookup throws. For example, a type 0 network reporting NETWORK_TYPE_LTE
     * yields 14, while NETWORK_TYPE_UNKNOWN is not listed and falls to the default 22.
     */
    public static int getNetworkCode(Context context, NetworkInfo info) {
        int code = 0;
        if (info == null) {
            return code;
        }
        try {

            // Type 1 only sets code and reaches the final return, which gives the same 1 as
            // returning here.
            if (1 == NetworkMonitor.getType(info)) {
                code = 1;
            } else if (NetworkMonitor.getType(info) == 0) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager != null) {
                    int type = NetworkMonitor.getNetworkType(manager);
                    switch (type) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            return 2;
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            return 3;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            return 4;
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                            return 8;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            return 9;
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            return 10;
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            return 11;
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                            return 5;
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                            return 6;
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                            return 7;
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            return 12;
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            return 13;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return 14;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            return 15;
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            return 16;
                        case TelephonyManager.NETWORK_TYPE_GSM:
                            return 17;
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            return 18;
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                            return 19;
                        // The literal 19 is matched beside the named constants and maps to 20.
                        case 19:
                            return 20;
                        case TelephonyManager.NETWORK_TYPE_NR:
                            return 21;
                        default:
                            return 22;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    public static void initNetworkInfo(Context context) {
        // The flag is checked inside the class lock, so concurrent first callers compute the
        // fields only once.
        synchronized (NetworkStateHelper.class) {
            if (initialized) {
                return;
            }
            NetworkInfo info = null;

            String extra = null;
            int type = -1;
            // A NullPointerException from the lookup leaves info null, which is then handled like
            // a non-type-1 network with no extra info.
            try {
                info = NetworkConfig.getActiveNetworkInfo();
            } catch (NullPointerException e) {
            }
            try {
                // Set before any classification, so if a later step throws, these two fields still
                // hold these values.
                proxyMode = 0;
                networkKind = 4;
                if (info != null) {
                    type = NetworkMonitor.getType(info);
                    extra = info.getExtraInfo();
                    // Missing extra info keeps proxyMode 0; otherwise the text is trimmed and
                    // lower-cased so the substring tests below ignore case.
                    if (extra == null) {
                        proxyMode = 0;
                    } else {
                        extra = extra.trim().toLowerCase();
                    }
                }
                // Type 1 skips APN and proxy detection and fixes kind 3, APN "unknown"/9, proxy
                // mode 4 and no proxy.
                if (type == 1) {
                    networkKind = 3;
                    apnName = "unknown";
                    apnCode = 9;
                    proxyMode = 4;
                    useProxy = false;
                } else {
                    // The first match in this order wins, so text holding both "cmwap" and "cmnet"
                    // is recorded as cmwap. When nothing matches, apnName and apnCode keep their
                    // earlier values.
                    if (extra != null) {
                        if (extra.contains("cmwap")) {
                            apnName = "cmwap";
                            apnCode = 0;
                        } else if (extra.contains("cmnet")) {
                            apnName = "cmnet";
                            apnCode = 1;
                        } else if (extra.contains("3gwap")) {
                            apnName = "3gwap";
                            apnCode = 2;
                        } else if (extra.contains("3gnet")) {
                            apnName = "3gnet";
                            apnCode = 3;
                        } else if (extra.contains("uniwap")) {
                            apnName = "uniwap";
                            apnCode = 4;
                        } else if (extra.contains("uninet")) {
                            apnName = "uninet";
                            apnCode = 5;
                        } else if (extra.contains("ctwap")) {
                            apnName = "ctwap";
                            apnCode = 6;
                        } else if (extra.contains("ctnet")) {
                            apnName = "ctnet";
                            apnCode = 7;
                        } else if (extra.contains("#777")) {
                            apnName = "#777";
                            apnCode = 8;
                        }
                    }
                    if (extra != null) {
                        // Names with "wap" give proxy mode 2 and names with "net" give mode 1.
                        // Kind becomes 1, or 2 for 3gwap, 3gnet and ctnet. For example, "3gwap"
                        // yields kind 2 and mode 2, and "cmnet" yields kind 1 and mode 1.
                        if ((extra.contains("cmwap") || extra.contains("uniwap")) || (extra.contains("3gwap") || extra.contains("ctwap"))) {
                            networkKind = 1;
                            if (extra.contains("3gwap")) {
                                networkKind = 2;
                            }
                            proxyMode = 2;
                        } else if (extra.contains("cmnet") || extra.contains("uninet") || extra.contains("3gnet") || extra.contains("ctnet")) {
                            networkKind = 1;
                            if (extra.contains("3gnet") || extra.contains("ctnet")) {
                                networkKind = 2;
                            }
                            proxyMode = 1;
                        } else {
                            // Unmatched text keeps kind 4 unless it holds "#777", which gives kind
                            // 2; mode is 0 either way.
                            if (extra.contains("#777")) {
                                networkKind = 2;
                            }
                            proxyMode = 0;
                        }
                    } else {
                        proxyMode = 0;
                    }
                    useProxy = false;
                    // Modes 2 and 0 consult the system default proxy, and the port is taken even
                    // when no host is found. A non-blank host forces mode 2 with useProxy; a
                    // missing or blank host drops to mode 1 without a proxy. So, unless something
                    // throws, a non-type-1 network ends with mode 1 or 2.
                    if (proxyMode == 2 || proxyMode == 0) {
                        proxyHost = Proxy.getDefaultHost();
                        proxyPort = Proxy.getDefaultPort();
                        if (proxyHost != null) {
                            proxyHost = proxyHost.trim();
                        }
                        if (proxyHost != null && !"".equals(proxyHost)) {
                            proxyMode = 2;
                            useProxy = true;
                            // proxyFlag becomes 1 only for this exact host string and 0 for any
                            // other non-blank host; it is left as it was when no host is found.
                            if ("10.0.0.200".equals(proxyHost)) {
                                proxyFlag = 1;
                            } else {
                                proxyFlag = 0;
                            }
                        } else {

                            useProxy = false;
                            proxyMode = 1;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs outside the try, so it still happens if classification threw, and
            // getNetworkCode catches its own exceptions. initialized is set either way, so a run
            // that failed partway is not repeated.
            networkCode = getNetworkCode(context, info);
            initialized = true;
        }
    }
}
