/*
 * A RelativeLayout whose forceLayout is forwarded to the framework only up to API level 29 (Q) and
 * dropped on later levels.
 */
package com.tencent.submarine.android.component.playerwithui.view.common;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class NoForceLayoutRelativeLayout extends RelativeLayout {
    public NoForceLayoutRelativeLayout(Context context) {
        super(context);
    }

    public NoForceLayoutRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoForceLayoutRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument RelativeLayout constructor is available only from API 21.
     */
    public NoForceLayoutRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void forceLayout() {
        // Above API 29, forceLayout on this view does nothing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            super.forceLayout();
        }
    }
}
