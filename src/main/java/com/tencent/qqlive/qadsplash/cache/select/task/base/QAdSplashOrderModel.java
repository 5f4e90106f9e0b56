/*
 * Holds the inputs and findings that the order selection tasks share during one selection run.
 * Launch type, select source, network availability and whether the first order was already shown
 * today are fixed when the model is built. The today index, online response and no-cache flag
 * change through setters. Local tasks store fallback orders here, and the getters expose them to
 * other steps.
 */
package com.tencent.qqlive.qadsplash.cache.select.task.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadIndex;
import com.tencent.qqlive.ona.protocol.jce.SplashAdRealtimePollResponse;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.data.QADOrderHolder;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdSplashOrderModel {

    private static final String TAG = "QAdSplashOrderModel";
    private final int mLaunchType;
    private final int mSelectSource;
    /**
     * Both flags are read once in the constructor, so a network change during selection is not
     * reflected.
     */
    private final boolean mIsNetworkAvailable;
    private final boolean mIsTodayShownFirstBrush;
    @Nullable
    private SplashAdPreloadIndex mTodayIndex;
    @Nullable
    private SplashAdRealtimePollResponse mOnlineResponse;

    /**
     * Starts true and changes only through setNoCache.
     */
    private boolean mNoCache = true;

    /**
     * The two first-local fields are write-once, because their setters ignore later values. For
     * example, if two tasks each record an empty order, only the one recorded first is kept.
     */
    private QADOrderHolder mFirstLocalEmptyOrder;
    private QADOrderHolder mFirstLocalIntraRealOrder;
    /**
     * Unlike the two fields above, every setter call overwrites this one, including a call with
     * null.
     */
    private QADOrderHolder mHoldFirstBrushOrder;

    /**
     * Reads network state and the shown-today flag synchronously at this point, then logs all four
     * fixed inputs.
     */
    public QAdSplashOrderModel(int launchType, int selectSource) {
        mLaunchType = launchType;
        mSelectSource = selectSource;
        mIsNetworkAvailable = AdCoreSystemUtil.isNetworkAvailable();
        mIsTodayShownFirstBrush = OrderUtils.firstOrderShown();
        QAdLog.i(TAG, "mLaunchType:" + mLaunchType + ", mSelectSource:" + mSelectSource + ", mIsNetworkAvailable:"
                + mIsNetworkAvailable + ", mIsTodayShownFirstBrush:" + mIsTodayShownFirstBrush);

    }

    @Nullable
    public QADOrderHolder getFirstLocalEmptyOrder() {
        return mFirstLocalEmptyOrder;
    }

    @Nullable
    public QADOrderHolder getFirstLocalIntraRealOrder() {
        return mFirstLocalIntraRealOrder;
    }

    public QADOrderHolder getHoldFirstBrushOrder() {
        return mHoldFirstBrushOrder;
    }

    public int getLaunchType() {
        return mLaunchType;
    }

    @Nullable
    public SplashAdRealtimePollResponse getOnlineResponse() {
        return mOnlineResponse;
    }

    public int getSelectSource() {
        return mSelectSource;
    }

    @Nullable
    public SplashAdPreloadIndex getTodayIndex() {
        return mTodayIndex;
    }

    public boolean isNetworkAvailable() {
        return mIsNetworkAvailable;
    }

    public boolean isNoCache() {
        return mNoCache;
    }

    public boolean isTodayShownFirstBrush() {
        return mIsTodayShownFirstBrush;
    }

    /**
     * Stores the holder only while the field is still null; later calls do nothing once a value is
     * stored.
     */
    public void setFirstLocalEmptyOrder(@NonNull QADOrderHolder firstLocalEmptyOrder) {
        if (mFirstLocalEmptyOrder == null) {
            mFirstLocalEmptyOrder = firstLocalEmptyOrder;
        }
    }

    public void setFirstLocalIntraRealOrder(@NonNull QADOrderHolder firstLocalIntraRealOrder) {
        if (mFirstLocalIntraRealOrder == null) {
            mFirstLocalIntraRealOrder = firstLocalIntraRealOrder;
        }
    }

    /**
     * Plain overwrite with no first-wins guard.
     */
    public void setHoldFirstBrushOrder(QADOrderHolder holdFirstBrushOrder) {
        mHoldFirstBrushOrder = holdFirstBrushOrder;
    }

    public void setNoCache(boolean noCache) {
        mNoCache = noCache;
    }

    public void setOnlineResponse(@Nullable SplashAdRealtimePollResponse onlineResponse) {
        mOnlineResponse = onlineResponse;
    }

    public void setTodayIndex(@Nullable SplashAdPreloadIndex todayIndex) {
        mTodayIndex = todayIndex;
    }
}
