package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.qadcore.event.IEventHandler;

/**
 * Report controller for ad type 16. The start report goes only through the DP3 path with the extra
 * map.
 */
public class QAdVideoInReportController extends QAdVideoInsertReportController {

    public QAdVideoInReportController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
    }

    @Override
    public void doReportStartAd() {
        doDp3reportStartAd(mDp3ReportWrapper, getExtraMap());
    }

    @Override
    public int getAdType() {
        return 16;
    }

    @Override
    public boolean checkPlayerVisible() {
        // The local copy keeps the null check and isShown on the same reference.
        ViewGroup playerView = mPlayerView;
        return playerView != null && playerView.isShown();
    }
}
