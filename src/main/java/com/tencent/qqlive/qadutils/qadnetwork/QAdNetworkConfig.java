/*
 * Holds the application context used across the network package and, on request, registers a
 * receiver for connectivity changes. Tasks and the client builder read the context through
 * getAppContext, so init should run before them.
 */
package com.tencent.qqlive.qadutils.qadnetwork;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadutils.thread.QAdInjectThreadManager;

public class QAdNetworkConfig {
    private static final String TAG = "QAdNetworkConfig";

    private static Context sAppContext;

    /**
     * Runs on an IO thread. It registers for CONNECTIVITY_ACTION, then asks QAdNetworkUtils to
     * refresh its network info at once rather than wait for the first broadcast.
     */
    private static Runnable initReceiver = () -> {
        if (null == sAppContext) {
            return;
        }
        final QAdNetworkMonitorReceiver receiver = new QAdNetworkMonitorReceiver();

        final IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        try {
            sAppContext.registerReceiver(receiver, filter);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        QAdNetworkUtils.refreshNetworkInfo();
    };

    public static Context getAppContext() {
        return sAppContext;
    }

    public static void init(@NonNull Context context, boolean registerNetworkStateReceiver) {
        // An Application is kept as it is. Other contexts are swapped for their application
        // context, falling back to the given context if that is null.
        if (context instanceof Application){
            sAppContext = context;
        } else {
            sAppContext = context.getApplicationContext();
            if (null == sAppContext) {
                sAppContext = context;
            }
        }

        // Each call with true registers another receiver.
        if (registerNetworkStateReceiver) {
            QAdInjectThreadManager.getInstance().execIo(initReceiver);
        }
    }

}
