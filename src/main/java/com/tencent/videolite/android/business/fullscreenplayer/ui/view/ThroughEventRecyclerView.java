/*
 * List view that can stop handling touches itself while still passing them on to reTouchableView,
 * the view set through setReTouchView.
 */
package com.tencent.videolite.android.business.fullscreenplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;

public class ThroughEventRecyclerView extends ImpressionRecyclerView {

    private boolean isTouchable = true;

    public View reTouchableView;

    public ThroughEventRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReTouchView(View view) {
        reTouchableView = view;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Not touchable: each event goes only to reTouchableView, and returning false for a down
        // event means the rest of that gesture skips this view's onTouchEvent.
        if (!isTouchable) {
            View view = reTouchableView;
            if (view != null) {
                view.dispatchTouchEvent(e);
            }
            return false;
        }
        boolean ret = super.onTouchEvent(e);
        // Events the list itself handled are also mirrored to reTouchableView.
        if (ret) {
            View view = reTouchableView;
            if (view != null) {
                reTouchableView.dispatchTouchEvent(e);
            }
        }
        return ret;
    }

    public void setTouchable(boolean touchable) {
        isTouchable = touchable;
    }
}
