/*
 * Looks up the device's IP address three ways and caches each result in its own static: through
 * IPAddressUtil, by walking network interfaces, and from the Wi-Fi connection info. Each
 * acquisition is reported to QAdUserPrivacyReporter through reportIpAcquire, with the address as
 * its description. getIPV4 caches even an empty result, while the other two treat "" as "not
 * loaded" and retry. The Wi-Fi path also returns only the cached value until the user has agreed
 * to the private protocol.
 */
package com.tencent.qqlive.qadcore.utility.privacyfield;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.LocationMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;
import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.privacyfield.report.QAdUserPrivacyReportInfo;
import com.tencent.qqlive.qadcore.utility.privacyfield.report.QAdUserPrivacyReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.IPAddressUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class QAdNetworkInfoUtil {
    private static final String TAG = "QAdNetworkUtil";
    private static final Object LOCK_IP_FROM_NETWORK_INTERFACE = new Object();
    private static final Object LOCK_IP_FROM_WIFI_MANAGER = new Object();

    /**
     * null means not looked up yet. After the first call this holds the result or "", so the
     * lookup and its report happen once per process.
     */
    private static String sIPV4; // 缓存的 ipv4 地址

    /**
     * "" marks "not loaded", so a failed lookup keeps "" and is repeated on the next call.
     */
    private static volatile String ipNetworkInterface = "";
    private static volatile String ipWifiManager = "";

    /**
     * 首次调用时获取并缓存
     * @return ipv4 地址字符串
     */
    public static synchronized String getIPV4() {
        // The whole method is synchronized, so the null check and the assignment run together with
        // no second lock.
        if (sIPV4 == null) {
            String ipv4Address = IPAddressUtil.getIPV4AddressString();
            reportIpAcquire(ipv4Address);
            // A non-empty address goes through PrivateProtocolValueUtil with "" as fallback, and
            // whatever it returns is cached.
            if (!TextUtils.isEmpty(ipv4Address)) {
                sIPV4 = PrivateProtocolValueUtil.getValueWithPrivateProtocol(
                        () -> ipv4Address, "");
            }else{
                sIPV4 = "";
            }
        }
        return sIPV4;
    }

    /**
     * 通过 NetworkInterfaces 获取
     * @return ip地址
     */
    @NonNull
    public static String getIpFromNetworkInterface() {
        // Returns the first address that is neither loopback nor link-local, with no filtering by
        // address family or interface, so the result follows enumeration order.
        if (!TextUtils.isEmpty(ipNetworkInterface)) {
            return ipNetworkInterface;
        }

        // The second empty check under the lock stops two threads that both passed the fast path
        // from enumerating twice.
        synchronized (LOCK_IP_FROM_NETWORK_INTERFACE) {
            if (!TextUtils.isEmpty(ipNetworkInterface)) {
                return ipNetworkInterface;
            }

            try {
                Enumeration<NetworkInterface> networkInterfaceEnumeration =
                        NetworkMonitor.getNetworkInterfaces();
                while (networkInterfaceEnumeration != null
                        && networkInterfaceEnumeration.hasMoreElements()) {
                    NetworkInterface networkInterface = networkInterfaceEnumeration.nextElement();
                    Enumeration<InetAddress> inetAddressEnum =
                            NetworkMonitor.getInetAddresses(networkInterface);

                    // Loopback and link-local addresses are skipped; interfaces with no other
                    // address are skipped, and only the first remaining address is used.
                    while (inetAddressEnum.hasMoreElements()) {
                        InetAddress inetAddress = inetAddressEnum.nextElement();
                        if (inetAddress.isLoopbackAddress() || inetAddress.isLinkLocalAddress()) {
                            continue;
                        }
                        ipNetworkInterface = inetAddress.getHostAddress();
                        reportIpAcquire(ipNetworkInterface);
                        // Returning from inside the loop ends both loops at the first accepted
                        // address, which is then cached and reported once.
                        return ipNetworkInterface;
                    }
                }
            } catch (Exception ex) {
                QAdLog.e(TAG, ex, "getIpFromNetworkInterface");
            }
        }

        // Reached when no address was accepted or an exception was logged. Nothing is cached, so
        // the next call enumerates again.
        return "";
    }

    @NonNull
    public static String getIpFromNetworkInterfaceWithPrivateProtocol() {
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(
                QAdNetworkInfoUtil::getIpFromNetworkInterface, "");
    }


    /**
     * 通过 WifiManager 获取
     * @return ip地址
     */
    @NonNull
    public static synchronized String getIpFromWifiManager() {
        // Before consent, the cached value (possibly "") is returned and WifiManager is not
        // queried.
        if (!QADExtraServiceAdapter.isUserAgreedPrivateProtocol()
                || !TextUtils.isEmpty(ipWifiManager)) {
            return ipWifiManager;
        }

        // This lock is taken while the class monitor from the synchronized method is already held.
        synchronized (LOCK_IP_FROM_WIFI_MANAGER) {
            if (!TextUtils.isEmpty(ipWifiManager)) {
                return ipWifiManager;
            }

            try {
                WifiManager wifiManager = (WifiManager) QADUtilsConfig.getAppContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null) {
                    return "";
                }

                // Wi-Fi must be both enabled and in WIFI_STATE_ENABLED. Otherwise "" is returned
                // with no report and nothing cached.
                if (!wifiManager.isWifiEnabled() || wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
                    return "";
                }


                WifiInfo wifiInfo = LocationMonitor.getConnectionInfo(wifiManager);
                if (wifiInfo == null) {
                    return "";
                }

                int ipAddress = NetworkMonitor.getIpAddress(wifiInfo);
                // 0 means no address is assigned. "" is reported and stored, which leaves the
                // field in its "not loaded" state so the next call retries.
                if (ipAddress == 0) {
                    ipWifiManager = "";
                    reportIpAcquire(ipWifiManager);
                    return ipWifiManager;
                }

                // The int address is turned into text by AdCoreUtils.intIP2StringIP, then cached
                // and reported.
                ipWifiManager = AdCoreUtils.intIP2StringIP(ipAddress);
                reportIpAcquire(ipWifiManager);
                return ipWifiManager;
            } catch (Exception ex) {
                QAdLog.e(TAG, ex, "getIpFromWifiManager");
            }
        }

        return "";
    }

    @NonNull
    public static String getIpFromWifiManagerWithPrivateProtocol() {
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(
                QAdNetworkInfoUtil::getIpFromWifiManager, "");
    }

    private static void reportIpAcquire(String ipDesc) {
        // Every report uses the same fixed type, name, reason and scene codes. Only the address
        // text changes, and it may be "".
        QAdUserPrivacyReporter.report(QAdUserPrivacyReportInfo.newBuilder()
                .setInfoType("B1-4")
                .setInfoName("B1-4-1")
                .setInfoReason("BR1-4-1-3")
                .setInfoScene("BS1-4-1-3")
                .setInfoDesc(ipDesc)
                .build());
    }

}
