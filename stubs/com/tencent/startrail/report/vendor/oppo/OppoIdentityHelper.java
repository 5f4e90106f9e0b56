// Plain stand-in for the phone maker's identity-service client (a device service, not in this
// build): the service is never there, so it is unsupported and gives no ids.
package com.tencent.startrail.report.vendor.oppo;

import android.content.Context;

public final class OppoIdentityHelper {

    public static final OppoIdentityHelper INSTANCE = new OppoIdentityHelper();

    private OppoIdentityHelper() {
    }

    public boolean isSupported(Context context) {
        return false;
    }

    public String getId(Context context, String type) {
        return null;
    }
}
