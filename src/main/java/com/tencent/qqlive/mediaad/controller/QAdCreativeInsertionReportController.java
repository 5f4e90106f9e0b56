/*
 * Reports a creative-insertion ad (type 14), inheriting the video insert reporter but treating the
 * player as always visible and reporting start without extra data.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

import com.tencent.qqlive.qadcore.event.IEventHandler;

public class QAdCreativeInsertionReportController extends QAdVideoInsertReportController {

    public QAdCreativeInsertionReportController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
    }

    @Override
    public int getAdType() {
        return 14;
    }

    @Override
    public boolean checkPlayerVisible() {
        return true;
    }

    @Override
    public void doReportStartAd() {
        doDp3reportStartAd(mDp3ReportWrapper, null);
    }
}
