/*
 * Displays one episode cell with a title, an optional corner label image and an optional lock
 * image. At construction it inflates the quarter-panel or normal layout and caches the child
 * views. Later setters only update those cached views. Selection swaps the background drawable of
 * the inner tv_item view and the text colour. Both images load through one shared TXUIParams that
 * scales with FIT_XY.
 */
package com.tencent.submarine.android.component.playerwithui.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerPanelTab;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;

public class EpisodeItemView extends FrameLayout {

    /**
     * Shared by the label and lock loads; its scale type is set once in initView and reused by
     * every updateImageView call.
     */
    private final TXImageView.TXUIParams imageParams = new TXImageView.TXUIParams();
    private View itemView;
    private TextView textView;
    private TXImageView labelIv;
    private TXImageView lockIv;

    public EpisodeItemView(@NonNull Context context) {
        this(context, null);
    }

    public EpisodeItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EpisodeItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The panel mode is read only here, so a cell built before the mode changes keeps its old
        // layout.
        int layerRId = PlayerPanelTab.isQuarterPlayerPanel()
                ? R.layout.quarter_episode_tv_item
                : R.layout.episode_tv_item;
        new BasicInflater(context).inflate(layerRId, this);
        itemView = findViewById(R.id.tv_item);
        // The title view is looked up inside tv_item, so the chosen layout must nest tv_text under
        // it.
        textView = itemView.findViewById(R.id.tv_text);
        labelIv = findViewById(R.id.iv_label);
        lockIv = findViewById(R.id.iv_lock);
        imageParams.imageScaleType = ScalingUtils.ScaleType.FIT_XY;
    }

    /**
     * 角标
     */
    public void setLabelUrl(@Nullable String labelUrl) {
        // Only null hides the label; any non-null string, empty included, makes it visible and is
        // passed to the loader.
        if (labelUrl == null) {
            labelIv.setVisibility(View.GONE);
            return;
        }

        labelIv.setVisibility(View.VISIBLE);
        labelIv.updateImageView(labelUrl, imageParams);
    }

    /**
     * 锁
     */
    public void setLockUrl(@Nullable String lockUrl) {
        // Same rule as the label: null hides the lock and any other value shows it and loads it.
        if (lockUrl == null) {
            lockIv.setVisibility(View.GONE);
            return;
        }

        lockIv.setVisibility(View.VISIBLE);
        lockIv.updateImageView(lockUrl, imageParams);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Background and text colour are set on each call, so the cell's look always follows the
        // latest selected value.
        if (selected) {
            itemView.setBackgroundResource(R.drawable.shape_definition_selected_background);
            textView.setTextColor(getContext().getResources().getColor(R.color.definition_item_selected));
        } else {
            itemView.setBackgroundResource(R.drawable.shape_definition_normal_background);
            textView.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    /**
     * Unlike the variety cell, setting a title does not clear the selection; setItemData in
     * EpisodeTvView clears it explicitly.
     */
    public void setTitle(String title) {
        textView.setText(title);
    }
}
