package com.tencent.submarine.basic.component.ui.status;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import hv.DimenIds;
import hv.LayoutIds;

import xu.DialogSizeUtils;

/**
 * 状态栏布局，左右两侧设置 padding
 */
public class StatusLayout extends ConstraintLayout {

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates the status row into this view. setPadding then replaces any XML padding with
        // equal side padding and zero top and bottom.
        ConstraintLayout.inflate(context, LayoutIds.status_layout, this);
        setPadding(DialogSizeUtils.getDimensionPixelSize(DimenIds.status_horizontal_padding), 0,
                DialogSizeUtils.getDimensionPixelSize(DimenIds.status_horizontal_padding), 0);
    }

}
