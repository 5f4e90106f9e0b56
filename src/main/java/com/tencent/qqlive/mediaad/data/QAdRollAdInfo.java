package com.tencent.qqlive.mediaad.data;

/**
 * What a roll ad tells the player when it shows ("ON_ROLL_AD_SHOW"): the order, the total play
 * time of the ads, the time after which the ad may be skipped, the index of the current ad and
 * whether it is a TrueView ad.
 */
public class QAdRollAdInfo {

    private final String mOrderId;
    private final long mAdTotalDuration;
    private final long mSkipAdDuration;
    private final int mCurAdIndex;
    private final boolean mIsCurAdTrueView;

    public QAdRollAdInfo(String orderId, long adTotalDuration, long skipAdDuration, int curAdIndex,
                         boolean isCurAdTrueView) {
        mOrderId = orderId;
        mAdTotalDuration = adTotalDuration;
        mSkipAdDuration = skipAdDuration;
        mCurAdIndex = curAdIndex;
        mIsCurAdTrueView = isCurAdTrueView;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public long getAdTotalDuration() {
        return mAdTotalDuration;
    }

    public long getSkipAdDuration() {
        return mSkipAdDuration;
    }

    public int getCurAdIndex() {
        return mCurAdIndex;
    }

    public boolean isCurAdTrueView() {
        return mIsCurAdTrueView;
    }
}
