/*
 * Static helpers that wrap a single platform call with a guard. Preference writes choose apply or
 * commit by thread, RecyclerView pending animations log and swallow a NullPointerException,
 * activity starts preload the intent first, and the hardware address is read only when the user is
 * authorized.
 */
package com.tencent.videolite.android.helper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.preload.PreloadManager;

import java.net.NetworkInterface;
import java.net.SocketException;

public class AopHelper {

    public static boolean applyOrCommit(SharedPreferences.Editor edit) {
        if (edit == null) {
            return false;
        }
        // Off the main thread, commit blocks and returns the real write result; on it, apply
        // returns true without waiting for the disk.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return edit.commit();
        }
        try {
            edit.apply();
            return true;
        } catch (Exception e) {
            // If apply throws, commit is used as the fallback.
            return edit.commit();
        }
    }

    public static void runPendingAnimationsSafely(RecyclerView.ItemAnimator itemAnimator) {
        try {
            itemAnimator.runPendingAnimations();
        } catch (NullPointerException e) {
            TraceLog.illegalTraceWithCause("AopHelper", "hookItemAnimator_runPendingAnimations", "", e);
        }
    }

    public static void startActivityTracked(Context context, Intent intent) {
        PreloadManager.getInstance().preload(intent);
        context.startActivity(intent);
    }

    public static byte[] getMacAddress(NetworkInterface networkInterface) throws SocketException {
        // Unauthorized calls get an empty array rather than null.
        if (ConfigKeys.userAuthorization.get()) {
            return networkInterface.getHardwareAddress();
        }
        return new byte[] {};
    }

}
