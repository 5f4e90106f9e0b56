// Plain stand-in for ByteDance's AppLog SDK (com.bytedance.applog): the SDK is not here; only the members
// the project calls. It holds the user id; without the SDK there is no device id.
package com.bytedance.applog;

import android.content.Context;

import c2.k_2;

public class AppLog {
    private static volatile k_2 sConfig;
    private static volatile String sUserUniqueId;

    public static void init(Context context, k_2 config) {
        sConfig = config;
    }

    public static String getDid() {
        return "";
    }

    public static void setUserUniqueID(String id) {
        sUserUniqueId = id;
    }

    public static String getUserUniqueID() {
        return sUserUniqueId;
    }
}
