package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;
import com.tencent.qqlive.mediaad.view.anchor.maskview.QAdMaskBaseView;

/**
 * Creates the views an in-player ad is shown in: its video view and its mask view (either may
 * be null where the ad has none).
 */
public interface IQAdViewFactory {

    QAdBaseVideoView createQAdVideoView(Context context);

    QAdMaskBaseView createQAdMaskView(Context context);
}
