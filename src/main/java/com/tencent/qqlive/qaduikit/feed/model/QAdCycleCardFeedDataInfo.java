/*
 * Extends QAdFeedDataInfo with an inner card poster, its report params and the card's position.
 */
package com.tencent.qqlive.qaduikit.feed.model;

import com.tencent.qqlive.protocol.pb.AdFeedCycleCardPoster;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;

/**
 * 轮播卡数据模型
 */
public class QAdCycleCardFeedDataInfo extends QAdFeedDataInfo {
    /**
     * Zero until setCycleCardPosition is called.
     */
    private int mCycleCardPosition;
    //内层card及其上报信息
    public QAdVrReportParams mQAdVrReportParams;
    public AdFeedCycleCardPoster mAdFeedCycleCardPoster;

    public QAdCycleCardFeedDataInfo(QAdFeedDataInfo qAdFeedDataInfo) {
        // Copies only the five parts passed to the parent constructor; position, poster and report
        // params start at defaults and must be set separately.
        super(qAdFeedDataInfo.mTitleItem, qAdFeedDataInfo.mPosterItem, qAdFeedDataInfo.mBottomItem, qAdFeedDataInfo.mRemarktingItem, qAdFeedDataInfo.mFeedPropertyItem);
    }

    public QAdCycleCardFeedDataInfo() {
        // All parent parts are null here.
        super(null, null, null, null, null);
    }

    public AdFeedCycleCardPoster getAdFeedCycleCardPoster() {
        return mAdFeedCycleCardPoster;
    }

    public int getCycleCardPosition() {
        return mCycleCardPosition;
    }

    public QAdVrReportParams getQAdVrReportParams() {
        return mQAdVrReportParams;
    }

    public void setAdFeedCycleCardPoster(AdFeedCycleCardPoster adFeedCycleCardPoster) {
        mAdFeedCycleCardPoster = adFeedCycleCardPoster;
    }

    public void setCycleCardPosition(int cycleCardPosition) {
        mCycleCardPosition = cycleCardPosition;
    }

    public void setQAdVrReportParams(QAdVrReportParams QAdVrReportParams) {
        mQAdVrReportParams = QAdVrReportParams;
    }

}
