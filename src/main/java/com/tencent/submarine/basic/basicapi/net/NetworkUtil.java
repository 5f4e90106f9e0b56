/*
 * Keeps one cached NetInfo for the active network and classifies it by APN as Wi-Fi, Ethernet or a
 * mobile generation. getNetInfo(Context) builds a fresh snapshot from the connectivity, Wi-Fi and
 * telephony services. refreshNetwork swaps that snapshot into the static cache and compares the
 * old and new APN and SSID. It then tells NetworkMonitor whether the network connected,
 * disconnected or changed. Queries read the cache through getNetInfo(), which refreshes by itself
 * only while the APN is UN_DETECT.
 */
package com.tencent.submarine.basic.basicapi.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.qmethod.pandoraex.monitor.LocationMonitor;
import com.tencent.submarine.basic.basicapi.BasicConfig;
import com.tencent.submarine.basic.basicapi.logger.Logger;
import com.tencent.submarine.basic.basicapi.net.operator.AllNetworkOperator;
import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * 网络状态检测工具类
 */
public class NetworkUtil {

	/**
	 * Codes returned by getGroupNetType; getNetworkStateString maps each one to the matching
	 * string constant below.
	 */
	public static final byte GROUP_NETTYPE_2G = 1;
	public static final byte GROUP_NETTYPE_3G = 2;
	public static final byte GROUP_NETTYPE_WIFI = 3;
	public static final byte GROUP_NETTYPE_UNKNOWN = 4;
	public static final byte GROUP_NETTYPE_4G = 5;
	public static final byte GROUP_NETTYPE_5G = 6;
	private static final String TAG = "AppNetworkUtils";
	public static final String GROUP_NETTYPE_2G_VALUE = "2G";
	public static final String GROUP_NETTYPE_3G_VALUE = "3G";
	public static final String GROUP_NETTYPE_4G_VALUE = "4G";
	public static final String GROUP_NETTYPE_5G_VALUE = "5G";
	public static final String GROUP_NETTYPE_WIFI_VALUE = "WIFI";
	public static final String GROUP_NETTYPE_UNKNOWN_VALUE = "UNKNOWN";

	/**
	 * Must be initialized before netInfo, because building the first snapshot on a mobile network
	 * calls getAPN on it.
	 */
	private static AllNetworkOperator sOperator = new AllNetworkOperator();

	/**
	 * Must stay above netInfo. Static initializers run in textual order, so netInfo's initializer
	 * sets this flag after its default of true; placed below, the default would overwrite the
	 * detected value.
	 */
	private static boolean isNetworkActive = true;

	private static NetInfo netInfo = getNetInfo(BasicConfig.getContext());

	private static NetInfo getMobileNetInfo(Context context, NetInfo netInfo) {

			netInfo.isWap = isWap();
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			netInfo.networkOperator = DeviceInfoMonitor.getNetworkOperator(telephonyManager);

			int networkType;
			// Type 0 is TelephonyManager.NETWORK_TYPE_UNKNOWN. A throwing query is treated the
			// same way, so the fallback below can still run.
			try {
				networkType = com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getNetworkType(telephonyManager);
			} catch (Throwable e) {
				e.printStackTrace();
				networkType = 0;
			}
			netInfo.networkType = networkType;

			// networkInfo is null here only if the connectivity query threw, since a null active
			// network returns earlier as NO_NETWORK.
			if (networkType == 0 && netInfo.networkInfo != null) {
				networkType = com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getSubtype(netInfo.networkInfo);
				netInfo.networkType = networkType;
				QQLiveLog.i(TAG, "getMobileNetInfo NETWORK_TYPE_UNKNOWN retry networkType:" + networkType);
			}

			// LTE maps directly; every other type, including a retried subtype, goes to the
			// operator table together with the WAP flag.
			if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
				netInfo.apn = APN.LTE;
				return netInfo;
			}

			netInfo.apn = sOperator.getAPN(networkType, netInfo.isWap);

