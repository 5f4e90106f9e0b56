/*
 * Forwards text or resource-id toasts, long or short, to the IToaster held by ToastConfig. Each
 * method reads the toaster at call time and drops the message when none is set. Calls made before
 * setToaster, or after it is set to null, therefore show nothing.
 */
package com.tencent.qqlive.toast;

/**
 * Toast封装提供
 *
 */
public class ToastUtil {
    public static void showToastLong(String text) {
        IToaster toaster = ToastConfig.getToaster();
        if (toaster == null) {
            return;
        }
        toaster.showToastLong(text);
    }

    public static void showToastShort(String text) {
        IToaster toaster = ToastConfig.getToaster();
        if (toaster == null) {
            return;
        }
        toaster.showToastShort(text);
    }

    public static void showToastLong(int textId) {
        IToaster toaster = ToastConfig.getToaster();
        if (toaster == null) {
            return;
        }
        toaster.showToastLong(textId);
    }

    public static void showToastShort(int textId) {
        IToaster toaster = ToastConfig.getToaster();
        if (toaster == null) {
            return;
        }
        toaster.showToastShort(textId);
    }
}
