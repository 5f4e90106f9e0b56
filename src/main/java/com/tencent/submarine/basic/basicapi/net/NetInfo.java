/*
 * Plain holder for one network check; apn starts as UN_DETECT, and every other field keeps its
 * Java default until it is set.
 */
package com.tencent.submarine.basic.basicapi.net;

import android.net.NetworkInfo;

import com.tencent.qqlive.utils.APN;

/**
 * 一次网络检测的结果，由 NetworkUtil 填写
 */
public class NetInfo {
    public APN apn = APN.UN_DETECT;
    public NetworkInfo networkInfo;
    public boolean isWap;
    public int networkType;
    public String networkOperator;
    public String ssid;
    public String bssid;
}
