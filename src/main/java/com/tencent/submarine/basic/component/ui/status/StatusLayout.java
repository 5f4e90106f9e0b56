/*
 * ConstraintLayout version of the status bar container: the constructor inflates status_layout
 * into itself and then sets equal start and end padding from one dimension, with none at top or
 * bottom.
 */
package com.tencent.submarine.basic.component.ui.status;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.submarine.basic.component.R;

import com.tencent.qqlive.utils.AppUIUtils;

/**
 * 状态栏布局，左右两侧设置 padding
 */
public class StatusLayout extends ConstraintLayout {

    /**
     * Public copy of the layout id that the constructor inflates.
     */
    public static final int STATUS_LAYOUT = R.layout.status_layout;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this as the root makes the children direct children of this view, so
        // constraints in the layout resolve against it.
        ConstraintLayout.inflate(context, R.layout.status_layout, this);
        setPadding(AppUIUtils.getDimen(R.dimen.status_horizontal_padding), 0,
                AppUIUtils.getDimen(R.dimen.status_horizontal_padding), 0);
    }

}
