/*
 * Variant of the normal headline layout for ad style 16. It keeps the parent's bottom settings but
 * replaces the bottom margin, turns the ins tag off on the mask-end parameters, and swaps in top
 * parameters with fixed margins.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import com.tencent.qadcompile.feed.annotation.LayoutConfigAnnotations;
import com.tencent.qadcompile.feed.annotation.SingleAdConfigAnnotation;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedTopUiParams;

@LayoutConfigAnnotations(@SingleAdConfigAnnotation(
        adStyle = 16))
public class FeedHeadlineInsStyleLayoutConfig extends FeedHeadlineNormalStyleLayoutConfig {

    public FeedHeadlineInsStyleLayoutConfig(Context context, int uiSizeType, int adFeedType, int adFeedDataType, int detailCellWidth, boolean isMyAdFragment) {
        super(context, uiSizeType, adFeedType, adFeedDataType, detailCellWidth, isMyAdFragment);
    }

    @Override
    public void initBottomUIParams() {
        super.initBottomUIParams();
        // Only the bottom margin changes from the parent: it becomes the d10 resource offset plus
        // the H1 and H3 size-style values, so it grows with the size type.
        mQAdBottomUiParams.setMarginBottom(mContext.getResources().getDimensionPixelOffset(R.dimen.d10)
                + QAdFeedUIHelper.getDimenWithUiStype("H1", getUiSizeType())
                + QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
    }

    @Override
    public void initMaskEndUIParams() {
        super.initMaskEndUIParams();
        if (mQAdMaskEndUiParams != null) {
            // The parent's method leaves this field non-null, so this line runs and the ins tag
            // ends up off whichever branch created the object.
            mQAdMaskEndUiParams.setHasInsTag(false);
        }
    }

    @Override
    public void initTopUIParams() {
        // The local shadows the field of the same name; the field is assigned only after the new
        // object is fully set up.
        QAdFeedTopUiParams mQAdTopUiParams = new QAdFeedTopUiParams();
        mQAdTopUiParams.setUiSizeType(getUiSizeType());
        mQAdTopUiParams.setAdFeedViewPostion(1);
        mQAdTopUiParams.setMarginTop(mContext.getResources().getDimensionPixelOffset(R.dimen.d08));
        mQAdTopUiParams.setMarginBottom(mContext.getResources().getDimensionPixelOffset(R.dimen.d12));

        this.mQAdTopUiParams = mQAdTopUiParams;
    }
}
