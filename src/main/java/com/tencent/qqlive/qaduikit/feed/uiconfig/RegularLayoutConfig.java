/*
 * Builds the regular feed layout, registered for ad style 3 with no ui size restriction in its
 * annotation, and extended by FeedYTBStyleRegularLayoutConfig. Unlike LargeLayoutConfig, the
 * poster and bottom groups take their style from getAdFeedType. The poster also records the data
 * type, which decides whether a play icon and bottom mask appear. Each init method creates a new
 * parameter object, so calling one again discards earlier changes to that group.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedRemarktingUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedTagUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedTopUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 展示常规样式
 */
@LayoutConfigAnnotations(
        @SingleAdConfigAnnotation(
                adStyle = 3
        )
)
public class RegularLayoutConfig extends FeedBaseLayoutConfig {


    public RegularLayoutConfig(Context context,
                               int adFeedType,
                               int adFeedDataType,
                               int adFeedSceneType,
                               int uiSizeType,
                               boolean isNineVersionUI) {
        super(context, adFeedType, adFeedDataType, adFeedSceneType, uiSizeType, isNineVersionUI);
    }

    @Override
    public void initFeedUIParams() {
        mQAdFeedUiParams = new QAdFeedUiParams();
        mQAdFeedUiParams.setUiSizeType(getUiSizeType());
        // Only the top margin is set on the outer container here, using the H2 key.
        mQAdFeedUiParams.setMarginTop(QAdFeedUIHelper.getDimenWithUiStype("H2",
                getUiSizeType()));
    }

    @Override
    public void initTopUIParams() {
        mQAdTopUiParams = new QAdFeedTopUiParams();
        mQAdTopUiParams.setUiSizeType(getUiSizeType());
        // No feed style is set on the top params here, unlike LargeLayoutConfig, which fixes it at
        // 1.
        mQAdTopUiParams.setAdFeedViewPostion(0);
    }

    @Override
    public void initPosterUIParams() {

        // 计算Poster的宽度
        int realPosterWidth = (int) QAdFeedUIHelper.handlePosterWidthFromUISize(getAdFeedType(),
                getUiSizeType(), QAdUIUtils.getWindowScreenWidth(mContext));

        mQAdPosterUiParams = new QAdFeedPosterUiParams();
        mQAdPosterUiParams.setUiSizeType(getUiSizeType());
        mQAdPosterUiParams.setAdFeedStyle(getAdFeedType());
        mQAdPosterUiParams.setAdFeedDataType(getAdFeedDataType());
        mQAdPosterUiParams.setAdFeedViewPostion(2);
        // Width is the truncated int from the helper, and height is derived from that same int,
        // keeping the two in step.
        mQAdPosterUiParams.setWidth(realPosterWidth);
        mQAdPosterUiParams.setHeight(QAdFeedUIHelper.handlePosterHight(realPosterWidth,
                getAdFeedType(), getUiSizeType()));
        // Play icon and bottom mask share one condition: both appear only when isVideoType accepts
        // the data type.
        mQAdPosterUiParams.setHasPlayIcon(QAdFeedUIHelper.isVideoType(getAdFeedDataType()));
        mQAdPosterUiParams.setHasBottomMask(QAdFeedUIHelper.isVideoType(getAdFeedDataType()));
    }

    @Override
    public void initTagUiParams() {
        // The tag group is created with its default values only, so it is non-null after this
        // call.
        mQAdFeedTagUiParams = new QAdFeedTagUiParams();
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
        mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());
        // The bottom view position is 3 here, while LargeLayoutConfig uses 4 for its bottom bar.
        mQAdBottomUiParams.setAdFeedViewPostion(3);

        // 上下间距
        mQAdBottomUiParams.setMarginTop(QAdFeedUIHelper.getDimenWithUiStype("H2",
                getUiSizeType()));
        mQAdBottomUiParams.setMarginBottom(QAdFeedUIHelper.getDimenWithUiStype("H2",
                getUiSizeType()));

        mQAdBottomUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("WF",
                getUiSizeType()));
        mQAdBottomUiParams.setMarginRight(QAdFeedUIHelper.getDimenWithUiStype("WF",
                getUiSizeType()));
        // Only the title split spacing is set here; no subtitle spacing is configured, unlike the
        // large layout's H5 subtitle gap.
        mQAdBottomUiParams.setSplitTitleBelow(QAdFeedUIHelper.getDimenWithUiStype("H1",
                getUiSizeType()));

        // Subclasses that call super inherit this value unless they overwrite it, as the YTB-style
        // config does by setting the button invisible.
        mQAdBottomUiParams.setMoreBtnInvisible(
                getAdFeedType() == 1
        );
    }

}
