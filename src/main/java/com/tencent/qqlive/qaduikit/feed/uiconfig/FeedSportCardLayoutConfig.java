/*
 * Tunes the sports normal layout for card styles 3001 and 3003 to 3007. Helper checks on the feed
 * type switch it between a three-picture grid, a small-picture style and a plain card. The bottom
 * area hides its title for the grid and small styles, and its margins follow that choice and the
 * helper's bottom UI style. The poster gets grid item sizing for the three-picture style and wraps
 * its height for the grid or small styles. The forum-detail configs extend this class and adjust
 * its results.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterItemParam;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 信息流 大图卡片运动类
 */
@LayoutConfigAnnotations({
        @SingleAdConfigAnnotation(adStyle = 3001),
        @SingleAdConfigAnnotation(adStyle = 3007),
        @SingleAdConfigAnnotation(adStyle = 3003),
        @SingleAdConfigAnnotation(adStyle = 3004),
        @SingleAdConfigAnnotation(adStyle = 3005),
        @SingleAdConfigAnnotation(adStyle = 3006),
})
public class FeedSportCardLayoutConfig extends FeedSportsNormalLayoutConfig {


    public FeedSportCardLayoutConfig(Context context, int adFeedType, int uiSizeType, int feedViewWidth, int feedViewHeight, boolean enableFeedDebugMode) {
        super(context, adFeedType, uiSizeType, feedViewWidth, feedViewHeight, enableFeedDebugMode);
    }

    @Override
    public void initTopUIParams() {
        super.initTopUIParams();
        mQAdTopUiParams.setMarginBottom(0);
    }

    @Override
    public void initBottomUIParams() {
        super.initBottomUIParams();

        // 标题最多两行
        mQAdBottomUiParams.setTitleMaxLine(2);

        // 小尺寸或三宫格时 标题不可见
        mQAdBottomUiParams.setTitleInVisible(isListPic() || isSmallStyle());

        // Must follow setTitleInVisible. With no title, the bottom area sits 10dp below the
        // poster; otherwise it sits 6dp below.
        if(mQAdBottomUiParams.isTitleInVisible()){
            mQAdBottomUiParams.setMarginTop(QAdUIUtils.dip2px(10));
        } else {
            mQAdBottomUiParams.setMarginTop(QAdUIUtils.dip2px(6));
        }

        // Bottom UI style 18 from the helper gets a 19dp bottom margin; every other style gets
        // 12dp.
        if(QAdFeedUIHelper.getFeedAdBottomUIStyle(getUiSizeType(), getAdFeedType()) == 18){
            mQAdBottomUiParams.setMarginBottom(QAdUIUtils.dip2px(19));
        } else {
            mQAdBottomUiParams.setMarginBottom(QAdUIUtils.dip2px(12));
        }
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        if (isListPic()) {
            // 如果是三宫格
            QAdFeedPosterItemParam itemParam = new QAdFeedPosterItemParam();
            // The column count, corner radius and spacing of the grid items all come from the
            // helper for this feed type.
            itemParam.setItemClos(QAdFeedUIHelper.getItemClosCount(getAdFeedType()));
            itemParam.setItemRadius(QAdFeedUIHelper.getItemRadius(getAdFeedType()));
            itemParam.setSpaceHorizontal(QAdFeedUIHelper.getSpaceHorizontal(getAdFeedType()));
            itemParam.setSpaceVertical(QAdFeedUIHelper.getSpaceVertical(getAdFeedType()));

            // The width is based on the window's screen width rather than the cell width. Item
            // width is derived from this poster width, and item height from the poster height
            // computed from the same width.
            int realPosterWidth =  (int) QAdFeedUIHelper.handlePosterWidthFromUISize(getAdFeedType(),
                    getUiSizeType(), QAdUIUtils.getWindowScreenWidth(mContext));

            itemParam.setItemWidth(QAdFeedUIHelper.getItemWidth(getAdFeedType(), realPosterWidth));

            // 如果是三图的，高度需要刷新
            int realHight = QAdFeedUIHelper.handlePosterHight(realPosterWidth, getAdFeedType(), getUiSizeType());
            itemParam.setItemHeight(QAdFeedUIHelper.getItemHeight(getAdFeedType(), realHight));

            mQAdPosterUiParams.setItemParam(itemParam);
        }

        // 如果是小尺寸的，或者三宫格
        if(isSmallStyle() || isListPic()){
            // For grid and small styles, the poster measures its own height, replacing any height
            // the parent set.
            mQAdPosterUiParams.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void initFeedUIParams() {
        super.initFeedUIParams();
        mQAdFeedUiParams.setMarginTop(0);
    }

    @Override
    public void initMaskEndUIParams() {
        super.initMaskEndUIParams();
        // The end mask shows a circular icon and is told whether the small style is active.
        mQAdMaskEndUiParams.setIconStyle(TXImageView.TXImageShape.Circle);
        mQAdMaskEndUiParams.setSmallStyle(isSmallStyle());
    }


    // Both checks depend only on the feed type, so they give the same answer in every init method.
    private boolean isSmallStyle(){
        return QAdFeedUIHelper.isSportCardSmallPicStyle(getAdFeedType());
    }

    private boolean isListPic(){
        return QAdFeedUIHelper.isSportThreePicStyle(getAdFeedType());
    }
}
