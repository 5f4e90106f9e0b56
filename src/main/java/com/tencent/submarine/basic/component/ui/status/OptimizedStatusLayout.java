/*
 * Inflates optimized_status_layout into itself at construction, so its children become direct
 * children of this RelativeLayout. The horizontal padding comes from AppUIUtils.getDimen and is
 * applied after inflation, with none at top or bottom.
 */
package com.tencent.submarine.basic.component.ui.status;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.submarine.basic.component.R;

import com.tencent.qqlive.utils.AppUIUtils;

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
        // Passing this as the root attaches the inflated views to this layout.
        RelativeLayout.inflate(context, R.layout.optimized_status_layout, this);
        setPadding(AppUIUtils.getDimen(R.dimen.status_horizontal_padding), 0,
                AppUIUtils.getDimen(R.dimen.status_horizontal_padding), 0);
    }
}
