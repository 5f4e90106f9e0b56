package com.tencent.qqlive.qadutils.qadnetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The connectivity of the ad network layer, read from the system when refreshNetworkInfo runs (at
 * start and on each connectivity broadcast).
 */
public class QAdNetworkUtils {

    private static volatile boolean sRefreshed;
    private static volatile boolean sNetworkConnected;

    public static void refreshNetworkInfo() {
        Context context = QAdNetworkConfig.getAppContext();
        if (context == null) {
            return;
        }
        boolean connected = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
            connected = info != null && info.isConnected();
        } catch (Exception e) {
            // no permission or no service: counted as not connected
        }
        sNetworkConnected = connected;
        sRefreshed = true;
    }

    public static boolean isNetworkConnected() {
        if (!sRefreshed) {
            refreshNetworkInfo();
        }
        return sNetworkConnected;
    }
}
