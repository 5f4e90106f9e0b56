/*
 * Sets up layout for literature PIN ad style 4001, shown as a small thumbnail poster. The poster
 * is fixed at 75 by 42 dp with its own margins and a 4 dp radius, the root top margin is zeroed,
 * the tag uses style 1 placed lower on the poster, and bottom parameters use view position 4. This
 * class gives mask end no parameters.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 文学PIN图底部展示广告样式的UI配置类
 */
@LayoutConfigAnnotations(@SingleAdConfigAnnotation(
        adStyle = 4001))
public class FeedLiteraturePinBottomLayoutConfig extends RegularLayoutConfig {

    //样式：距离封面上下各11dp
    private static final int ROOT_UI_MARGIN_TOP_AND_BOTTOM = QAdUIUtils.dip2px(11f);
    //样式：距离封面左侧16dp
    private static final int ROOT_UI_MARGIN_LEFT = QAdUIUtils.dip2px(16f);
    //样式：圆角：4dp
    private static final int POSTER_UI_RADIUS = QAdUIUtils.dip2px(4f);
    //样式：距离封面顶部28dp
    private static final int TAG_UI_MARGIN_TOP = QAdUIUtils.dip2px(28f);

    public FeedLiteraturePinBottomLayoutConfig(Context context, int uiSizeType, int adFeedType, int adFeedDataType, int detailCellWidth, boolean isMyAdFragment) {
        super(context, uiSizeType, adFeedType, adFeedDataType, detailCellWidth, isMyAdFragment);
    }

    @Override
    public void initBottomUIParams() {
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());
        // View position 4 here, where the other configs in this package use 3 for the bottom area.
        mQAdBottomUiParams.setAdFeedViewPostion(4);
        //与封面之间的距离
        mQAdBottomUiParams.setMarginTop(0);
        //与底部的距离
        mQAdBottomUiParams.setMarginBottom(0);
        mQAdBottomUiParams.setSplitTitleBelow(1);
        //显示more
        mQAdBottomUiParams.setMoreBtnInvisible(false);
    }

    @Override
    public void initFeedUIParams() {
        super.initFeedUIParams();
        //距离顶部的距离为0
        mQAdFeedUiParams.setMarginTop(0);
    }

    /**
     * The empty body means the parent's mask-end setup never runs for this style.
     */
    @Override
    public void initMaskEndUIParams() {
        //没有尾帧
    }

    @Override
    public void initPosterUIParams() {
        // Relies on the parent creating the poster object; its size and margins are then replaced
        // with fixed dp values, so cell width does not affect the poster size.
        super.initPosterUIParams();
        //距离左侧16dp，距离顶部和底部11dp
        mQAdPosterUiParams.setMarginLeft(ROOT_UI_MARGIN_LEFT);
        mQAdPosterUiParams.setMarginTop(ROOT_UI_MARGIN_TOP_AND_BOTTOM);
        mQAdPosterUiParams.setMarginBottom(ROOT_UI_MARGIN_TOP_AND_BOTTOM);
        //样式：海报框高度：42dp，宽度：75dp
        mQAdPosterUiParams.setHeight(QAdUIUtils.dip2px(42f));
        mQAdPosterUiParams.setWidth(QAdUIUtils.dip2px(75f));
        // Uses the single-radius setter rather than separate upper-corner radii.
        mQAdPosterUiParams.setHasRoundCorner(true);
        //样式：圆角：4dp
        mQAdPosterUiParams.setRoundRadius(POSTER_UI_RADIUS);
    }

    @Override
    public void initTagUiParams() {
        super.initTagUiParams();
        // Tag style 1 replaces the parent's choice; the tag object must exist after super.
        mQAdFeedTagUiParams.setAdTagStyle(1);
        //样式：距离封面顶部28dp
        mQAdFeedTagUiParams.setAdTagMarginTop(TAG_UI_MARGIN_TOP);
    }

    @Override
    public void initTopUIParams() {
        // Only delegates, so the top parameters are exactly the parent's.
        super.initTopUIParams();

    }

}
