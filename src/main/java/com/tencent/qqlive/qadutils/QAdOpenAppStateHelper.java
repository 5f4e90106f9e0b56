/*
 * Tells other in-process parts whether opening an app worked. Each public method builds an intent
 * carrying the package name, the open URL and a boolean success flag under fixed extra keys. It
 * sends the intent through the application's LocalBroadcastManager. The single-argument forms pass
 * an empty URL. Nothing is sent while the app context is still unset.
 */
package com.tencent.qqlive.qadutils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.qqlive.utils.UtilsConfig;

/**
 * Sends the in-process "open_app_state_action" broadcast that QAdOpenAppStateObserver turns into its
 * listeners' success and failure callbacks.
 */
public class QAdOpenAppStateHelper {

    public static void notifyAppOpenSuccess(String packageName) {
        notifyAppOpenSuccess(packageName, "");
    }

    public static void notifyAppOpenSuccess(String packageName, String openUrl) {
        sendOpenAppState(packageName, openUrl, true);
    }

    public static void notifyAppOpenFailed(String packageName) {
        notifyAppOpenFailed(packageName, "");
    }

    public static void notifyAppOpenFailed(String packageName, String openUrl) {
        sendOpenAppState(packageName, openUrl, false);
    }

    private static void sendOpenAppState(String packageName, String openUrl, boolean success) {
        Context context = UtilsConfig.getAppContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent("open_app_state_action");
        intent.putExtra("package_name", packageName);
        intent.putExtra("open_url", openUrl);
        intent.putExtra("open_app_state", success);
        // LocalBroadcastManager delivers only to receivers registered with it inside this process,
        // never to system-wide receivers.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
