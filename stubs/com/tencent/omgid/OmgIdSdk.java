package com.tencent.omgid;

import android.content.Context;

/**
 * Plain stand-in for the OMG device id SDK (an outside, server-backed id service): nothing is
 * fetched and no parameter is rejected, so the init callback is kept but never called and the app
 * keeps the ids it already stored.
 */
public class OmgIdSdk {

    private static final OmgIdSdk INSTANCE = new OmgIdSdk();

    private OmgIdInitCallback initCallback;

    public static OmgIdSdk getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appId, String mid, String guid, String qq, String wx) {
    }

    public void setInitCallback(OmgIdInitCallback callback) {
        this.initCallback = callback;
    }
}
