/*
 * Variant of the standard poster card that reuses the top-picture layout with its progress bars
 * hidden and shows only a one-line title. It scales the top-right mark icon with the poster height
 * and pads its right side by the recommend model's cell gap. bindViewModel caches the model as a
 * RecommendPosterVM before the layout pass, because the spacing step reads it.
 */
package com.tencent.submarine.business.mvvm.submarineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.PosterVerticalPicTileVM;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.RecommendPosterVM;

/**
 * 上方海报下方标题
 * 和PosterVerticalPicView相比，
 * 布局：标题（固定1行），不显示副标题
 * 布局外补间距
 */
public class PosterTopPicBottomTitleView extends PosterVerticalPicView {
    private static final String TAG = "PosterTopPicBottomTitleView";
    private RecommendPosterVM recommendPosterVM;

    public PosterTopPicBottomTitleView(Context context) {
        this(context, null);
    }

    public PosterTopPicBottomTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void getContentView(boolean useBasicInflater, Context context) {
        LayoutInflater.from(context).inflate(R.layout.cell_poster_top_pic_bottom_title_view, this);
    }

    @Override
    public void initView(boolean useBasicInflater, Context context) {
        // Runs from the parent constructor, before this class's own constructor body; the two
        // progress views are hidden here, and nothing in this class shows them again.
        super.initView(false, context);
        View currentProgress = findViewById(R.id.current_progress);
        View totalProgress = findViewById(R.id.total_progress);
        currentProgress.setVisibility(GONE);
        totalProgress.setVisibility(GONE);
    }

    @Override
    public void bindViewModel(PosterVerticalPicTileVM posterVerticalPicTileVM) {
        // Must run before adjustmentUI, because adjustmentSpacingNormal reads this field. If the
        // cast fails, the field is cleared.
        try {
            recommendPosterVM = (RecommendPosterVM) posterVerticalPicTileVM;
        } catch (Exception e) {
            recommendPosterVM = null;
            QQLiveLog.e(TAG, "Failed to cast PosterVerticalPicTileVM to RecommendPosterVM" + e.toString());
        }
        adjustmentUI(posterVerticalPicTileVM);
        dataBinding(posterVerticalPicTileVM);
        bindReportInfo(posterVerticalPicTileVM);
        bindingListener(posterVerticalPicTileVM);
    }

    private void adapterTitleShow(PosterVerticalPicTileVM posterVerticalPicTileVM) {
        mTitleView.setMaxWidth((int) posterVerticalPicTileVM.getCurrentWidth());
        mSubTitleView.setMaxWidth((int) posterVerticalPicTileVM.getCurrentWidth());
        // The subtitle is always hidden and the title held to one line, whatever the model's
        // subtitle holds.
        mTitleView.setMaxLines(1);
        mSubTitleView.setVisibility(GONE);
    }

    @Override
    public void adjustmentPosterLayout(PosterVerticalPicTileVM posterVerticalPicVM) {
        if (posterVerticalPicVM.getTargetCell() == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        layoutParams.width = (int) posterVerticalPicVM.getCurrentWidth();
        float ratio = posterVerticalPicVM.getPosterRatio();
        layoutParams.height = (int) (layoutParams.width / ratio);
        mImageView.setLayoutParams(layoutParams);
        mMarkLabelView.setMarkLabelLayout(layoutParams.width, layoutParams.height);
        // The icon height is a fixed fraction of the poster height, e.g. a 300 px poster gives
        // (int) 47.24 = 47 px.
        mMarkLabelView.setRightTopIconTargetHeight((int) (layoutParams.height * 0.15748031F));
        mMarkLabelView.postInvalidate();
    }

    /**
     * 标准海报间距调整
     */
    @Override
    public void adjustmentSpacingNormal() {
        // When the cast failed, no right padding is added; the bottom padding is zero, unlike the
        // parent's.
        setPadding(0, 0, recommendPosterVM == null ? 0 : recommendPosterVM.getGapBetweenCell(), 0);
    }

    @Override
    public void adjustmentUI(PosterVerticalPicTileVM posterVerticalPicVM) {
        adjustmentPosterLayout(posterVerticalPicVM);
        adapterTitleShow(posterVerticalPicVM);
        adjustmentSpacingNormal();
    }

    @Override
    public void bindReportInfo(PosterVerticalPicTileVM posterVerticalPicTileVM) {
        super.bindReportInfo(posterVerticalPicTileVM);
        // Uses the cell's index within its section as the reporting reuse identifier;
        // getTargetCell() must be non-null at this point.
        VideoReport.setElementReuseIdentifier(this, String.valueOf(posterVerticalPicTileVM.getTargetCell().getIndexInSection()));
    }
}
