package com.tencent.qqlive.toast;

/**
 * Shows toasts for ToastUtil; the host app sets it through ToastConfig.setToaster.
 */
public interface IToaster {

    void showToastLong(String message);

    void showToastShort(String message);

    void showToastLong(int messageId);

    void showToastShort(int messageId);
}
