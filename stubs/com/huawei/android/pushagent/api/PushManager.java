package com.huawei.android.pushagent.api;

import android.content.Context;

/**
 * Plain stand-in for the Huawei push SDK (no Huawei push service here): a token request sends
 * nothing, so no token arrives.
 */
public class PushManager {
    public static void requestToken(Context context) {
    }
}
