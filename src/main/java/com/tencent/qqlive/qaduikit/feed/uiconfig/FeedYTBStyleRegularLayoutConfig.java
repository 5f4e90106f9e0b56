/*
 * Configures the regular feed layout for ad styles 21 and 22. RegularLayoutConfig first builds the
 * bottom and poster parameter groups, and this class then adjusts them. The top and end-mask
 * groups are built afresh here. Each override changes only the fields it touches, so every other
 * field keeps the parent's value.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;
import android.view.View;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedTopUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdMaskEndUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 信息流样式
 */
@LayoutConfigAnnotations(
        {@SingleAdConfigAnnotation(
                adStyle = 21
        ),
                @SingleAdConfigAnnotation(
                        adStyle = 22
                )}
)
public class FeedYTBStyleRegularLayoutConfig extends RegularLayoutConfig {


    public FeedYTBStyleRegularLayoutConfig(Context context,
                                           int adStyle,
                                           int adDataType,
                                           int adSceneType,
                                           int uiSizeType,
                                           boolean isNineVersionUI) {
        super(context, adStyle, adDataType, adSceneType, uiSizeType, isNineVersionUI);
    }

    @Override
    public void initTopUIParams() {
        // Built from scratch without calling super, so none of the parent's top settings carry
        // over. The view position becomes 1 instead of the parent's 0.
        mQAdTopUiParams = new QAdFeedTopUiParams();
        mQAdTopUiParams.setUiSizeType(getUiSizeType());
        mQAdTopUiParams.setAdFeedViewPostion(1);
        mQAdTopUiParams.setInsTagVisiblity(View.GONE);
        mQAdTopUiParams.setTopMessageVisiblity(View.GONE);
    }

    @Override
    public void initBottomUIParams() {
        // Super must run first because it creates mQAdBottomUiParams. The setters below then
        // overwrite its title, more-button, message and margin values, and the parent's H2 bottom
        // margin stays as set.
        super.initBottomUIParams();
        if (mQAdBottomUiParams != null) {
            mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());
            mQAdBottomUiParams.setTitleInVisible(true);
            mQAdBottomUiParams.setMoreBtnInvisible(true);
            mQAdBottomUiParams.setMessageInVisible(false);
            mQAdBottomUiParams.setMarginLeft(0);
            mQAdBottomUiParams.setMarginRight(0);
            mQAdBottomUiParams.setMarginTop(0);
        }

    }

    @Override
    public void initPosterUIParams() {
        // The parent fills in width, height, style, data type and the play-icon and mask flags.
        // The lines below turn the play icon off and add 8dp rounded upper corners and 12dp side
        // margins.
        super.initPosterUIParams();

        if (mQAdPosterUiParams != null) {
            mQAdPosterUiParams.setHasRoundCorner(true);
            mQAdPosterUiParams.setUpperLeftRadius(QAdUIUtils.dip2px(8));
            mQAdPosterUiParams.setUpperRightRadius(QAdUIUtils.dip2px(8));
            mQAdPosterUiParams.setMarginLeft(QAdUIUtils.dip2px(12));
            mQAdPosterUiParams.setMarginRight(QAdUIUtils.dip2px(12));
            mQAdPosterUiParams.setHasPlayIcon(false);

            // Only data type 2 forces total time and the bottom mask on. For other types the mask
            // keeps whatever isVideoType gave it in the parent.
            if (getAdFeedDataType() == 2) {
                mQAdPosterUiParams.setHasTotalTime(true);
                mQAdPosterUiParams.setHasBottomMask(true);
            }

            int realPosterWidth = (int) QAdFeedUIHelper.handlePosterWidthFromUISize(getAdFeedType(),
                    getUiSizeType(), QAdUIUtils.getWindowScreenWidth(mContext));
            mQAdPosterUiParams.setHeight(QAdFeedUIHelper.handlePosterHight(realPosterWidth,
                    getAdFeedType(), getUiSizeType()));
        }
    }

    @Override
    public void initMaskEndUIParams() {
        super.initMaskEndUIParams();

        // A new instance replaces whatever super assigned, so only the circle icon shape and the
        // 8dp rounded upper corners are set on it.
        mQAdMaskEndUiParams = new QAdMaskEndUiParams();
        mQAdMaskEndUiParams.setIconStyle(TXImageView.TXImageShape.Circle);
        mQAdMaskEndUiParams.setHasRoundCorner(true);
        mQAdMaskEndUiParams.setUpperLeftRadius(QAdUIUtils.dip2px(8));
        mQAdMaskEndUiParams.setUpperRightRadius(QAdUIUtils.dip2px(8));
    }
}
