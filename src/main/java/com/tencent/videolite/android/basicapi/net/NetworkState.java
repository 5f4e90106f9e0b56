/*
 * Mutable holder for one detection result. apn stays UN_DETECT until detection sets it, and ssid
 * and bssid are filled only for Wi‑Fi.
 */
package com.tencent.videolite.android.basicapi.net;

import com.tencent.qqlive.utils.APN;
import android.net.NetworkInfo;

/**
 * 网络状态类
 */
public class NetworkState {
    public NetworkInfo networkInfo = null;
    public APN apn = APN.UN_DETECT;
    public String operator = "";
    public int networkType = -1;
    public boolean proxyEnabled = false;
    public String bssid = "";
    public String ssid = "";

    public NetworkState() {
        super();
    }
}
