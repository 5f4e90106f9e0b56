/*
 * Inflates the top-picture poster layout into a vertical LinearLayout and keeps its five child
 * views. Each bind sizes the picture from the PBPosterTopPicVM and pushes the model's holders into
 * the matching views through DataBinder. It then passes the model's "all" report parameters to
 * VideoReportUtils for this view, on every bind.
 */
package com.tencent.videolite.android.mvvm.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;
import com.tencent.qqlive.modules.mvvm_architecture.binding.DataBinder;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.ui.uvmark.UVMarkLabelView;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.mvvm.report.ReportParams;
import com.tencent.videolite.android.mvvm.vm.PBPosterTopPicVM;
import com.tencent.videolite.android.videoreport.VideoReportUtils;

/**
 * Top-picture poster: the picture with its status marks, then title, sub title and tag below.
 */
public class PosterTopPicView extends LinearLayout implements MVVMView<PBPosterTopPicVM> {
    private LiteImageView posterImage;
    private UVMarkLabelView markLabel;
    private TextView titleText;
    private TextView subTitleText;
    private TextView tagText;

    public PosterTopPicView(Context context) {
        super(context);
        // The inflated children are added under this view, which stacks them top to bottom.
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.cells_poster_top_pic, this);
        posterImage = findViewById(R.id.cells_poster_image);
        markLabel = findViewById(R.id.cells_poster_mark);
        titleText = findViewById(R.id.cells_poster_title);
        subTitleText = findViewById(R.id.cells_poster_sub_title);
        tagText = findViewById(R.id.cells_poster_tag);
    }

    @Override
    public void bind(PBPosterTopPicVM vm) {
        // The picture takes the height its model computes from the column width.
        ViewGroup.LayoutParams params = posterImage.getLayoutParams();
        // The height is cast to int, dropping any fraction: 187.9 becomes 187 pixels.
        params.height = (int) vm.getPicHeight();
        // setLayoutParams is what requests a new layout; changing the params object alone would
        // leave the old height on screen.
        posterImage.setLayoutParams(params);
        // Each holder is bound to exactly one view, so a holder and its view must stay paired as
        // listed.
        DataBinder.bind(posterImage, vm.imageHolder);
        DataBinder.bind(markLabel, vm.statusHolder);
        DataBinder.bind(titleText, vm.titleHolder);
        DataBinder.bind(subTitleText, vm.subtitleHolder);
        DataBinder.bind(tagText, vm.tagHolder);
        // The report params are used without a null check, so getReport must return an object with
        // the event name and extras.
        ReportParams reportParams = vm.getReport("all");
        VideoReportUtils.report(this, reportParams.eventName, reportParams.extras);
    }
}
