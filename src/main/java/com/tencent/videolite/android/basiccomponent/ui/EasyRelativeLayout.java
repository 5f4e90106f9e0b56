/*
 * RelativeLayout that sends each touch event through a TouchSwipeHelper and, while the helper
 * reports a swipe, returns false instead of dispatching to itself and its children.
 */
package com.tencent.videolite.android.basiccomponent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.tencent.videolite.android.basicapi.helper.TouchSwipeHelper;

/**
 * 滑动时不分发事件
 */
public class EasyRelativeLayout extends RelativeLayout {

    /**
     * Created in the only constructor, so it is set before any touch can arrive.
     */
    private TouchSwipeHelper touchHelper;

    public EasyRelativeLayout(Context context, AttributeSet attrs) {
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
