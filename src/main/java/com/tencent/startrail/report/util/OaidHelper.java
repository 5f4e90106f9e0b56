package com.tencent.startrail.report.util;

import android.content.Context;

/**
 * The device's OAID, read through the app's own OAID helper.
 */
public class OaidHelper {

    /** The OAID, or "" when the device has none; call off the main thread. */
    public static String getOAIDSync(Context context) {
        String oaid = talvarix.internal.OaidHelper.queryOaid(context);
        return oaid == null ? "" : oaid;
    }
}
