package com.tencent.qqlive.moduleupdate;

/**
 * Told how one module update ended: onSuccess, or onFailed with the step's error code.
 */
public interface UpdateCallback {
    void onSuccess();

    void onFailed(int errorCode);
}
