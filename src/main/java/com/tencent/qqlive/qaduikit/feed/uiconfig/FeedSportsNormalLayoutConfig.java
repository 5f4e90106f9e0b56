/*
 * Layout parameters for the sports feed ad registered under ad style 3000, built on
 * RegularLayoutConfig. Top, poster and feed sections start from the parent's values and then
 * adjust position, margins and corners, while the bottom and mask-end sections are built from new
 * objects without calling super. Poster and mask-end share the same 6 dp corner radius so the end
 * mask lines up with the rounded poster.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdMaskEndUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

@LayoutConfigAnnotations(
        @SingleAdConfigAnnotation(adStyle = 3000)
)
public class FeedSportsNormalLayoutConfig extends RegularLayoutConfig {

    /**
     * Public so other code can use the same root spacing: 18 dp above the feed item and 16 dp on
     * each side.
     */
    public final static int ROOT_UI_MARGIN_TOP = QAdUIUtils.dip2px(18);
    public final static int ROOT_UI_MARGIN_LEFT_AND_RIGHT= QAdUIUtils.dip2px(16);

    private final static int TOP_UI_MARGIN_BOTTOM = QAdUIUtils.dip2px(6);

    private final static int POSTER_UI_RADIUS = QAdUIUtils.dip2px(6);

    public FeedSportsNormalLayoutConfig(Context context, int uiSizeType, int adFeedType, int adFeedDataType, int listExposureStyle, boolean isSupportFullWindowContent) {
        super(context, uiSizeType, adFeedType, adFeedDataType, listExposureStyle, isSupportFullWindowContent);
    }

    @Override
    public void initTopUIParams() {
        super.initTopUIParams();
        mQAdTopUiParams.setAdFeedViewPostion(1);
        mQAdTopUiParams.setMarginBottom(TOP_UI_MARGIN_BOTTOM);
    }

    /**
     * Does not call super, so every bottom-section value comes from here: size type and feed type
     * are copied from this config, the bottom sits at feed view position 3 with no vertical
     * margins, a split value of 1 below the title, and the more button visible.
     */
    @Override
    public void initBottomUIParams() {
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());
        mQAdBottomUiParams.setAdFeedViewPostion(3);
        mQAdBottomUiParams.setMarginTop(0);
        mQAdBottomUiParams.setMarginBottom(0);
        mQAdBottomUiParams.setSplitTitleBelow(1);
        mQAdBottomUiParams.setMoreBtnInvisible(false);
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        mQAdPosterUiParams.setHasRoundCorner(true);
        mQAdPosterUiParams.setRoundRadius(POSTER_UI_RADIUS);
        // The play icon is shown only when the feed data type equals 2; any other value hides it.
        mQAdPosterUiParams.setHasPlayIcon(getAdFeedDataType() == 2);
    }

    @Override
    public void initFeedUIParams() {
        super.initFeedUIParams();
        mQAdFeedUiParams.setMarginLeft(ROOT_UI_MARGIN_LEFT_AND_RIGHT);
        mQAdFeedUiParams.setMarginRight(ROOT_UI_MARGIN_LEFT_AND_RIGHT);
        mQAdFeedUiParams.setMarginTop(ROOT_UI_MARGIN_TOP);
        mQAdFeedUiParams.setMarginBottom(0);
    }


    /**
     * Creates a new mask-end object without calling super, so only the rounded corner and radius
     * set here are present on it.
     */
    @Override
    public void initMaskEndUIParams() {
        mQAdMaskEndUiParams = new QAdMaskEndUiParams();
        mQAdMaskEndUiParams.setHasRoundCorner(true);
        mQAdMaskEndUiParams.setRoundRadius(POSTER_UI_RADIUS);
    }

}
