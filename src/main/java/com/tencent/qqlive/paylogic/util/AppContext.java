/*
 * Holds one process-wide Context passed to setContext. getContext returns null until then, and
 * getString2 resolves resource strings through that Context.
 */
package com.tencent.qqlive.paylogic.util;

import android.content.Context;

public class AppContext {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static String getString2(int resId) {
        return getContext().getResources().getString(resId);
    }

    public static void setContext(Context context) {
        AppContext.context = context;
    }


    public static boolean isAllowedType(int type) {
        return type != 8;
    }
}
