/*
 * Treats the anchor point itself as the ad: loading succeeds whenever the anchor item has a point
 * item. It has no exposure windows and sends no start or exposure reports, so only the base range
 * events and close notification take effect. Its ad type is fixed at 19, its order id is the
 * point's anchorId, and it counts as visible while the player view is shown.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcore.event.IEventHandler;

import java.util.ArrayList;

public class QAdVideoStreamNestedController extends QAdVideoInsertController {

    /**
     * Set by handlerAdResponse; getOrderId returns null until then.
     */
    private AdAnchorPointItem pointItem;

    public QAdVideoStreamNestedController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
    }

    @Override
    public boolean checkPlayerVisible() {
        return mPlayerView != null && mPlayerView.isShown();
    }

    @Override
    public void doExposureReport(AdReport adExposeReportItem) {
    }

    @Override
    public int getAdType() {
        return 19;
    }

    @Override
    public String getOrderId() {
        if (pointItem != null) {
            return pointItem.anchorId;
        }
        return null;
    }

    @Override
    public boolean handlerAdRangeReportInfos() {
        // An empty list lets doCheckExposureRange run each in-range tick without reporting
        // anything.
        mAdRangeReportInfos = new ArrayList<>(0);
        return true;
    }

    @Override
    public boolean handlerAdResponse(AdAnchorItem anchorItem) {
        pointItem = anchorItem.pointItem;
        // A missing point item fails the load, so the base never reads range bounds from a null
        // point.
        return pointItem != null;
    }

    @Override
    public void doReportStartAd() {

    }


    @Override
    public boolean shouldHideWholeSuperCorner() {
        return true;

    }


}
