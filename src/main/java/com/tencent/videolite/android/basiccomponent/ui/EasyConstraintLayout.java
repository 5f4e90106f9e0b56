/*
 * ConstraintLayout that passes every touch event to a TouchSwipeHelper before dispatching it, and
 * stops dispatching while the helper reports a swipe.
 */
package com.tencent.videolite.android.basiccomponent.ui;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.videolite.android.basicapi.helper.TouchSwipeHelper;

/**
 * 滑动时不分发事件
 */
public class EasyConstraintLayout extends ConstraintLayout {
    private TouchSwipeHelper touchHelper;

    public EasyConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchHelper();
    }

    public EasyConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchHelper();
    }

    private void initTouchHelper() {
        touchHelper = new TouchSwipeHelper(getContext());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touchHelper.onTouchEvent(ev);
        if (touchHelper.isSwiping()) {
            // Returning false skips this view and its children and tells the parent the event was
            // not handled; if this happens on a down event, the rest of that gesture is not
            // delivered here.
            return  false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
