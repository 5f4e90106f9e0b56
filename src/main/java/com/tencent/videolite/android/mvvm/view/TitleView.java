/*
 * Renders a section title row. bind attaches the model's "more" property, its click listener and
 * its report data to the whole row, and the title property to the text.
 */
package com.tencent.videolite.android.mvvm.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;
import com.tencent.qqlive.modules.mvvm_architecture.binding.DataBinder;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.mvvm.report.ReportParams;
import com.tencent.videolite.android.mvvm.vm.ONATitleVM;
import com.tencent.videolite.android.videoreport.VideoReportUtils;

public class TitleView extends RelativeLayout implements MVVMView<ONATitleVM> {
    private TextView titleText;

    public TitleView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gk, this);
        titleText = findViewById(R.id.uh);
    }

    @Override
    public void bind(ONATitleVM vm) {
        DataBinder.bind(this, vm.moreView);
        DataBinder.bind(titleText, vm.titleView);
        // The row itself, not just the text, takes the click listener, so a tap anywhere in it
        // fires vm.clickListener.
        setOnClickListener(vm.clickListener);
        bindReport(vm);
    }

    private void bindReport(ONATitleVM vm) {
        // Report params come from the "all" entry and are attached to the whole row, which matches
        // the click area.
        ReportParams reportParams = vm.getReport("all");
        VideoReportUtils.report(this, reportParams.eventName, reportParams.extras);
    }
}
