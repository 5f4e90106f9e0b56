/*
 * Initializes the AppLog SDK with a configuration object built from two strings and six setter
 * calls, then logs the device id AppLog reports. PangleLoginManager later sets AppLog's unique
 * user id from parsed login data.
 */
package com.tencent.qqlive.panglecomplex.module.applog;

import android.content.Context;

import c2.k_2;

import com.bytedance.applog.AppLog;
import com.tencent.qqlive.qadutils.QAdLog;

public class PangleAppLogHelper {

    private static final String TAG = "[PangleComplex]PangleAppLogHelper";

    public static void init(final Context context) {
        QAdLog.i(TAG, "init");
        k_2 storeItem = new k_2("YOUR_APP_ID", "all");
        storeItem.m0(0);
        storeItem.i0(true);
        storeItem.f0(true);
        storeItem.g0(true);
        storeItem.j0(false);
        storeItem.h0(false);

        AppLog.init(context, storeItem);
        QAdLog.i(TAG, "pangle complex did:" + AppLog.getDid());
    }
}
