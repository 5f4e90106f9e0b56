/*
 * Sets up layout for ins-style regular ads, styles 12, 13 and 14 in size styles 1 to 4. It starts
 * from the parent's bottom and poster settings, hides the bottom texts and more button with zero
 * margins, turns the ins tag off on poster and mask end, and uses a bare top area.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedTopUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdMaskEndUiParams;

@LayoutConfigAnnotations({
        @SingleAdConfigAnnotation(
        adStyle = 12, uiSizeStyles = {1, 2, 3, 4}),
        @SingleAdConfigAnnotation(
        adStyle = 13, uiSizeStyles = {1, 2, 3, 4}),
        @SingleAdConfigAnnotation(
        adStyle = 14, uiSizeStyles = {1, 2, 3, 4})})
public class FeedInsStyleRegularLayoutConfig extends RegularLayoutConfig {

    public FeedInsStyleRegularLayoutConfig(Context context, int uiSizeType, int adFeedType, int adFeedDataType, int detailCellWidth, boolean isMyAdFragment) {
        super(context, uiSizeType, adFeedType, adFeedDataType, detailCellWidth, isMyAdFragment);
    }

    @Override
    public void initBottomUIParams() {
        super.initBottomUIParams();
        if (mQAdBottomUiParams != null) {
            mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());
            mQAdBottomUiParams.setTitleInVisible(true);
            mQAdBottomUiParams.setSubTitleInVisible(true);
            mQAdBottomUiParams.setMoreBtnInvisible(true);

            // All four margins are zeroed so the bottom area sits flush, whatever the parent
            // chose.
            mQAdBottomUiParams.setMarginTop(0);
            mQAdBottomUiParams.setMarginLeft(0);
            mQAdBottomUiParams.setMarginRight(0);
            mQAdBottomUiParams.setMarginBottom(0);
        }
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        if (mQAdPosterUiParams != null) {
            //不展示ins角标
            mQAdPosterUiParams.setHasInsTag(false);
        }

        //不展示ins角标
        if (mQAdMaskEndUiParams == null) {
            mQAdMaskEndUiParams = new QAdMaskEndUiParams();
        }
        // The mask-end object is set up during the poster step and created if absent, so the ins
        // tag is off even when no mask-end object existed before.
        mQAdMaskEndUiParams.setHasInsTag(false);
    }

    @Override
    public void initTopUIParams() {
        // Only size type and view position 1 are set; margins keep the values a new object has.
        mQAdTopUiParams = new QAdFeedTopUiParams();
        mQAdTopUiParams.setUiSizeType(getUiSizeType());
        mQAdTopUiParams.setAdFeedViewPostion(1);
    }
}
