/*
 * Sets up layout parameters for literature ad style 4000: a full-width poster with rounded upper
 * corners, a mask end with the same rounding, a visible more button, and a root area inset from
 * the module edges. The feed, poster and tag steps call the parent first and then overwrite sizes
 * and margins; the bottom and mask-end steps build new objects on their own. The dp constants are
 * converted to pixels once, when the class loads.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdMaskEndUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 泛文学广告的UI配置类
 */
@LayoutConfigAnnotations(@SingleAdConfigAnnotation(
        adStyle = 4000))
public class FeedLiteratureNormalLayoutConfig extends RegularLayoutConfig {

    private static final int ROOT_UI_MARGIN_TOP = QAdUIUtils.dip2px(24.f);
    private static final int ROOT_UI_MARGIN_LEFT_AND_RIGHT = QAdUIUtils.dip2px(24.0f);
    private static final int POSTER_UI_RADIUS = QAdUIUtils.dip2px(16.f);
    private static final int POSTER_HEIGHT = QAdUIUtils.dip2px(184.f);
    private static final int TAG_UI_MARGIN = QAdUIUtils.dip2px(8.f);


    public FeedLiteratureNormalLayoutConfig(Context context, int uiSizeType, int adFeedType, int adFeedDataType,
            int detailCellWidth, boolean isMyAdFragment) {
        super(context, uiSizeType, adFeedType, adFeedDataType, detailCellWidth, isMyAdFragment);
    }

    @Override
    public void initBottomUIParams() {
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());
        mQAdBottomUiParams.setAdFeedViewPostion(3);
        //与封面之间的距离
        mQAdBottomUiParams.setMarginTop(0);
        //与底部的距离
        mQAdBottomUiParams.setMarginBottom(0);
        // Title split is a fixed 1 here, not a size-style lookup like other configs use.
        mQAdBottomUiParams.setSplitTitleBelow(1);
        //显示more
        mQAdBottomUiParams.setMoreBtnInvisible(false);
    }

    @Override
    public void initFeedUIParams() {
        super.initFeedUIParams();
        //样式：和模块边缘留白24dp
        mQAdFeedUiParams.setMarginLeft(ROOT_UI_MARGIN_LEFT_AND_RIGHT);
        mQAdFeedUiParams.setMarginRight(ROOT_UI_MARGIN_LEFT_AND_RIGHT);
        //样式：距离item顶部24dp
        mQAdFeedUiParams.setMarginTop(ROOT_UI_MARGIN_TOP);
        // Bottom margin is zeroed so only the top and side insets remain.
        mQAdFeedUiParams.setMarginBottom(0);
    }

    @Override
    public void initMaskEndUIParams() {
        mQAdMaskEndUiParams = new QAdMaskEndUiParams();
        // Only the two upper corners are rounded, with the poster's radius, so mask end and poster
        // share one outline.
        mQAdMaskEndUiParams.setHasRoundCorner(true);
        mQAdMaskEndUiParams.setUpperLeftRadius(POSTER_UI_RADIUS);
        mQAdMaskEndUiParams.setUpperRightRadius(POSTER_UI_RADIUS);
    }

    @Override
    public void initPosterUIParams() {
        // No null check, so this relies on the parent having created the poster object, or the
        // calls below throw NullPointerException. Height is fixed while width follows the screen,
        // so the poster's aspect ratio changes with screen width.
        super.initPosterUIParams();
        //样式：海报框高度：184dp
        mQAdPosterUiParams.setHeight(POSTER_HEIGHT);
        //样式：占满屏
        mQAdPosterUiParams.setWidth(QAdUIUtils.getWindowScreenWidth(mContext));
        mQAdPosterUiParams.setHasRoundCorner(true);
        //样式：圆角：16dp
        mQAdPosterUiParams.setUpperLeftRadius(POSTER_UI_RADIUS);
        mQAdPosterUiParams.setUpperRightRadius(POSTER_UI_RADIUS);
        //播放按钮展示
        mQAdPosterUiParams.setHasPlayIcon(getAdFeedDataType() == 2);
    }

    @Override
    public void initTagUiParams() {
        // Tag margins are set on the parent's tag object, which must exist after super.
        super.initTagUiParams();
        //样式：距离封面顶部8dp
        mQAdFeedTagUiParams.setAdTagMarginTop(TAG_UI_MARGIN);
        //样式：距离封面右侧8dp
        mQAdFeedTagUiParams.setAdTagMarginRight(TAG_UI_MARGIN);
    }

}
