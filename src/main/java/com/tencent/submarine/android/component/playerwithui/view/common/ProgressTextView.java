/*
 * A FontTextView that keeps forceLayout only on API level 29 (Q) and lower and ignores it on later
 * levels, like the NoForceLayout containers.
 */
package com.tencent.submarine.android.component.playerwithui.view.common;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.submarine.font.core.FontTextView;

public class ProgressTextView extends FontTextView {
    public ProgressTextView(Context context) {
        super(context);
    }

    public ProgressTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void forceLayout() {
        // Above Q the call is dropped, so forceLayout here does not mark the text view for layout.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            super.forceLayout();
        }
    }
}
