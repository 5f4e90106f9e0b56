/*
 * Shows one poster image whose height is 9/16 of the width the focus view model reports. bind
 * applies the model's image property, click listener and report data, then hands the image view
 * back to the model. The size is recomputed on every bind, and again whenever the UI size type
 * changes while the view is attached.
 */
package com.tencent.videolite.android.mvvm.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.modules.adaptive.UISizeTypeChangeManager;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;
import com.tencent.qqlive.modules.mvvm_architecture.binding.DataBinder;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.mvvm.report.ReportParams;
import com.tencent.videolite.android.mvvm.commonview.UVImageView;
import com.tencent.videolite.android.mvvm.vm.PosterFocusVM;
import com.tencent.videolite.android.videoreport.VideoReportUtils;

public class PosterView extends RelativeLayout implements UISizeTypeChangeManager.IUISizeTypeChangeListener, MVVMView<PosterFocusVM> {
    private PosterFocusVM viewModel;
    private UVImageView posterImage;

    public PosterView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ac, this);
        posterImage = findViewById(R.id.bv);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This is paired with the unregister on detach, so resize callbacks stop once the view
        // leaves the window.
        UISizeTypeChangeManager.getInstance().register(this, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        UISizeTypeChangeManager.getInstance().unregister(this, this);
    }

    @Override
    public void bind(PosterFocusVM vm) {
        viewModel = vm;
        // Sizing runs before the image is bound, so the image is laid out with the model's current
        // width.
        updateSize(vm);
        DataBinder.bind(posterImage, vm.imageView);
        ReportParams reportParams = vm.getReport("all");
        VideoReportUtils.report(posterImage, reportParams.eventName, reportParams.extras);
        posterImage.setOnClickListener(vm.allClickListener);
        // Gives the model the image view it will use as its focus view.
        vm.setFocusView(posterImage);
    }

    private void updateSize(PosterFocusVM vm) {
        // Existing params are reused; otherwise new ones are made and their width is then
        // overwritten. Integer math truncates the height: a width of 1000 gives 9000 / 16 = 562.
        ViewGroup.LayoutParams params = posterImage.getLayoutParams() == null ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) : posterImage.getLayoutParams();
        params.width	= vm.getFocusWidth();
        params.height = params.width * 9 / 16;
        Log.e("CarouselCell", "poster cell width = " + params.width + " height = " + params.height);
        posterImage.setLayoutParams(params);
    }


    @Override
    public void onUISizeTypeChange(UISizeType uiSizeType) {
        Log.e("UISizeType", "PosterFocusView uiSize = " + uiSizeType);
        // This uses the model kept from the last bind, because the callback carries only the size
        // type.
        updateSize(viewModel);
    }
}
