// small working replacement for the MMA measurement SDK's Countly entry: it resolves a third-party
// monitor URL by filling the device macros that the URL carries (OS, time stamp, network type)
package com.tencent.qqlive.qadcore.mma.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

public class Countly {
    private static final Countly INSTANCE = new Countly();

    private Context context;
    private String configUrl;

    public static Countly sharedInstance() {
        return INSTANCE;
    }

    /**
     * The config URL is only stored and handed back by getConfigUrl, and no configuration is
     * downloaded from it, unlike the MMA SDK, whose init fetches its config from that URL.
     */
    public void init(Context context, String configUrl) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        this.configUrl = configUrl;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getReportUrl(String adUrl) {
        if (TextUtils.isEmpty(adUrl)) {
            return adUrl;
        }
        return adUrl.replace("__OS__", "0")
                .replace("__TS__", String.valueOf(System.currentTimeMillis()))
                .replace("__WIFI__", isWifi() ? "1" : "0");
    }

    private boolean isWifi() {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Exception e) {
            return false;
        }
    }
}
