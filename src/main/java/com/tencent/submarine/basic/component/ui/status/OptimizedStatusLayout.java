package com.tencent.submarine.basic.component.ui.status;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import hv.DimenIds;
import hv.LayoutIds;

import xu.DialogSizeUtils;

/**
 * 状态栏布局，左右两侧设置 padding
 */
public class OptimizedStatusLayout extends RelativeLayout {


    public OptimizedStatusLayout(Context context) {
        this(context, null);
    }

    public OptimizedStatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptimizedStatusLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates the status row into this view. setPadding then replaces any XML padding with
        // equal side padding and zero top and bottom.
        RelativeLayout.inflate(context, LayoutIds.optimized_status_layout, this);
        setPadding(DialogSizeUtils.getDimensionPixelSize(DimenIds.status_horizontal_padding), 0,
                DialogSizeUtils.getDimensionPixelSize(DimenIds.status_horizontal_padding), 0);
    }
}
