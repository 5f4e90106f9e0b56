/*
 * A BaseFadingScrollView whose intercept choice depends only on the inherited forbiddenIntercept
 * flag.
 */
package com.tencent.submarine.commonview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

@SuppressLint("AppCompatCustomView")
public class FadingScrollView extends BaseFadingScrollView {

    public FadingScrollView(Context context) {
        this(context, null);
    }

    public FadingScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FadingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 特定场景下，禁止事件 拦截
        return !forbiddenIntercept;
    }
}
