package com.vivo.push;

import android.content.Context;

/**
 * Plain stand-in for the vivo push SDK (no vivo push service here): push is reported not
 * supported and no register id is issued.
 */
public class PushClient {
    private static PushClient instance;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize() {
    }

    public boolean isSupport() {
        return false;
    }

    /** Answers 1 (failed): the service is not there. */
    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(1);
        }
    }

    public String getRegId() {
        return null;
    }
}
