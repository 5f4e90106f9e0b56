/*
 * Keeps one process-wide Context in a static field; getContext returns null until setContext runs.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.content.Context;

class ContextHolder {

    private static Context context;

    public static void setContext(Context context) {
        ContextHolder.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