			return netInfo;
	}

	public static APN getApn() {
		return getNetInfo().apn;
	}

	public static synchronized void refreshNetwork() {

		APN lastApn = netInfo.apn;
		String lastSsid = netInfo.ssid;

		netInfo = getNetInfo(BasicConfig.getContext());

		Logger.i(TAG, "refreshNetwork 1, netInfo.apn = " + netInfo.apn + ", lastApn = " + lastApn);

		// Example: NO_NETWORK to WIFI calls notifyConnected(WIFI), WIFI to NO_NETWORK calls
		// notifyDisconnected(WIFI), and WIFI to LTE calls notifyChanged(WIFI, LTE). An unchanged
		// APN notifies nothing unless the Wi-Fi case below applies.
		if (lastApn != netInfo.apn) {

			Logger.i(TAG, "refreshNetwork 2, netInfo.apn = " + netInfo.apn + ", lastApn = " + lastApn);

				if (lastApn == APN.NO_NETWORK) {
					NetworkMonitor.getInstance().notifyConnected(netInfo.apn);
				} else if (netInfo.apn == APN.NO_NETWORK) {
					NetworkMonitor.getInstance().notifyDisconnected(lastApn);
				} else {
					NetworkMonitor.getInstance().notifyChanged(lastApn, netInfo.apn);
				}

		} else if (lastApn == APN.WIFI && netInfo.apn == APN.WIFI && !TextUtils.isEmpty(lastSsid)
				&& !lastSsid.equals(netInfo.ssid)) {

			// ssid 不同的 wifi 之间切换，也视作网络变化
			Logger.i(TAG, "refreshNetwork 3, netInfo.apn = " + netInfo.apn + ", lastApn = " + lastApn);
				// A null or empty previous SSID never counts as a switch.
				NetworkMonitor.getInstance().notifyChanged(lastApn, netInfo.apn);

		}
	}

	public static synchronized NetInfo getNetInfo() {
		// This method shares the class lock with refreshNetwork, which it re-enters; after the
		// first detection it returns the cache unchanged.
		if (netInfo.apn == APN.UN_DETECT) {
			refreshNetwork();
		}

		return netInfo;
	}

	@SuppressWarnings("deprecation")
	private static NetInfo getNetInfo(Context context) {
		NetInfo netInfo = new NetInfo();

		try {
			NetworkInfo info = null;

			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null) {
				info = connectivityManager.getActiveNetworkInfo();
			}

			netInfo.networkInfo = info;

			if (info == null || !info.isAvailable()) {
				isNetworkActive = false;
				netInfo.apn = APN.NO_NETWORK;
				return netInfo;
			}
		} catch (Exception e) {
			// After an exception the snapshot falls through as active, and with no NetworkInfo it
			// takes the mobile branch.
			QQLiveLog.i(TAG, e.toString());
		}

		isNetworkActive = true;

		// Type 1 is ConnectivityManager.TYPE_WIFI. SSID and BSSID are read only in this branch.
		if (netInfo.networkInfo != null
				&& com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getType(netInfo.networkInfo) == 1) {
			netInfo.apn = APN.WIFI;

			WifiManager wifiManager = (WifiManager) BasicConfig.getContext().getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);

			if (wifiManager != null) {
				try {
					WifiInfo wifi = LocationMonitor.getConnectionInfo(wifiManager);
					if (wifi != null) {
						netInfo.bssid = com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getBSSID(wifi);
						netInfo.ssid = com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getSSID(wifi);
					}
				} catch (Throwable e) {
					// A failed read leaves the APN as WIFI with no SSID.
					e.printStackTrace();
				}
			}

		} else if (netInfo.networkInfo != null
				&& com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getType(netInfo.networkInfo) == 9) {// 以太网
			netInfo.apn = APN.ETHERNET;
		} else { // mobile
			netInfo = getMobileNetInfo(context, netInfo);
		}

		return netInfo;
	}

	public static NetworkInfo getNetWorkInfo() {
		return getNetInfo().networkInfo;
	}

	public static boolean isConnected() {
		NetworkInfo info = getNetWorkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isMobileNetwork(Context context) {
		NetworkInfo info = getNetWorkInfo();
		boolean hasNetworkConnect = info != null && info.isConnected();
		if (hasNetworkConnect) {
			// Only the five mobile connectivity types count; Wi-Fi, Ethernet and the rest return
			// false.
			int typeid = com.tencent.qmethod.pandoraex.monitor.NetworkMonitor.getType(info);
			return typeid == ConnectivityManager.TYPE_MOBILE || typeid == ConnectivityManager.TYPE_MOBILE_DUN
					|| typeid == ConnectivityManager.TYPE_MOBILE_HIPRI || typeid == ConnectivityManager.TYPE_MOBILE_MMS
					|| typeid == ConnectivityManager.TYPE_MOBILE_SUPL;
		}
		return false;
	}

	public static boolean isWap() {
		// A non-empty system default proxy host is taken as WAP, which steers the operator's APN
		// choice.
		String proxyAddress = Proxy.getDefaultHost();
		return !TextUtils.isEmpty(proxyAddress);
	}

	public static boolean isWifi() {
		return getApn() == APN.WIFI;
	}

	public static boolean is2G() {
		APN apn = getApn();
		return apn == APN.CMNET || apn == APN.CMWAP || apn == APN.UNINET || apn == APN.UNIWAP;
	}

	public static boolean is3G() {
		APN apn = getApn();
		return apn == APN.CTWAP || apn == APN.CTNET || apn == APN.WAP3G || apn == APN.NET3G;
	}

	public static boolean is4G() {
		APN apn = getApn();
		return apn == APN.LTE;
	}

    public static boolean is5G() {
        APN apn = getApn();
        return apn == APN.NR;
    }

	public static int getGroupNetType() {

		// Checked in the order Wi-Fi, 4G, 3G, 2G, 5G, and each predicate re-reads the APN. An APN
		// in none of these sets, such as ETHERNET or NO_NETWORK, gives GROUP_NETTYPE_UNKNOWN.
		if (isWifi()) {
			return GROUP_NETTYPE_WIFI;
		} else {
			if (is4G()) {
				return GROUP_NETTYPE_4G;
			}

			if (is3G()) {
				return GROUP_NETTYPE_3G;
			}

			if (is2G()) {
				return GROUP_NETTYPE_2G;
			}

			if (is5G()) {
				return GROUP_NETTYPE_5G;
			}
		}

		return GROUP_NETTYPE_UNKNOWN;
	}

	public static String getNetworkStateString() {
		int groupNetType = NetworkUtil.getGroupNetType();
		// Stays "UNKNOWN", the same text as GROUP_NETTYPE_UNKNOWN_VALUE, when the code matches no
		// case.
		String groupNetTypeStr = "UNKNOWN";
		switch (groupNetType) {
			case NetworkUtil.GROUP_NETTYPE_3G:
				groupNetTypeStr = NetworkUtil.GROUP_NETTYPE_3G_VALUE;
				break;
			case NetworkUtil.GROUP_NETTYPE_WIFI:
				groupNetTypeStr = NetworkUtil.GROUP_NETTYPE_WIFI_VALUE;
				break;
			case NetworkUtil.GROUP_NETTYPE_2G:
				groupNetTypeStr = NetworkUtil.GROUP_NETTYPE_2G_VALUE;
				break;
			case NetworkUtil.GROUP_NETTYPE_UNKNOWN:
				groupNetTypeStr = NetworkUtil.GROUP_NETTYPE_UNKNOWN_VALUE;
				break;
			case NetworkUtil.GROUP_NETTYPE_4G:
				groupNetTypeStr = NetworkUtil.GROUP_NETTYPE_4G_VALUE;
				break;
			case NetworkUtil.GROUP_NETTYPE_5G:
				groupNetTypeStr = NetworkUtil.GROUP_NETTYPE_5G_VALUE;
				break;
		}
		return groupNetTypeStr;
	}

	/**
	 * 返回最近一次检测得到的网络可用状态，不触发刷新。
	 * @see #isNetworkActive()
	 */
	public static boolean isNetworkActiveWithoutRefresh() {
		return isNetworkActive;
	}

	public static boolean isNetworkActive() {
		// Unlike getNetInfo(), this also refreshes while the APN is NO_NETWORK, so a lost
		// connection is rechecked on each call until it returns.
		if (netInfo.apn == APN.UN_DETECT || netInfo.apn == APN.NO_NETWORK) {
			refreshNetwork();
		}

		return isNetworkActive;
	}
}
