/*
 * Layout parameters for the user-centre feed ad registered under ad style 62, whose poster keeps a
 * 7:2 width-to-height ratio. initFeedUIParams zeroes padding, picks margins by scene and resets
 * the feed height to 0; initPosterUIParams then sizes the poster from the cell width and adds its
 * height to that feed height. The feed height is therefore correct only when initFeedUIParams runs
 * before initPosterUIParams, and both methods check their params for null before touching them.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

@LayoutConfigAnnotations(
        @SingleAdConfigAnnotation(adStyle = 62)
)
public class FeedUserCenterAdSevenToTwoLayoutConfig extends RegularLayoutConfig {
    public FeedUserCenterAdSevenToTwoLayoutConfig(Context context, int uiSizeType, int adFeedType, int adFeedDataType, int listExposureStyle, boolean isSupportFullWindowContent) {
        super(context, uiSizeType, adFeedType, adFeedDataType, listExposureStyle, isSupportFullWindowContent);
    }

    @Override
    public void initFeedUIParams() {
        super.initFeedUIParams();
        if (mQAdFeedUiParams != null) {
            // Starts the feed height at 0 so the poster step can add onto a known base; in the
            // non-download branch the same 0 also becomes the bottom margin.
            int height = 0;
            mQAdFeedUiParams.setPaddingLeft(0);
            mQAdFeedUiParams.setPaddingRight(0);
            mQAdFeedUiParams.setPaddingBottom(0);
            mQAdFeedUiParams.setPaddingTop(0);
            // On the download page the feed uses WF margins on left, right and bottom with none on
            // top; elsewhere it uses WF2 side margins, 12 dp on top and no bottom margin.
            if (mAdFeedScene == AdFeedScene.AD_FEED_USER_CENTER_DOWNLOAD_PAGE) {
                mQAdFeedUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
                mQAdFeedUiParams.setMarginRight(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
                mQAdFeedUiParams.setMarginTop(0);
                mQAdFeedUiParams.setMarginBottom(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
            } else {
                mQAdFeedUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType()));
                mQAdFeedUiParams.setMarginRight(QAdFeedUIHelper.getDimenWithUiStype("WF2", getUiSizeType()));
                mQAdFeedUiParams.setMarginTop(QAdUIUtils.dip2px(12));
                mQAdFeedUiParams.setMarginBottom(height);
            }
            mQAdFeedUiParams.setHeight(height);

        }
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        if (mQAdPosterUiParams != null) {
            if (mAdFeedScene == AdFeedScene.AD_FEED_USER_CENTER_DOWNLOAD_PAGE) {
                int leftMargin = QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType());
                // On the download page the poster is narrowed by the WF margin on both sides; for
                // example, a 1000 px cell with a 40 px WF margin gives a 920 px poster.
                mQAdPosterUiParams.setWidth(getCellWidth() - leftMargin * 2);
            } else {
                mQAdPosterUiParams.setWidth(getCellWidth());
            }
            // 固定宽高比 7:2
            mQAdPosterUiParams.setHeight((int) (mQAdPosterUiParams.getWidth() * 0.2857d));

            // Feed height becomes poster height plus the feed height already set (0 from
            // initFeedUIParams) plus 40 dp for the other rows, e.g. 199 + 0 + 40 dp in pixels.
            mQAdFeedUiParams.setHeight(mQAdPosterUiParams.getHeight() + mQAdFeedUiParams.getHeight() +  QAdUIUtils.dip2px(24 + 8 + 8));
        }
    }
}
