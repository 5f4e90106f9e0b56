/*
 * A ConstraintLayout whose forceLayout passes through to the framework only up to API level 29
 * (Q); above it, calls to forceLayout on this view do nothing.
 */
package com.tencent.submarine.android.component.playerwithui.view.common;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class NoForceLayoutConstraintLayout extends ConstraintLayout {

    public NoForceLayoutConstraintLayout(Context context) {
        super(context);
    }

    public NoForceLayoutConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoForceLayoutConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void forceLayout() {
        // Q is API 29, so the framework's forceLayout runs on Q and earlier and is skipped on
        // every later level.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            super.forceLayout();
        }
    }
}
