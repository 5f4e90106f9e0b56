/*
 * Bundles the parts that make up one feed ad card, each held in a public field that callers read
 * and may reassign directly. The constructors fill the first five or six parts, or eight parts
 * including feedback and background. The video and light-interaction parts are only ever filled
 * later through their setters. The expanded state of the dynamic card is not stored here but
 * forwarded to the bottom part, so it exists only while mBottomItem is non-null.
 */
package com.tencent.qqlive.qaduikit.feed.model;

import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.AdFeedLightInteractionItem;

public class QAdFeedDataInfo implements IQAdItem {
    public QAdTitleItem mTitleItem;
    public QAdPosterItem mPosterItem;
    public QAdBottomItem mBottomItem;
    public QAdRemarktingItem mRemarktingItem;
    public QAdFeedProperty mFeedPropertyItem;
    public QAdPendantItem mPendantItem;
    public QAdFeedbackItem mFeedbackItem;
    public QAdFeedBackgroundItem mBackgroundItem;
    public QAdVideoItem mFeedVideoItem;

    /**
     * No constructor sets this; it stays null until setLightInteractionItem is called, so readers
     * must handle null.
     */
    @Nullable
    public AdFeedLightInteractionItem mLightInteractionItem;

    public QAdFeedDataInfo(QAdTitleItem titleItem,
                           QAdPosterItem posterItem,
                           QAdBottomItem bottomItem,
                           QAdRemarktingItem remarktingItem,
                           QAdFeedProperty feedPropertyItem) {

        // Passes null for the pendant, and mFeedbackItem and mBackgroundItem are left null as
        // well.
        this(titleItem, posterItem, bottomItem, remarktingItem, feedPropertyItem, null);
    }

    public QAdFeedDataInfo(QAdTitleItem titleItem,
                           QAdPosterItem posterItem,
                           QAdBottomItem bottomItem,
                           QAdRemarktingItem remarktingItem,
                           QAdFeedProperty feedPropertyItem,
                           QAdPendantItem pendantItem) {
        this.mTitleItem = titleItem;
        this.mPosterItem = posterItem;
        this.mBottomItem = bottomItem;
        this.mRemarktingItem = remarktingItem;
        this.mFeedPropertyItem = feedPropertyItem;
        this.mPendantItem = pendantItem;
    }

    /**
     * The only constructor that fills mFeedbackItem and mBackgroundItem; it assigns every field
     * itself rather than chaining to the six-argument one.
     */
    public QAdFeedDataInfo(QAdTitleItem titleItem,
                           QAdPosterItem posterItem,
                           QAdBottomItem bottomItem,
                           QAdRemarktingItem remarktingItem,
                           QAdFeedProperty feedPropertyItem,
                           QAdPendantItem pendantItem,
                           QAdFeedbackItem feedbackItem,
                           QAdFeedBackgroundItem backgroundItem) {
        this.mTitleItem = titleItem;
        this.mPosterItem = posterItem;
        this.mBottomItem = bottomItem;
        this.mRemarktingItem = remarktingItem;
        this.mFeedPropertyItem = feedPropertyItem;
        this.mPendantItem = pendantItem;
        this.mFeedbackItem = feedbackItem;
        this.mBackgroundItem = backgroundItem;
    }

    /**
     * With no bottom part the card reads as collapsed, so callers get false rather than a null
     * dereference.
     */
    public boolean isDynamicCardExpanded() {
        if (mBottomItem != null) {
            return mBottomItem.isDynamicCardExpanded();
        }
        return false;
    }

    /**
     * Dropped silently when mBottomItem is null; replacing mBottomItem later also loses the state
     * set here.
     */
    public void setDynamicCardExpanded(boolean expanded) {
        if (mBottomItem != null) {
            mBottomItem.setDynamicCardExpanded(expanded);
        }
    }

    public void setFeedVideoItem(QAdVideoItem feedVideoItem) {
        mFeedVideoItem = feedVideoItem;
    }

    public void setLightInteractionItem(@Nullable AdFeedLightInteractionItem item) {
        mLightInteractionItem = item;
    }
}
