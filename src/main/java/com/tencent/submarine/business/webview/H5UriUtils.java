/*
 * Reads the needAuth flag from an Intent's extras: true only when its string value is exactly "1";
 * a missing value falls back to "0", and a null intent or null extras is logged and gives false.
 */
package com.tencent.submarine.business.webview;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.submarine.basic.log.QQLiveLog;

public class H5UriUtils {

    private static final String TAG = "H5UriUtils";
    private static final String VALUE_NEED_AUTH_DEFAULT = "0";

    public static boolean isNeedAuth(Intent intent){
        if (intent == null || intent.getExtras() == null){
            QQLiveLog.i(TAG, "isNeedAuth param invalid intent:" + intent);
            return false;
        }
        return TextUtils.equals("1", intent.getExtras().getString("needAuth", VALUE_NEED_AUTH_DEFAULT));
    }
}
