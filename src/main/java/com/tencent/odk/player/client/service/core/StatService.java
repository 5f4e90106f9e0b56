package com.tencent.odk.player.client.service.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The player edition's statistics service: one per process, on the application context. It tells
 * the statistics tasks whether the device is online (an event then counts as sent while
 * connected, and counters are reported only while connected).
 */
public class StatService {
    private static volatile StatService instance;
    private final Context context;

    private StatService(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static StatService getInstance(Context context) {
        if (instance == null) {
            synchronized (StatService.class) {
                if (instance == null) {
                    instance = new StatService(context);
                }
            }
        }
        return instance;
    }

    public boolean isNetworkConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Throwable e) {
            return false;
        }
    }
}
