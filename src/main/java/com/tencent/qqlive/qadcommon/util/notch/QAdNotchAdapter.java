package com.tencent.qqlive.qadcommon.util.notch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;

import com.tencent.qqlive.qadcommon.util.notch.item.BaseQAdNotch;
import com.tencent.qqlive.qadcommon.util.notch.item.INotchCallback;
import com.tencent.qqlive.qadcommon.util.notch.item.IQAdNotch;
import com.tencent.qqlive.qadcommon.util.notch.item.QAdHwNotch;
import com.tencent.qqlive.qadcommon.util.notch.item.QAdPNotch;
import com.tencent.qqlive.qadcommon.util.notch.item.QAdXmNotch;

/**
 * Picks the notch check for the context: the system's cutout API for an activity on Android P and
 * later, else the Huawei or Xiaomi vendor check; other devices have no notch.
 */
public class QAdNotchAdapter {

    private static IQAdNotch getNotch(Context context) {
        if (context == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && context instanceof Activity) {
            return new QAdPNotch((Activity) context);
        }
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            return new QAdHwNotch(context);
        }
        if (manufacturer.contains("xiaomi")) {
            return new QAdXmNotch(context);
        }
        return null;
    }

    public static boolean hasNotch(Context context) {
        IQAdNotch notch = getNotch(context);
        return notch != null && notch.hasNotch();
    }

    public static Rect getNotchRect(Context context) {
        IQAdNotch notch = getNotch(context);
        return notch == null ? null : notch.getNotchRect();
    }

    public static int[] getNotchSize(Context context) {
        IQAdNotch notch = getNotch(context);
        return notch == null ? null : notch.getNotchSize();
    }

    /**
     * Hands the height to keep clear at the top to the callback (0 without an open notch).
     */
    public static void getNotchSafeTop(Context context, INotchCallback<Integer> callback) {
        IQAdNotch notch = getNotch(context);
        if (notch == null) {
            BaseQAdNotch.onNotchCall(callback, BaseQAdNotch.INVALID_TOP);
            return;
        }
        notch.getNotchSafeTop(callback);
    }
}
