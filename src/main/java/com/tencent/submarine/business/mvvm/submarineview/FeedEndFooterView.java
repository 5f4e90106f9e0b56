/*
 * Inflates a fixed footer layout for the end of the vertical feed; binding a view model changes
 * nothing on it.
 */
package com.tencent.submarine.business.mvvm.submarineview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.submarinevm.FeedEndFooterVM;

/**
 * 竖版信息流底部提示
 */
public class FeedEndFooterView extends LinearLayout implements MVVMCardView<FeedEndFooterVM> {

    public FeedEndFooterView(Context context) {
        super(context);

        //有footerCell
        LayoutInflater.from(context).inflate(R.layout.layout_vertical_end_footer, this);
    }

    /**
     * Nothing is read from the view model; the footer shows only the inflated layout.
     */
    @Override
    public void bindViewModel(FeedEndFooterVM newVM) {
    }
}
