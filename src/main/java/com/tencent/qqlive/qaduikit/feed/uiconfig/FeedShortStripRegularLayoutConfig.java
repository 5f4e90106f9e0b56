/*
 * Lays out the title-strip ad styles 2 and 9 as a top bar, a poster and a bottom bar whose title
 * is hidden. The bottom, feed, mask-end, remarketing and top overrides each build a new params
 * object without calling the base, so only the values set here apply. Only the poster override
 * starts from the base result. The poster, mask end and remarketing views all share the same 4dp
 * corner radius.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedRemarktingUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedTopUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdMaskEndUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * @desc 标题条样式布局
 */
@LayoutConfigAnnotations(value = {
        @SingleAdConfigAnnotation(adStyle = 2),
        @SingleAdConfigAnnotation(adStyle = 9)
})
public class FeedShortStripRegularLayoutConfig extends RegularLayoutConfig {

    public FeedShortStripRegularLayoutConfig(Context context, int adFeedType, int uiSizeType, int cellWidth, int cellHeight, boolean isFullWidth) {
        super(context, adFeedType, uiSizeType, cellWidth, cellHeight, isFullWidth);
    }

    @Override
    public void initBottomUIParams() {
        // The bottom bar sits at view position 3 and gets only a top margin.
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());
        mQAdBottomUiParams.setAdFeedViewPostion(3);
        // enableFeedWrapContent 开启时上间距多 1px
        if (QAdCommonConfigManager.shareInstance().getFeedAdConfig().enableFeedWrapContent) {
            mQAdBottomUiParams.setMarginTop(QAdUIUtils.dip2px(12) + 1);
        } else {
            mQAdBottomUiParams.setMarginTop(QAdUIUtils.dip2px(12));
        }
        mQAdBottomUiParams.setTitleInVisible(true);
    }

    @Override
    public void initFeedUIParams() {
        mQAdFeedUiParams = new QAdFeedUiParams();
        mQAdFeedUiParams.setUiSizeType(getUiSizeType());
        // The top margin uses the H3 dimension and the sides use WF, both resolved for the current
        // UI size.
        mQAdFeedUiParams.setMarginTop(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
        mQAdFeedUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdFeedUiParams.setMarginRight(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
    }

    @Override
    public void initMaskEndUIParams() {
        mQAdMaskEndUiParams = new QAdMaskEndUiParams();
        mQAdMaskEndUiParams.setAdFeedStyle(getAdFeedType());
        mQAdMaskEndUiParams.setRoundRadius(QAdUIUtils.dpToPx(mContext, 4));
        mQAdMaskEndUiParams.setHasRoundCorner(true);

    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        if (mQAdPosterUiParams != null) {
            // The height comes from a width derived from the window screen width, not from
            // cellWidth. The poster width itself is left as the base set it.
            int posterWidth = (int) QAdFeedUIHelper.handlePosterWidthFromUISize(getAdFeedType(), getUiSizeType(),
                    QAdUIUtils.getWindowScreenWidth(mContext));
            mQAdPosterUiParams.setAdFeedStyle(getAdFeedType());
            mQAdPosterUiParams.setHasRoundCorner(true);
            mQAdPosterUiParams.setRoundRadius(QAdUIUtils.dpToPx(mContext, 4));
            mQAdPosterUiParams.setHeight(QAdFeedUIHelper.handlePosterHight(posterWidth, getAdFeedType(), getUiSizeType()));
        }
    }

    @Override
    public void initRemarktingUIParams() {
        // The remarketing params get the same 4dp rounding as the poster.
        mQAdFeedRemarktingUiParams = new QAdFeedRemarktingUiParams();
        mQAdFeedRemarktingUiParams.setHasRoundCorner(true);
        mQAdFeedRemarktingUiParams.setRadius(QAdUIUtils.dpToPx(mContext, 4));
    }

    @Override
    public void initTopUIParams() {
        // The top bar goes to view position 1 with 12dp below it.
        mQAdTopUiParams = new QAdFeedTopUiParams();
        mQAdTopUiParams.setUiSizeType(getUiSizeType());
        mQAdTopUiParams.setAdFeedStyle(getAdFeedType());
        mQAdTopUiParams.setAdFeedViewPostion(1);
        mQAdTopUiParams.setMarginBottom(QAdUIUtils.dip2px(12));
    }
}
