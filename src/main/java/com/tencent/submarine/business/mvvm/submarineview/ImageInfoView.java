/*
 * Shows a single poster image whose width and height come from the view model, inside a rounded
 * container, with a click handler and reporting ids set on bind. Because the size is fixed in
 * pixels from the view model, it is applied again after the next layout whenever the configuration
 * changes or the view becomes visible. Clicks are filtered by a fast-click check before reaching
 * the view model's click listener.
 */
package com.tencent.submarine.business.mvvm.submarineview;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.DataBinding;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.basic.basicapi.utils.TimeUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.dialog.RoundRelativeLayout;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.submarinevm.ImageInfoVM;
import com.tencent.submarine.business.report.VideoReportUtils;

/**
 * 图片信息控件
 *
 */
public class ImageInfoView extends ConstraintLayout implements MVVMCardView<ImageInfoVM> {
    private static final String TAG = "ImageInfoView";

    private ImageInfoVM imageInfoVm;

    /**
     * Read from resources once when the class loads and shared by all instances.
     */
    private static final int IMAGE_RADIUS = AppUIUtils.getDimen(R.dimen.d06);

    private TXImageView imageView; // 海报图片控件

    public ImageInfoView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Overwrites the image's layout params with the view model's pixel size; it relies on params
     * already set by the inflated layout.
     */
    private void adjustUiLayout(ImageInfoVM imageInfoVm) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = imageInfoVm.getImageWidth();
        layoutParams.height = imageInfoVm.getImageHeight();
        imageView.setLayoutParams(layoutParams);
        imageView.setPressDarKenEnable(false);
    }

    private void bindReport(ImageInfoVM imageInfoVm) {
        VideoReportUtils.setElementId(this, imageInfoVm.getElementId());
        VideoReportUtils.resetElementParams(this);
        VideoReportUtils.setElementParams(this, imageInfoVm.getCellReportMap());
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cell_image_info, this);
        imageView = findViewById(R.id.harvest_festival_image);
        RoundRelativeLayout roundRelativeLayout = findViewById(R.id.round_layout);
        // The corner radius is applied to the wrapper layout, not to the image itself.
        roundRelativeLayout.setRadius(IMAGE_RADIUS);
    }

    /**
     * Adds a one-shot global layout listener that removes itself on the first callback and then
     * re-applies the size.
     */
    private void onGlobalLayoutListener(ImageInfoVM imageInfoVM) {
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                adjustUiLayout(imageInfoVM);
            }
        });
    }

    public void handleBannerClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        // A rapid repeat click is only logged; the collector hooks run either way so each click is
        // still recorded.
        if (TimeUtils.isFastClick()) {
            QQLiveLog.i(TAG, "click banner fast");
        } else {
            imageInfoVm.allClickListener.onClick(view);
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * 此方法为接收屏幕旋转回调，当屏幕旋转时，系统会调用此方法
     *
     * @param newConfig configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-applies the size after the layout that follows the configuration change, but only
        // once a view model has been bound.
        super.onConfigurationChanged(newConfig);
        if (null != imageInfoVm) {
            onGlobalLayoutListener(imageInfoVm);
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only becoming visible triggers the resize, not hiding.
        if (visibility == VISIBLE && null != imageInfoVm) {
            onGlobalLayoutListener(imageInfoVm);
        }
    }

    @Override
    public void bindViewModel(ImageInfoVM newVM) {
        this.imageInfoVm = newVM;
        // The click listener is set here, so handleBannerClick never runs before imageInfoVm is
        // assigned.
        setOnClickListener(this::handleBannerClick);

        adjustUiLayout(newVM);
        DataBinding.bind(imageView, newVM.imageUrlField);

        bindReport(newVM);
    }

}
