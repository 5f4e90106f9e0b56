/*
 * Inflates the rich-title layout into this RelativeLayout and keeps four child views. Each bind
 * hands them to DataBinder with the RichTitleVM's fields, then passes the model's "all" report
 * parameters to VideoReportUtils for this view.
 */
package com.tencent.videolite.android.mvvm.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;
import com.tencent.qqlive.modules.mvvm_architecture.binding.DataBinder;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.mvvm.report.ReportParams;
import com.tencent.videolite.android.mvvm.vm.RichTitleVM;
import com.tencent.videolite.android.videoreport.VideoReportUtils;

/**
 * Rich-title row: title, sub title, tag and action, each shown or hidden by its model.
 */
public class RichTitleView extends RelativeLayout implements MVVMView<RichTitleVM> {
    private TextView titleText;
    private TextView subTitleText;
    private View tagView;
    private View actionView;

    public RichTitleView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cells_rich_title, this);
        titleText = findViewById(R.id.cells_rich_title);
        subTitleText = findViewById(R.id.cells_rich_sub_title);
        tagView = findViewById(R.id.cells_rich_tag);
        actionView = findViewById(R.id.cells_rich_action);
    }

    @Override
    public void bind(RichTitleVM vm) {
        DataBinder.bind(titleText, vm.titleView);
        // Title and sub title are bound twice, once for text and once for visibility. Tag and
        // action get only their visibility bound here.
        DataBinder.bind(titleText, vm.titleVisibility);
        DataBinder.bind(subTitleText, vm.subTitleView);
        DataBinder.bind(subTitleText, vm.subTitleVisibility);
        DataBinder.bind(tagView, vm.tagVisibility);
        DataBinder.bind(actionView, vm.actionVisibility);
        // Same report key as the poster view. The report call runs on every bind, not only the
        // first.
        ReportParams reportParams = vm.getReport("all");
        VideoReportUtils.report(this, reportParams.eventName, reportParams.extras);
    }
}
