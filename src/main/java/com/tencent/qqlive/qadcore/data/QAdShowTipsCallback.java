package com.tencent.qqlive.qadcore.data;

/**
 * Told when the host shows and hides a tip that an ad part asked for.
 */
public interface QAdShowTipsCallback {

    void onTipsShow();

    void onTipsHide();
}
