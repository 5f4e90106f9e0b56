/*
 * Preference file name and keys, plus mutable network defaults; PushConfig.init overwrites
 * pushHost, pushPort and pollAddress.
 */
package com.tencent.qqlive.module.push;

class PushConstants {
    static String prefsName = "push_prefs";
    static String deviceIdKey = "push_device_id";
    static String appIdKey = "push_app_id";
    static String accessKeyKey = "push_access_key";
    static String heartHostKey = "heart_host";
    static String heartPortKey = "heart_port";
    static String pollHostKey = "poll_host";
    static String pollPortKey = "poll_port";

    /**
     * Both intervals are in milliseconds: 300000 and 180000.
     */
    static long pollInterval = 5 * 60 * 1000;  // 轮训间隔
    static long minInterval = 3 * 60 * 1000;   // 最小间隔

    static String pollAddress;
    static int pushPort = 10010;

    static String pushHost;
}
