/*
 * Base for per-order video play reports: the constructor copies the order id and reporting data
 * out of an AdFocusOrderInfo. Subclasses turn state and progress updates into reports built from
 * those fields.
 */
package com.tencent.qqlive.qadfocus.report;

import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdRangeReport;
import com.tencent.qqlive.ona.protocol.jce.AdReport;

import java.util.ArrayList;

/**
 * @desc 视频广告播放上报的基类
 */
public abstract class FocusBaseVideoAdPlayReport {

    /**
     * Taken from orderInfo.adId; the GP report sends it as the order id of its wisdom reports.
     */
    public String mOderId;
    public AdReport mAdPlayReport;
    public String mAdReportKey;
    public String mAdReportParams;
    public ArrayList<AdRangeReport> mAdRangeReportArrayList;
    public String mAdId;
    public String mAdPos;

    public FocusBaseVideoAdPlayReport(AdFocusOrderInfo orderInfo) {
        if (orderInfo != null) {
            AdInSideVideoExposureItem exposureItem = orderInfo.exposureItem;
            // With a null order or exposureItem every field stays null, so subclasses build their
            // reports from null values.
            if (exposureItem != null) {
                mOderId = orderInfo.adId;
                mAdPlayReport = exposureItem.playbackReport;
                mAdReportKey = exposureItem.adReportKey;
                mAdReportParams = exposureItem.adReportParams;
                mAdRangeReportArrayList = exposureItem.rangeReportList;
                AdInSideExtraReportItem extraReport = orderInfo.extraReportItem;
                // A missing extra-report item or position item yields an empty string instead of
                // null.
                mAdId = extraReport != null ? extraReport.adid : "";
                AdPositionItem adPositionItem = orderInfo.positionItem;
                mAdPos = adPositionItem != null ? adPositionItem.adSpace : "";
            }
        }
    }

    /**
     * 播放状态的更新
     */
    public abstract void onUpdatePlayState(FocusAdPlayerEvent mSplitPagePlayerEvent);

    /**
     * 播放进度的更新
     *
     * @param progress 当前播放的进度
     */
    public abstract void onUpdatePlayProgress(int progress);

}
