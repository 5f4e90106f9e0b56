/*
 * A FrameLayout whose forceLayout reaches the framework only on API level 29 (Q) or lower. On
 * newer levels, calling forceLayout on it has no effect.
 */
package com.tencent.submarine.android.component.playerwithui.view.common;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoForceLayoutFrameLayout extends FrameLayout {
    public NoForceLayoutFrameLayout(@NonNull Context context) {
        super(context);
    }

    public NoForceLayoutFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoForceLayoutFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, so this constructor is
     * usable only there.
     */
    public NoForceLayoutFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void forceLayout() {
        // Same gate as in the other NoForceLayout views: up to Q the view is marked for layout,
        // above Q it is not.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            super.forceLayout();
        }
    }
}
