/*
 * Lays out the recommend-card ad styles as a poster joined to a bottom bar, and splits the corner
 * rounding between the two so they read as one rounded card. init picks the corner radius from
 * params and then delegates to the base class. The poster, bottom-bar and mask-end overrides then
 * apply POSTER_RADIUS to either the upper or the lower corners. Feed types 36 and 37 flip the
 * split: the bottom bar takes the upper corners, and the poster and mask end take the lower ones.
 * Every other type does the reverse.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdMaskEndUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * @Desc 定义推荐卡样式的布局
 */
@LayoutConfigAnnotations(value = {
        @SingleAdConfigAnnotation(adStyle = 25),
        @SingleAdConfigAnnotation(adStyle = 26),
        @SingleAdConfigAnnotation(adStyle = 32),
        @SingleAdConfigAnnotation(adStyle = 58),
        @SingleAdConfigAnnotation(adStyle = 33),
        @SingleAdConfigAnnotation(adStyle = 59),
        @SingleAdConfigAnnotation(adStyle = 35),
        @SingleAdConfigAnnotation(adStyle = 34),
        @SingleAdConfigAnnotation(adStyle = 36),
        @SingleAdConfigAnnotation(adStyle = 37),
        @SingleAdConfigAnnotation(adStyle = 38),
        @SingleAdConfigAnnotation(adStyle = 39),
        @SingleAdConfigAnnotation(adStyle = 47)
})
public class FeedRecommendCardRegularLayoutConfig extends RegularLayoutConfig {

    // These pixel margins are computed once, when the class loads.
    private static final int MARGIN_0 = QAdUIUtils.dip2px(0);
    private static final int MARGIN_12 = QAdUIUtils.dip2px(12);
    // 封面圆角
    public static int POSTER_RADIUS = QAdUIUtils.dip2px(8);


    public FeedRecommendCardRegularLayoutConfig(Context context, int adFeedType, int uiSizeType, int cellWidth, int cellHeight, boolean isFullWidth) {
        super(context, adFeedType, uiSizeType, cellWidth, cellHeight, isFullWidth);
    }

    @Override
    public void init(AdConfigLayoutParams params) {

        // POSTER_RADIUS is static, so this write changes the value for every instance. It happens
        // before super.init(params), so code reached from there reads the radius chosen for these
        // params. Null params count as non-9.0 and give 8dp.
        if (params != null && params.isNineVersion()) {
            POSTER_RADIUS = QAdUIUtils.dip2px(12);
        } else {
            POSTER_RADIUS = QAdUIUtils.dip2px(8);
        }
        super.init(params);
    }


    @Override
    public void initBottomUIParams() {

        super.initBottomUIParams();
        if (mQAdBottomUiParams == null) {
            return;
        }

        // The more button is always hidden. The bar rounds only the corners that lie on the outer
        // edge of the card.
        mQAdBottomUiParams.setMoreBtnInvisible(true);
        mQAdBottomUiParams.setHasRoundCorner(true);
        if (getAdFeedType() == 36 || getAdFeedType() == 37) {
            mQAdBottomUiParams.setAdFeedViewPostion(1);
            mQAdBottomUiParams.setUpperLeftRadius(POSTER_RADIUS);
            mQAdBottomUiParams.setUpperRightRadius(POSTER_RADIUS);
        } else {
            mQAdBottomUiParams.setAdFeedViewPostion(3);
            mQAdBottomUiParams.setBottomLeftRadius(POSTER_RADIUS);
            mQAdBottomUiParams.setBottomRightRadius(POSTER_RADIUS);
        }

        // This spacing is the same for every type: 7dp above, 12dp below and 2dp under the title.
        mQAdBottomUiParams.setMarginTop(QAdUIUtils.dip2px(7));
        mQAdBottomUiParams.setMarginBottom(MARGIN_12);
        mQAdBottomUiParams.setSplitTitleBelow(QAdUIUtils.dip2px(2));
    }

    @Override
    public void initFeedUIParams() {
        super.initFeedUIParams();
        if (mQAdFeedUiParams != null) {
            // The feed params record the ad type and take 16dp side margins, 12dp below and none
            // above.
            mQAdFeedUiParams.setAdFeedStyle(getAdFeedType());
            mQAdFeedUiParams.setMarginLeft(QAdUIUtils.dip2px(16));
            mQAdFeedUiParams.setMarginRight(QAdUIUtils.dip2px(16));
            mQAdFeedUiParams.setMarginBottom(QAdUIUtils.dip2px(12));
            mQAdFeedUiParams.setMarginTop(0);
        }
    }

    @Override
    public void initMaskEndUIParams() {
        // Builds a fresh object without calling the base, so nothing from the base version carries
        // over. Its rounded corners match the poster's corners for the same feed type.
        mQAdMaskEndUiParams = new QAdMaskEndUiParams();
        mQAdMaskEndUiParams.setHasRoundCorner(true);
        // 上下拼接的方式的要特殊处理
        if (getAdFeedType() == 36 || getAdFeedType() == 37) {
            mQAdMaskEndUiParams.setBottomLeftRadius(POSTER_RADIUS);
            mQAdMaskEndUiParams.setBottomRightRadius(POSTER_RADIUS);
        } else {
            mQAdMaskEndUiParams.setUpperLeftRadius(POSTER_RADIUS);
            mQAdMaskEndUiParams.setUpperRightRadius(POSTER_RADIUS);
        }
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();

        if (mQAdPosterUiParams == null) {
            return;
        }

        // Rounds only the two poster corners on the outer edge of the card, so the edge that meets
        // the bottom bar stays square.
        mQAdPosterUiParams.setHasRoundCorner(true);
        if (getAdFeedType() == 36 || getAdFeedType() == 37) {
            mQAdPosterUiParams.setBottomLeftRadius(POSTER_RADIUS);
            mQAdPosterUiParams.setBottomRightRadius(POSTER_RADIUS);
        } else {
            mQAdPosterUiParams.setUpperLeftRadius(POSTER_RADIUS);
            mQAdPosterUiParams.setUpperRightRadius(POSTER_RADIUS);
        }

    }

    @Override
    public void initTagUiParams() {
        // mQAdFeedTagUiParams is used without a null check, so this relies on
        // super.initTagUiParams() having created it. The 9.0 test here is isNineVersionUI(), not
        // the params flag that init reads.
        super.initTagUiParams();
        // 非9.0UI  - 角标距离边距12
        // 9.0UI - 角标距离边距0
        if (isNineVersionUI()) {
            mQAdFeedTagUiParams.setAdTagMarginTop(MARGIN_0);
            mQAdFeedTagUiParams.setAdTagMarginRight(MARGIN_0);
        } else {
            mQAdFeedTagUiParams.setAdTagMarginTop(MARGIN_12);
            mQAdFeedTagUiParams.setAdTagMarginRight(MARGIN_12);
        }
    }
}
