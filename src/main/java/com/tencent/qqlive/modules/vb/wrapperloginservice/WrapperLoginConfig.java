/*
 * Static holder for an application Context; getContext returns null until setConfig has been
 * called.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.content.Context;

import androidx.annotation.Nullable;

class WrapperLoginConfig {
    private static Context mAppContext = null;

    public static void setConfig(final Context context) {
        WrapperLoginConfig.mAppContext = context;
    }

    @Nullable
    public static Context getContext() {
        return mAppContext;
    }

}
