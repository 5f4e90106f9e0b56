/*
 * Layout for the larger mid-stream feed ad. It keeps the default mid-ad container spacing and
 * sizes the poster at 0.6 by 0.34133 of the cell width. It also presets an end-frame size derived
 * from the cell width minus padding lookups. Two ad styles are listed on this one class.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;

/**
 * 信息流 大广告 海报占60%宽
 */
@LayoutConfigAnnotations({
        @SingleAdConfigAnnotation(adStyle = 54),
        @SingleAdConfigAnnotation(adStyle = 52),
})
public class FeedOutRollMidAdSixtyPercentLayoutConfig extends FeedOutRollMidAdDefaultLayoutConfig {

    public FeedOutRollMidAdSixtyPercentLayoutConfig(Context context, int uiSizeType, int adStyle, int videoStyle, int adFrom, boolean isNewAPI) {
        super(context, uiSizeType, adStyle, videoStyle, adFrom, isNewAPI);


    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        if (mQAdPosterUiParams != null) {
            mQAdPosterUiParams.setMarginTop(0);
            mQAdPosterUiParams.setMarginBottom(0);
            // 海报宽度固定为单元宽度的60%
            mQAdPosterUiParams.setWidth((int) (getCellWidth() * 0.6));
            // A 1080 cell width gives a poster 648 wide and 368.6 high, truncated to 368.
            mQAdPosterUiParams.setHeight((int) (getCellWidth() * 0.34133));
            // 需要预设尾帧的尺寸
            int screenPaddingLeft = QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType());
            int posterPaddingLeft = QAdFeedUIHelper.getDimenWithUiStype("W2", getUiSizeType());
            // Subtracts the WF2 padding once and the W2 padding twice, divides by 2.3 and
            // truncates. For example, with a 1080 cell width and lookups of 40 and 20: (1080 - 40
            // - 40) / 2.3 = 434.8, giving 434.
            int endWidth = (int) ((getCellWidth() - screenPaddingLeft - posterPaddingLeft * 2) / 2.3);
            mQAdPosterUiParams.setEndWidth(endWidth);
            // 按约16:9的视频长宽比设置尾帧高度
            mQAdPosterUiParams.setEndHeight((int) (mQAdPosterUiParams.getEndWidth() * 0.5694));
        }
    }


}
