/*
 * Builds the layout parameters for the ad style 46 poster card, whose poster is 20 wide by 7 high.
 * Each override first lets RegularLayoutConfig fill its params object. Then, only if that object
 * is non-null, it adjusts it by mAdFeedScene: the user-center scene, the user-center download
 * page, or any other scene. The feed padding and the poster margin use the same dimension key in
 * each scene ("WF" on the download page, "WF2" elsewhere), so the poster spans the cell width
 * minus the horizontal padding.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * @desc 20:7 海报样式布局
 */
@LayoutConfigAnnotations(
        @SingleAdConfigAnnotation(adStyle = 46)
)
public class FeedOutRollTwentyToSevenLayoutConfig extends RegularLayoutConfig {


    public FeedOutRollTwentyToSevenLayoutConfig(Context context, int adFeedType, int uiSizeType, int cellWidth, int cellHeight, boolean isFullWidth) {
        super(context, adFeedType, uiSizeType, cellWidth, cellHeight, isFullWidth);
    }

    /**
     * Moves the bottom area to view position 0 and keeps every other value from the base class.
     */
    @Override
    public void initBottomUIParams() {
        super.initBottomUIParams();
        if (mQAdBottomUiParams != null) {
            mQAdBottomUiParams.setAdFeedViewPostion(0);
        }
    }

    @Override
    public void initFeedUIParams() {
        super.initFeedUIParams();
        if (mQAdFeedUiParams != null) {
            // In the user center the card gets a 12dp top margin, no bottom margin and no vertical
            // padding, so only the WF2 side padding remains.
            if (mAdFeedScene == AdFeedScene.AD_FEED_USER_CENTER) {
                mQAdFeedUiParams.setMarginTop(QAdUIUtils.dip2px(12));
                mQAdFeedUiParams.setMarginBottom(0);
                mQAdFeedUiParams.setPaddingTop(0);
                mQAdFeedUiParams.setPaddingBottom(0);
                mQAdFeedUiParams.setPaddingLeft(QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType()));
                mQAdFeedUiParams.setPaddingRight(QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType()));
            } else if (mAdFeedScene == AdFeedScene.AD_FEED_USER_CENTER_DOWNLOAD_PAGE) {
                // The download page keeps the bottom margin the base set, and pads the bottom and
                // both sides with WF instead of WF2.
                mQAdFeedUiParams.setMarginTop(0);
                mQAdFeedUiParams.setPaddingTop(0);
                mQAdFeedUiParams.setPaddingBottom(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
                mQAdFeedUiParams.setPaddingLeft(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
                mQAdFeedUiParams.setPaddingRight(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
            } else {
                // Every other scene gets 11dp of padding on top, 12dp below and WF2 on the sides.
                mQAdFeedUiParams.setPaddingTop(QAdUIUtils.dip2px(11));
                mQAdFeedUiParams.setPaddingBottom(QAdUIUtils.dip2px(12));
                mQAdFeedUiParams.setPaddingLeft(QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType()));
                mQAdFeedUiParams.setPaddingRight(QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType()));
            }
        }
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        if (mQAdPosterUiParams != null) {
            mQAdPosterUiParams.setMarginTop(0);
            mQAdPosterUiParams.setMarginBottom(0);
            int marginPx;
            if (mAdFeedScene == AdFeedScene.AD_FEED_USER_CENTER_DOWNLOAD_PAGE) {
                marginPx = QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType());
            } else {
                marginPx = QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType());
            }
            // The side margin is subtracted twice, once for each side. The height is the width
            // times 0.35 (7/20), truncated by the int cast. Example: a 1080px cell with a 48px
            // margin gives a poster 984px wide and (int)344.4 = 344px high.
            int posterWidth = getCellWidth() - marginPx - marginPx;
            // 高宽比 7:20
            mQAdPosterUiParams.setHeight((int)(posterWidth*0.35));
            mQAdPosterUiParams.setWidth(posterWidth);
            // Corners are rounded only when the feed type is 46, but the radius below is set
            // either way.
            mQAdPosterUiParams.setHasRoundCorner(getAdFeedType() == 46);
            // Both user-center scenes use a 12dp radius; all other scenes use 8dp.
            if (mAdFeedScene == AdFeedScene.AD_FEED_USER_CENTER || mAdFeedScene == AdFeedScene.AD_FEED_USER_CENTER_DOWNLOAD_PAGE) {
                mQAdPosterUiParams.setRoundRadius(QAdUIUtils.dip2px(12));
            } else {
                mQAdPosterUiParams.setRoundRadius(QAdUIUtils.dip2px(8));
            }
            // Only on the download page does the poster switch to mask title type 2 and drop its
            // play icon.
            if (mAdFeedScene == AdFeedScene.AD_FEED_USER_CENTER_DOWNLOAD_PAGE) {
                mQAdPosterUiParams.setMaskTitleType(2);
                mQAdPosterUiParams.setHasPlayIcon(false);
            }
        }
    }

    /**
     * The top area also goes to view position 0.
     */
    @Override
    public void initTopUIParams() {
        super.initTopUIParams();
        if (mQAdTopUiParams != null) {
            mQAdTopUiParams.setAdFeedViewPostion(0);
        }
    }
}
