/*
 * Stores the application context and installs the logger in LogBridge, rejecting null for either.
 * appContext, which TransportManager.sendRequest reads, stays null until this runs.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;

public class TransportServiceInit {
    static Context appContext;

    public static void init(Context context, TransportLogger transportLogger) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null ");
        }
        if (transportLogger == null) {
            throw new IllegalArgumentException("logImpl can not be null ");
        }
        TransportServiceInit.appContext = context;
        LogBridge.setLogImpl(transportLogger);
    }
}
