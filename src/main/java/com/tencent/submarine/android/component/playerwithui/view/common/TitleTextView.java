/*
 * A TextView that drops forceLayout calls on newer Android versions and forwards them to the
 * framework otherwise.
 */
package com.tencent.submarine.android.component.playerwithui.view.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class TitleTextView extends TextView {
    public TitleTextView(Context context) {
        this(context, null);
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * API 29 以上不执行 forceLayout。
     */
    @Override
    public void forceLayout() {
        // Level 29 itself still forwards the call; only levels 30 and above skip it, so the view
        // is then not marked for a forced layout pass by this call.
        if (Build.VERSION.SDK_INT <= 29) {
            super.forceLayout();
        }
    }
}
