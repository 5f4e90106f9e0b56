/*
 * Shows ad toasts from text. Each call reads the host's implementation from QAdToastConfig at call
 * time and falls back to the system Toast when none is set.
 */
package com.tencent.qqlive.qadcore.qadtoast;

import android.content.Context;
import android.widget.Toast;

import com.tencent.qqlive.utils.ContextUtils;

/**
 * 广告侧弹 toast：优先交给宿主设置的实现，没有时用系统 Toast。
 */
public class QAdToastUtil {

    public static void showToastShort(String text) {
        IQAdToast toast = QAdToastConfig.getQAdToast();
        if (toast != null) {
            toast.showToastShort(text);
        } else {
            showSystemToast(text, Toast.LENGTH_SHORT);
        }
    }

    public static void showToastLong(String text) {
        IQAdToast toast = QAdToastConfig.getQAdToast();
        if (toast != null) {
            toast.showToastLong(text);
        } else {
            showSystemToast(text, Toast.LENGTH_LONG);
        }
    }

    private static void showSystemToast(String text, int duration) {
        Context context = ContextUtils.getAppContext();
        // With no app context, or with null text, the fallback shows nothing; the host path
        // receives null text unchanged.
        if (context != null && text != null) {
            Toast.makeText(context, text, duration).show();
        }
    }
}
