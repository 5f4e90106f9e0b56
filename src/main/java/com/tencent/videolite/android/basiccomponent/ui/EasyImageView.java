/*
 * ImageView that passes each touch event to a TouchSwipeHelper first, and keeps the event from
 * normal handling while the helper says a swipe is in progress.
 */
package com.tencent.videolite.android.basiccomponent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.tencent.videolite.android.basicapi.helper.TouchSwipeHelper;

/**
 * 滑动时不分发事件
 */
public class EasyImageView extends ImageView {
    private TouchSwipeHelper touchHelper;

    public EasyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchHelper();
    }

    public EasyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchHelper();
    }

    private void initTouchHelper() {
        touchHelper = new TouchSwipeHelper(getContext());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Called before the check, so the swipe state already includes the current event.
        touchHelper.onTouchEvent(ev);

        if (touchHelper.isSwiping()) {
            return  false;
        }

        return super.dispatchTouchEvent(ev);
    }


}
