/*
 * Image-type concrete splash view that adds only its own log tag; every event and all full-screen
 * handling come from AbsQAdDrSplashView and its presenter.
 */
package com.tencent.qqlive.qadsplash.dynamic;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.dynamic.presenter.AbsDrSplashPresenter;

public class QAdDrSplashImageView extends AbsQAdDrSplashView {
    private static String TAG = "[SplashDR]" + "QDRAdSplashView";

    public QAdDrSplashImageView(@NonNull Context context, AbsDrSplashPresenter viewPresenter) {
        super(context, viewPresenter);
    }
}
