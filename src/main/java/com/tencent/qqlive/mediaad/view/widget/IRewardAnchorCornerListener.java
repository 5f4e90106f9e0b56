package com.tencent.qqlive.mediaad.view.widget;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * What the reward corner views tell their controller: shown, hidden, clicks, and the countdown
 * that hides an untouched corner.
 */
public interface IRewardAnchorCornerListener {

    void onShow();

    void onHide();

    void onPosterClick(@NonNull View view);

    void onCloseClick(@NonNull View view);

    void startHideCountDown(long duration);

    void removeHideCountDown();
}
