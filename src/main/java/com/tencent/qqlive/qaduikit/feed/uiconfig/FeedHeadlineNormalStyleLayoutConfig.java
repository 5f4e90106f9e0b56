/*
 * Sets up layout parameters for headline ad style 15. It builds its own bottom parameters, keeps
 * the parent's poster parameters but marks the ins tag on them, and makes sure mask-end parameters
 * exist. The ins-style headline subclass reaches these methods through super calls, so changes
 * here affect it too.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdMaskEndUiParams;

@LayoutConfigAnnotations({
        @SingleAdConfigAnnotation(
        adStyle = 15)
})
public class FeedHeadlineNormalStyleLayoutConfig extends RegularLayoutConfig {

    public FeedHeadlineNormalStyleLayoutConfig(Context context, int uiSizeType, int adFeedType, int adFeedDataType, int detailCellWidth, boolean isMyAdFragment) {
        super(context, uiSizeType, adFeedType, adFeedDataType, detailCellWidth, isMyAdFragment);
    }

    @Override
    public void initBottomUIParams() {
        // Built from scratch instead of via super, so any field not set below keeps the value a
        // new object starts with, and no top margin is set.
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedViewPostion(3);
        mQAdBottomUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdBottomUiParams.setMarginRight(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdBottomUiParams.setSplitTitleBelow(QAdFeedUIHelper.getDimenWithUiStype("H1", getUiSizeType()));
        mQAdBottomUiParams.setMarginBottom(mContext.getResources().getDimensionPixelOffset(R.dimen.d16));
        //不显示more
        mQAdBottomUiParams.setMoreBtnInvisible(true);

        mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());

    }

    @Override
    public void initMaskEndUIParams() {
        super.initMaskEndUIParams();
        // A mask-end object created here carries the ins tag; one the parent already created is
        // left as it is.
        if (mQAdMaskEndUiParams == null) {
            mQAdMaskEndUiParams = new QAdMaskEndUiParams();
            mQAdMaskEndUiParams.setHasInsTag(true);
        }
    }


    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        // Guarded because the poster object comes from the parent.
        if (mQAdPosterUiParams != null) {
            //设置展示ins角标
            mQAdPosterUiParams.setHasInsTag(true);
        }
    }

}
