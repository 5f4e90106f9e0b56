/*
 * Reuses the PosterVerticalPicView card with its own collection layout, through the parent's
 * content, title-visibility and layout hooks. It hides the subtitle for limit-free items and sizes
 * the poster image from the view model's width and poster ratio, minus a fixed 7dp.
 */
package com.tencent.submarine.business.mvvm.submarineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.PosterVerticalPicTileVM;

public class PosterCollectionVerticalView extends PosterVerticalPicView {
    private static final String TAG = "PosterCollectionVerticalView";

    public PosterCollectionVerticalView(Context context) {
        this(context, null);
    }

    public PosterCollectionVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void getContentView(boolean isLimitFree, Context context) {
        // isLimitFree is not used here; the same layout is inflated in every case and attached to
        // this view.
        LayoutInflater.from(context).inflate(R.layout.cell_poster_collection_vertical_view, this);
    }

    @Override
    public void adapterTitleShow(boolean isLimitFree) {
        // The subtitle is shown or hidden on every call, so a recycled view does not keep the
        // state of a previous item.
        if (isLimitFree) {
            mSubTitleView.setVisibility(GONE);
        } else {
            mSubTitleView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void adjustmentPosterLayout(PosterVerticalPicTileVM viewModel) {
        if (viewModel.getTargetCell() == null) {
            return;
        }
        ViewGroup.LayoutParams imageParams = mImageView.getLayoutParams();
        imageParams.width = (int) viewModel.getCurrentWidth();
        // The poster ratio is width divided by height. The cast binds before the subtraction: with
        // width 300, ratio 0.75 and a 7dp inset of 14px, the height is (int)400.0 - 14 = 386.
        float mImgHeight = imageParams.width / viewModel.getPosterRatio();
        imageParams.height = (int) mImgHeight - AppUIUtils.dip2px(7.0F);
        mImageView.setLayoutParams(imageParams);
        // The mark label is laid out to the image's final pixel size with a 20dp top-right icon,
        // then redrawn through postInvalidate.
        mMarkLabelView.setMarkLabelLayout(imageParams.width, imageParams.height);
        mMarkLabelView.setRightTopIconTargetHeight(AppUIUtils.dip2px(20.0F));
        mMarkLabelView.postInvalidate();
    }
}
