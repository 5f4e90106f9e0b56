/*
 * Provides an abstract horizontal row with two icons, a title and a SeekBar. Subclasses give the
 * icon and title resources, the report element id, and show/hide behaviour. When a drag ends, a
 * click event is reported under the same page id that MorePanel sets.
 */
package com.tencent.submarine.android.component.playerwithui.panel.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerPanelTab;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 更多面板中的seekBar视图
 */
public abstract class MorePanelSeekBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "VolumeBarView";

    /**
     * Public so that subclasses can read and set the progress.
     */
    public SeekBar seekBar;

    public MorePanelSeekBar(Context context) {
        super(context);
        initView(context);
    }

    public MorePanelSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MorePanelSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MorePanelSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Runs from every constructor. The subclass getters are called here, during superclass
     * construction, so they must not rely on subclass instance fields, which are not yet assigned.
     */
    private void initView(Context context) {
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);

        int layoutId = PlayerPanelTab.isQuarterPlayerPanel() ? R.layout.quarter_more_panel_seek_bar : R.layout.more_panel_seek_bar;
        new BasicInflater(context).inflate(layoutId, this);

        ImageView leftImage = findViewById(R.id.left_image);
        ImageView rightImage = findViewById(R.id.right_image);
        leftImage.setImageResource(getLeftIconRes());
        rightImage.setImageResource(getRightIconnRes());
        TextView titleTextView = findViewById(R.id.title);
        titleTextView.setText(getTitleRes());

        seekBar = findViewById(R.id.seek_bar);
        initSeekBar();
    }

    /**
     * 给seekBar初始化行为
     */
    public void initSeekBar() {
        // This click listener only does the collector calls and has no other effect.
        seekBar.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);

            EventCollector.getInstance().onViewClicked(v);
        });
        // The row listens to its own SeekBar; subclasses override the callbacks below to react.
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Does nothing here; a subclass overrides it to apply progress changes.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Reports a "clck" event once per finished drag, with the subclass element id and page id
     * page_play_set, sent on a new thread. The collector calls run before and after it.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        EventCollector.getInstance().onStopTrackingTouchBefore(seekBar);
        Map<String, Object> params = new HashMap<>();
        params.put("gesture", "clck");
        params.put("eid", getElementId());
        params.put("dt_pgid", "page_play_set");

        VideoReportUtils.reportEventInNewThread("clck", params);
        EventCollector.getInstance().onStopTrackingTouch(seekBar);
    }

    public abstract int getLeftIconRes();

    public abstract int getRightIconnRes();

    public abstract int getTitleRes();

    public abstract String getElementId();

    public abstract void show();

    public abstract void hide();

    /**
     * Only hides the row; subclasses with more state can extend it.
     */
    public void release() {
        this.hide();
    }
}
