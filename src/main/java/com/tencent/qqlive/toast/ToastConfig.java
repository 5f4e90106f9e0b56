/*
 * Holds the one process-wide IToaster that ToastUtil forwards to; it may be null, and setToaster
 * replaces it.
 */
package com.tencent.qqlive.toast;

import androidx.annotation.Nullable;

/**
 * 用于配置全局的Toaster
 */
public class ToastConfig {

    @Nullable
    private static IToaster sToaster;

    @Nullable
    public static IToaster getToaster() {
        return sToaster;
    }

    public static void setToaster(@Nullable IToaster toaster) {
        ToastConfig.sToaster = toaster;
    }
}
