/*
 * Shows a rounded button container whose size comes from a MoreButtonVM and whose clicks go to the
 * view model's listener. The layout is inflated once in the constructor, and each bind resizes the
 * container and replaces its click listener.
 */
package com.tencent.submarine.business.mvvm.submarineview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.business.framework.dialog.RoundRelativeLayout;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.submarinevm.MoreButtonVM;

public class MoreButtonView extends RelativeLayout implements MVVMCardView<MoreButtonVM> {
    private static final String TAG = "MoreButtonView";

    private RoundRelativeLayout buttonContainer;

    private static float RATIO = 1.0F;

    public MoreButtonView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Leaves the current size untouched when the view model has no target cell. The float sizes
     * are truncated to whole pixels, and the right margin is set equal to the width, so a width of
     * 120.7 gives a width and right margin of 120.
     */
    private void adjustmentUI(MoreButtonVM vm) {
        if (vm.getTargetCell() == null) {
            return;
        }
        LayoutParams params = (LayoutParams) buttonContainer.getLayoutParams();
        params.width = (int) vm.getCurrentWidth();
        params.height = (int) vm.getCurrentHeight();
        params.rightMargin = params.width;
        buttonContainer.setLayoutParams(params);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cell_more_button_view, this);
        buttonContainer = findViewById(R.id.rl_content_container);
        // The corner radius is 6dp, converted to pixels for the current screen density.
        buttonContainer.setRadius(AppUIUtils.dip2px(6.0F));
    }


    @Override
    public void bindViewModel(MoreButtonVM data) {
        adjustmentUI(data);
        if (buttonContainer != null) {
            // The listener is replaced on every bind, so clicks always reach the most recently
            // bound view model.
            buttonContainer.setOnClickListener(data.onClickListener);
        }
    }
}
