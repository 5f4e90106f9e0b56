/*
 * Creates the ad video view for a given Context on request.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;

public interface AdViewFactory {
    QAdBaseVideoView createVideoView(Context context);
}
