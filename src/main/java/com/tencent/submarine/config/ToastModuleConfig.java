/*
 * Installs a global toaster in ToastConfig. The toaster forwards long and short toasts, given as a
 * string or a resource id, to ToastHelper with the application context. Toast requests from the
 * toast module are therefore shown through the app's own helper once init() has run.
 */
package com.tencent.submarine.config;

import com.tencent.qqlive.toast.IToaster;
import com.tencent.qqlive.toast.ToastConfig;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;

public class ToastModuleConfig {

    public static void init() {
        ToastConfig.setToaster(new IToaster() {
            @Override
            public void showToastLong(String message) {
                ToastHelper.showLongToast(BasicApplication.getAppContext(), message);
            }

            @Override
            public void showToastShort(String message) {
                ToastHelper.showShortToast(BasicApplication.getAppContext(), message);
            }

            @Override
            public void showToastLong(int messageId) {
                ToastHelper.showLongToast(BasicApplication.getAppContext(), messageId);
            }

            @Override
            public void showToastShort(int messageId) {
                ToastHelper.showShortToast(BasicApplication.getAppContext(), messageId);
            }
        });
    }

}
