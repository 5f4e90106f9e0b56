/*
 * Video-type counterpart of the image splash view: a concrete subclass with its own log tag that
 * takes all behavior from AbsQAdDrSplashView unchanged.
 */
package com.tencent.qqlive.qadsplash.dynamic;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.dynamic.presenter.AbsDrSplashPresenter;

public class QAdDrSplashVideoView extends AbsQAdDrSplashView {
    private static String TAG = "QAdDrVideoSplashView";

    public QAdDrSplashVideoView(@NonNull Context context, AbsDrSplashPresenter viewPresenter) {
        super(context, viewPresenter);
    }
}
