/*
 * Builds the large-image feed layout, registered for ad styles 1 and 3 when the ui size style is
 * 2, 3 or 4. Each init method creates its parameter object from scratch and fills it from the ui
 * size type. Margins and spacings are looked up by key through
 * QAdFeedUIHelper.getDimenWithUiStype. Poster width comes from the window screen width, and poster
 * height comes from that width. The top, poster and bottom groups carry view positions 0, 2 and 4.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedRemarktingUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedTopUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 展示大图样式
 */
@LayoutConfigAnnotations(
        {@SingleAdConfigAnnotation(
                adStyle = 1
                ,uiSizeStyles = {2, 3, 4}
        ),
                @SingleAdConfigAnnotation(
                        adStyle = 3
                        ,uiSizeStyles = {2, 3, 4}
                )}
)
public class LargeLayoutConfig extends FeedBaseLayoutConfig {

    public LargeLayoutConfig(Context context,
                             int adFeedType,
                             int adFeedDataType,
                             int adFeedSceneType,
                             int uiSizeType,
                             boolean isNineVersionUI) {
        super(context, adFeedType, adFeedDataType, adFeedSceneType, uiSizeType, isNineVersionUI);
    }

    @Override
    public void initFeedUIParams() {
        // Outer margins use the H5 key vertically and the WF key horizontally, and the split views
        // shown above and below reuse the H5 spacing.
        mQAdFeedUiParams = new QAdFeedUiParams();
        mQAdFeedUiParams.setUiSizeType(getUiSizeType());
        mQAdFeedUiParams.setMarginTop(QAdFeedUIHelper.getDimenWithUiStype("H5",
                getUiSizeType()));
        mQAdFeedUiParams.setMarginBottom(QAdFeedUIHelper.getDimenWithUiStype("H5",
                getUiSizeType()));
        mQAdFeedUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("WF",
                getUiSizeType()));
        mQAdFeedUiParams.setMarginRight(QAdFeedUIHelper.getDimenWithUiStype("WF",
                getUiSizeType()));
        mQAdFeedUiParams.setShowSplitView(true);
        mQAdFeedUiParams.setTopSplitViewMarginBottom(QAdFeedUIHelper.getDimenWithUiStype(
                "H5", getUiSizeType()));
        mQAdFeedUiParams.setBottomSplitViewMarginTop(QAdFeedUIHelper.getDimenWithUiStype(
                "H5", getUiSizeType()));
    }

    @Override
    public void initTopUIParams() {
        mQAdTopUiParams = new QAdFeedTopUiParams();
        mQAdTopUiParams.setUiSizeType(getUiSizeType());
        // Style is fixed at 1 rather than taken from getAdFeedType, so a config built for ad style
        // 3 still marks its top bar as style 1.
        mQAdTopUiParams.setAdFeedStyle(1);
        mQAdTopUiParams.setAdFeedViewPostion(0);
    }

    @Override
    public void initPosterUIParams() {
        // 计算Poster的宽度
        int realPosterWidth = (int) QAdFeedUIHelper.handlePosterWidthFromUISize(getAdFeedType(),
                getUiSizeType(), QAdUIUtils.getWindowScreenWidth(mContext));

        mQAdPosterUiParams = new QAdFeedPosterUiParams();
        mQAdPosterUiParams.setUiSizeType(getUiSizeType());
        mQAdPosterUiParams.setAdFeedStyle(1);
        mQAdPosterUiParams.setAdFeedViewPostion(2);
        // 封面圆角
        mQAdPosterUiParams.setHasRoundCorner(true);
        // The radius is 4dp converted to pixels through the context.
        mQAdPosterUiParams.setRoundRadius(QAdUIUtils.dpToPx(mContext, 4));
        // realPosterWidth was truncated to an int when computed above, and the height below is
        // derived from that same int. For example, a helper result of 343.7 gives width 343, and
        // the height is computed for 343, not 343.7.
        mQAdPosterUiParams.setWidth(realPosterWidth);
        mQAdPosterUiParams.setHeight(QAdFeedUIHelper.handlePosterHight(realPosterWidth,
                getAdFeedType(), getUiSizeType()));
    }

    @Override
    public void initRemarktingUIParams() {
        mQAdFeedRemarktingUiParams = new QAdFeedRemarktingUiParams();
        mQAdFeedRemarktingUiParams.setHasRoundCorner(false);
    }

    @Override
    public void initBottomUIParams() {
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedStyle(1);
        mQAdBottomUiParams.setAdFeedViewPostion(4);
        mQAdBottomUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdBottomUiParams.setSplitTitleBelow(QAdFeedUIHelper.getDimenWithUiStype("H1",
                getUiSizeType()));
        mQAdBottomUiParams.setSplitSubTitleBelow(QAdFeedUIHelper.getDimenWithUiStype(
                "H5", getUiSizeType()));
        // The more button is hidden only when getAdFeedType returns 1; any other type leaves it
        // shown.
        mQAdBottomUiParams.setMoreBtnInvisible(getAdFeedType() == 1);
    }
}
