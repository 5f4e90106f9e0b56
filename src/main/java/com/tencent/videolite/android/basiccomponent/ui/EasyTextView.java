/*
 * TextView whose dispatchTouchEvent passes each event to a TouchSwipeHelper and drops it by
 * returning false while a swipe is detected, so clicks on the text do not fire mid-swipe.
 */
package com.tencent.videolite.android.basiccomponent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.tencent.videolite.android.basicapi.helper.TouchSwipeHelper;

/**
 * 滑动时不分发事件
 */
public class EasyTextView extends TextView {
    private TouchSwipeHelper touchHelper;

    public EasyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchHelper();
    }

    private void initTouchHelper() {
        touchHelper = new TouchSwipeHelper(getContext());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touchHelper.onTouchEvent(ev);
        if (touchHelper.isSwiping()) {
            return  false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
