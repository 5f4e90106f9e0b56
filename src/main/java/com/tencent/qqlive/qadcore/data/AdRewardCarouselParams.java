package com.tencent.qqlive.qadcore.data;

import android.view.View;

/**
 * Asks the host to show a carousel tip view (for a duration in milliseconds), or to hide the tip it
 * showed before under the given id.
 */
public class AdRewardCarouselParams {

    private final boolean mShowTips;
    private final View mCarouselView;
    private final int mShowDuration;
    private final QAdShowTipsCallback mShowTipsCallback;
    private final String mTipsId;

    public AdRewardCarouselParams(View carouselView, int showDuration, QAdShowTipsCallback showTipsCallback) {
        mShowTips = true;
        mCarouselView = carouselView;
        mShowDuration = showDuration;
        mShowTipsCallback = showTipsCallback;
        mTipsId = "";
    }

    public AdRewardCarouselParams(String tipsId) {
        mShowTips = false;
        mCarouselView = null;
        mShowDuration = 0;
        mShowTipsCallback = null;
        mTipsId = tipsId;
    }

    public boolean isShowTips() {
        return mShowTips;
    }

    public View getCarouselView() {
        return mCarouselView;
    }

    public int getShowDuration() {
        return mShowDuration;
    }

    public QAdShowTipsCallback getShowTipsCallback() {
        return mShowTipsCallback;
    }

    public String getTipsId() {
        return mTipsId;
    }
}
