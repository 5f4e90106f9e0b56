/*
 * Displays one variety episode cell whose title, label and lock views come from a fixed layout.
 * Images load through TXImageViewUtil, and a null URL hides its image view. Selection swaps this
 * view's own background and the title colour. Setting a title also resets the cell to unselected
 * and shows null as empty text.
 */
package com.tencent.submarine.android.component.playerwithui.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.basic.imageloaderimpl.TXImageViewUtil;

public class EpisodeVarietyItemView extends FrameLayout {

    private TextView contentView;
    private TXImageView labelIv;
    private TXImageView lockIv;

    public EpisodeVarietyItemView(@NonNull Context context) {
        this(context, null);
    }

    public EpisodeVarietyItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EpisodeVarietyItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Unlike EpisodeItemView, no panel-mode check is made, so the same layout is used in every
        // mode.
        inflate(context, R.layout.episode_variety_item, this);
        contentView = findViewById(R.id.title);
        labelIv = findViewById(R.id.iv_label);
        lockIv = findViewById(R.id.iv_lock);
    }

    /**
     * 角标
     */
    public void setLabelUrl(@Nullable String labelUrl) {
        // Only null hides the label; an empty string still shows it and is handed to the loader.
        if (labelUrl == null) {
            labelIv.setVisibility(View.GONE);
            return;
        }

        labelIv.setVisibility(View.VISIBLE);
        TXImageViewUtil.updateImageView(labelIv, labelUrl);
    }

    /**
     * 锁
     */
    public void setLockUrl(@Nullable String lockUrl) {
        // Same rule as the label: null hides the lock, anything else shows and loads it.
        if (lockUrl == null) {
            lockIv.setVisibility(View.GONE);
            return;
        }

        lockIv.setVisibility(View.VISIBLE);
        TXImageViewUtil.updateImageView(lockIv, lockUrl);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            // The background goes on the whole cell rather than an inner view, so the highlight
            // covers the entire cell.
            setBackgroundResource(R.drawable.shape_definition_selected_background);
            contentView.setTextColor(getContext().getResources().getColor(R.color.definition_item_selected));
        } else {
            setBackgroundResource(R.drawable.shape_definition_normal_background);
            contentView.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    public void setTitle(@Nullable String title) {
        if (title == null) {
            // Null is mapped to empty text so the title view always gets a string.
            title = "";
        }

        contentView.setText(title);
        // Every title update clears the selection, so any highlight must be applied after
        // setTitle.
        setSelected(false);
    }
}
