/*
 * Reports whether any network the connectivity service knows is a VPN: it must carry the VPN
 * transport and lack the not-VPN capability. Below API 21, or if anything throws, the answer is
 * false.
 */
package com.tencent.netprobersdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;

/**
 * VPN Network State Checker Util
 */
public class VpnChecker {

	public static boolean isAnyVpnConnected(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			Network[] networks = cm.getAllNetworks();
			if (networks == null) {
				return false;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				for (Network net : networks) {
					NetworkCapabilities capabilities = cm
							.getNetworkCapabilities(net);
					// The transport test is delegated to NetworkMonitor.hasTransport before the
					// capability itself is checked.
					if (NetworkMonitor.hasTransport(capabilities,
							NetworkCapabilities.TRANSPORT_VPN)) {
						if (!capabilities
								.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)) {
							return true;
						}
					}
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return false;
	}
}
