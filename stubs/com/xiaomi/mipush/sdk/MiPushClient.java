package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Plain stand-in for the Xiaomi push SDK (no Xiaomi push service here): registering sends
 * nothing, so no register result ever arrives.
 */
public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_UNREGISTER = "unregister";

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }
}
