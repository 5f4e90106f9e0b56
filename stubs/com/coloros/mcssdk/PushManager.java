package com.coloros.mcssdk;

import android.content.Context;

import com.coloros.mcssdk.callback.PushCallback;

/**
 * Plain stand-in for the OPPO push SDK (no OPPO push service here): push is reported not
 * supported, and a register call answers no register id.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    /** The code a register answers when the service is not there. */
    public static final int CODE_NO_SERVICE = -1;

    private PushCallback callback;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
        this.callback = callback;
        if (callback != null) {
            callback.onRegister(CODE_NO_SERVICE, null);
        }
    }

    public void unRegister() {
        if (callback != null) {
            callback.onUnRegister(0);
        }
    }

    public void getRegister() {
        if (callback != null) {
            callback.onRegister(CODE_NO_SERVICE, null);
        }
    }
}
