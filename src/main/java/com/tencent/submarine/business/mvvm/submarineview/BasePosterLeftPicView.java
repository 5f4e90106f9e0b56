/*
 * Base for left-picture poster views in a RelativeLayout: each constructor path inflates the
 * subclass's layout into this view and lets the subclass look up its children. Binding stores the
 * PosterLeftPicTileVM, applies a fixed bottom padding, lets the subclass fill in the data, and
 * then attaches report element data and the view model's click listener to the whole view. The
 * two-argument UI size type callback reapplies the same padding.
 */
package com.tencent.submarine.business.mvvm.submarineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.adaptive.UISizeResolver;
import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.modules.adaptive.UISizeTypeChangeManager;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.PosterLeftPicTileVM;
import com.tencent.submarine.business.report.VideoReportUtils;

public abstract class BasePosterLeftPicView extends RelativeLayout implements MVVMCardView<PosterLeftPicTileVM>,
        UISizeTypeChangeManager.IUISizeTypeChangeListener2 {
    private static final String TAG = "BasePosterLeftPicView";

    @Nullable
    public PosterLeftPicTileVM viewModel;

    public BasePosterLeftPicView(Context context) {
        this(context, null);
    }

    public BasePosterLeftPicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * getLayoutResId and initView are called from this superclass constructor, so a subclass's own
     * field initialisers have not run yet when these methods execute.
     */
    public BasePosterLeftPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, getLayoutResId(), this);
        initView(this);
    }

    @Override
    public void bindViewModel(PosterLeftPicTileVM viewModel) {
        // The order is padding, then subclass data, then reporting, then the click listener; the
        // model is stored first so later callbacks can see it.
        this.viewModel = viewModel;
        adjustUI(viewModel, UISizeResolver.fromContext(getContext()));
        dataBinding(viewModel);
        bindReportInfo(viewModel);
        bindListener(viewModel);
    }

    private void adjustUI(PosterLeftPicTileVM viewModel, UISizeType uiSizeType) {
        // Both arguments are ignored: bottom padding is always 16 dp and the other sides are 0, so
        // a size change that arrives before any binding, with viewModel still null, does not fail
        // here.
        setPadding(0,0,0, AppUIUtils.dip2px(16.0F));
    }

    public abstract int getLayoutResId();

    public abstract void initView(View view);

    public abstract void dataBinding(PosterLeftPicTileVM viewModel);

    private void bindReportInfo(PosterLeftPicTileVM viewModel) {
        VideoReportUtils.setElementId(this, viewModel.getElementId());
        // Element params are reset before the new map is set, so keys from a previously bound
        // model do not remain on this view.
        VideoReportUtils.resetElementParams(this);
        VideoReportUtils.setElementParams(this, viewModel.getCellReportMap());
        VideoReportUtils.setElementClickReportAll(this);
        VideoReportUtils.setElementExposureReportAll(this);
    }

    private void bindListener(PosterLeftPicTileVM viewModel) {
        setOnClickListener(viewModel.allClickListener);
    }

    @Override
    public void onUISizeTypeChange(UISizeType uiSizeType) {

    }

    @Override
    public void onUISizeTypeChange(UISizeType uiSizeType, boolean b) {
        QQLiveLog.d(TAG, "uiSize = " + uiSizeType);
        adjustUI(viewModel , uiSizeType);
    }
}
