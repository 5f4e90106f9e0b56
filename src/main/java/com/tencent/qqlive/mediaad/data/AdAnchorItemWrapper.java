/*
 * Keeps a fixed anchor item next to mutable values that the business layer fills in. The three
 * constructors chain, so each later one adds one more value, and anything not passed stays null.
 * The remaining fields start as false, null or 0 and change only through their setters.
 */
package com.tencent.qqlive.mediaad.data;

import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.InsideVideoSkipAdInfo;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;

/**
 * An anchor (mid-roll) ad item with the data the business layer hands on with it.
 */
public class AdAnchorItemWrapper {
    private final AdAnchorItem mAnchorItem;
    /**
     * Null when the wrapper is built with the one-argument constructor.
     */
    private VideoFunnelInfo mAnchorFunnelInfo;
    private InsideVideoSkipAdInfo mSkipAdInfo;
    /**
     * Changed only through setHasPolled; this class never sets it on its own.
     */
    private boolean mHasPolled;
    private boolean mIsPortraitEpisode;
    private String mWatchAdCompleteToast;
    /**
     * Stays 0 until setFrom is called; the meaning of each value is up to the callers.
     */
    private int mFrom;
    /**
     * Read back through needCancelMidPlayCountDown rather than a getter named after the field.
     */
    private boolean mCancelMidPlayCountDown;

    public AdAnchorItemWrapper(AdAnchorItem anchorItem) {
        mAnchorItem = anchorItem;
    }

    public AdAnchorItemWrapper(AdAnchorItem anchorItem, VideoFunnelInfo funnelInfo) {
        // Chaining assigns the final mAnchorItem in one place, as Java requires exactly once on
        // each constructor path.
        this(anchorItem);
        mAnchorFunnelInfo = funnelInfo;
    }

    public AdAnchorItemWrapper(AdAnchorItem anchorItem, VideoFunnelInfo funnelInfo, InsideVideoSkipAdInfo skipAdInfo) {
        this(anchorItem, funnelInfo);
        mSkipAdInfo = skipAdInfo;
    }

    public AdAnchorItem getAnchorItem() {
        return mAnchorItem;
    }

    public VideoFunnelInfo getAnchorFunnelInfo() {
        return mAnchorFunnelInfo;
    }

    public InsideVideoSkipAdInfo getSkipAdInfo() {
        return mSkipAdInfo;
    }

    public boolean hasPolled() {
        return mHasPolled;
    }

    public void setHasPolled(boolean hasPolled) {
        mHasPolled = hasPolled;
    }

    public boolean isPortraitEpisode() {
        return mIsPortraitEpisode;
    }

    public void setIsPortraitEpisode(boolean isPortraitEpisode) {
        mIsPortraitEpisode = isPortraitEpisode;
    }

    public String getWatchAdCompleteToast() {
        return mWatchAdCompleteToast;
    }

    public void setWatchAdCompleteToast(String watchAdCompleteToast) {
        mWatchAdCompleteToast = watchAdCompleteToast;
    }

    public int getFrom() {
        return mFrom;
    }

    public void setFrom(int from) {
        mFrom = from;
    }

    public boolean needCancelMidPlayCountDown() {
        return mCancelMidPlayCountDown;
    }

    public void setCancelMidPlayCountDown(boolean cancelMidPlayCountDown) {
        mCancelMidPlayCountDown = cancelMidPlayCountDown;
    }
}
