// Small working replacement for Hippy's UIThreadUtils (the Hippy SDK is not in the tree): only the
// members the project calls.
package com.tencent.mtt.hippy.utils;

import android.os.Looper;

public class UIThreadUtils {

    public static boolean isOnUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
