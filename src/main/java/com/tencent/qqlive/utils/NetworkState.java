/*
 * Mutable holder for one snapshot of network status with public fields. Its defaults mean unknown:
 * APN.UN_DETECT, networkType -1, available false, empty strings and a null NetworkInfo.
 */
package com.tencent.qqlive.utils;

import android.net.NetworkInfo;

public class NetworkState {
    /** APN 运营商. */
    public APN apn = APN.UN_DETECT;
    public String apnName = "";

    /**
     * 网络类型.
     */
    public int networkType = -1;

    public boolean available = false;

    /**
     * 当前的ip地址.
     */
    public String ipAddress = "";

    /** The mac address. */
    public String macAddress = "";
    public NetworkInfo networkInfo;
}
