/*
 * Sets up layout for long-video landscape ad style 41: a rounded 16:9 poster across the cell
 * width, a bottom area with up to two title lines and no margins, and a root area as wide as the
 * cell with wrapped height. Each step calls the parent first and then changes its object only if
 * the parent produced one, so a null object is skipped rather than created.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 长视频信息流横图广告
 */
@LayoutConfigAnnotations(@SingleAdConfigAnnotation(
        adStyle = 41))
public class FeedLongVideoLandscapeLayoutConfig extends RegularLayoutConfig {

    //底部标题文字距离信息流底部12dp
    private static final int BOTTOM_MARGIN = QAdUIUtils.dip2px(12f);
    //信息流底部内边距10dp
    private static final int PADDING_MARGIN = QAdUIUtils.dip2px(10f);
    //样式：广告标签：广告 距离图片右边框4dp
    private static final int AD_TAG_MARGIN_RIGHT = QAdUIUtils.dip2px(4f);
    //样式：广告标签：广告  距离图片顶边4dp
    private static final int AD_TAG_MARGIN_TOP = QAdUIUtils.dip2px(4f);
    //样式：图片圆角：8dp
    private static final int POSTER_CORNER_RADIUS = QAdUIUtils.dip2px(8f);

    public FeedLongVideoLandscapeLayoutConfig(Context context, int uiSizeType, int adFeedType, int adFeedDataType, int detailCellWidth, boolean isMyAdFragment) {
        super(context, uiSizeType, adFeedType, adFeedDataType, detailCellWidth, isMyAdFragment);
    }

    @Override
    public void initBottomUIParams() {
        // Keeps the parent's object but resets view position, all margins and the title split, so
        // none of the parent's spacing remains.
        super.initBottomUIParams();
        if (mQAdBottomUiParams != null) {
            mQAdBottomUiParams.setAdFeedViewPostion(3);
            mQAdBottomUiParams.setMarginTop(0);
            mQAdBottomUiParams.setMarginBottom(0);
            mQAdBottomUiParams.setMarginLeft(0);
            mQAdBottomUiParams.setMarginRight(0);
            mQAdBottomUiParams.setSplitTitleBelow(0);
            mQAdBottomUiParams.setMoreBtnInvisible(true);
            mQAdBottomUiParams.setTitleMaxLine(2);
        }
    }

    @Override
    public void initFeedUIParams() {
        super.initFeedUIParams();
        if (mQAdFeedUiParams != null) {
            mQAdFeedUiParams.setAdFeedStyle(getAdFeedType());

            mQAdFeedUiParams.setMarginLeft(0);
            mQAdFeedUiParams.setMarginRight(0);
            // The bottom margin is set to 0 and then to BOTTOM_MARGIN; the later call wins, so the
            // root ends with a 12 dp margin plus 10 dp bottom padding.
            mQAdFeedUiParams.setMarginBottom(0);
            mQAdFeedUiParams.setPaddingBottom(PADDING_MARGIN);
            mQAdFeedUiParams.setMarginBottom(BOTTOM_MARGIN);

            mQAdFeedUiParams.setMarginTop(0);
            // Width follows the cell and height wraps its content, so root height is not fixed
            // here.
            mQAdFeedUiParams.setWidth(getCellWidth());
            mQAdFeedUiParams.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        if (mQAdPosterUiParams != null) {
            // Play icon and bottom mask are forced off for any data type. Height uses integer
            // math, multiplying before dividing: a 360 px cell gives 3240 / 16 = 202 px, with the
            // remainder dropped.
            mQAdPosterUiParams.setHasRoundCorner(true);
            mQAdPosterUiParams.setRoundRadius(POSTER_CORNER_RADIUS);
            //去掉播放按钮
            mQAdPosterUiParams.setHasPlayIcon(false);
            //去掉底部阴影
            mQAdPosterUiParams.setHasBottomMask(false);
            //海报比例固定为16:9
            mQAdPosterUiParams.setHeight(getCellWidth() * 9 / 16);
            mQAdPosterUiParams.setWidth(getCellWidth());

            // Only data type 2 turns the total time on; for other values, whatever the parent set
            // is kept.
            if (getAdFeedDataType() == 2) {
                //展示视频时长
                mQAdPosterUiParams.setHasTotalTime(true);
            }
        }
    }

    @Override
    public void initTagUiParams() {
        super.initTagUiParams();
        if (mQAdFeedTagUiParams != null) {
            mQAdFeedTagUiParams.setAdTagMarginRight(AD_TAG_MARGIN_RIGHT);
            mQAdFeedTagUiParams.setAdTagMarginTop(AD_TAG_MARGIN_TOP);
        }
    }
}
