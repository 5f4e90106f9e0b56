/*
 * Handles exposure work for video feed ads on top of QAdDrFeedBaseController. The exposure type
 * can come from the video poster. A valid exposure only preloads the video-native page.
 */
package com.tencent.qqlive.qadfeed.controller.dynamic;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdExposureType;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadcore.videonative.VNPreloadManager;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * Feed流广告Controller，负责处理Feed流广告Video广告的点击、曝光逻辑<br/>
 */
public class QAdDrFeedVideoController extends QAdDrFeedBaseController {
    private static final String TAG = "QAdDrFeedImageController";

    public QAdDrFeedVideoController(Context context, View contentView) {
        super(context, contentView);
    }

    /**
     * Only delegates to the base class and returns its result, so the base class alone decides
     * whether binding succeeds.
     */
    @Override
    public boolean bindAdData(@NonNull AdFeedInfo adFeedInfo, int adFeedStyleType) {
        boolean bindSuccess = super.bindAdData(adFeedInfo, adFeedStyleType);
        return bindSuccess;
    }

    /**
     * Uses the video poster's exposure type when a poster is set, so a video ad can ask for a type
     * other than normal. Without a poster it falls back to normal.
     */
    @Override
    public AdExposureType getExposureType() {
        if(mAdFeedVideoPoster != null){
            return mAdFeedVideoPoster.exposure_type;
        }
        return AdExposureType.AD_EXPOSURE_TYPE_NORMAL;
    }

    /**
     * Unlike the poster controller, no web page is preloaded here. Only the video-native page is
     * preloaded, and only when both the order and a poster action exist.
     */
    @Override
    public void handlerValidExposure() {
        QAdLog.i(TAG, "handlerValidExposure");
        //videoNative预加载
        if (mAdOrderItem != null && mAdActionMap != null && mAdActionMap.get(AdActionField.AD_ACTION_FIELD_POSTER) != null) {
            QAdLog.i(TAG, "start preload vn page");
            VNPreloadManager.getInstance().preload(mAdOrderItem.order_id, mAdActionMap.get(AdActionField.AD_ACTION_FIELD_POSTER));
        }
    }

}
