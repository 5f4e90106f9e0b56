/*
 * Tracks whether the embedded web view sits at its top (1), bottom (2) or middle (3). Overscroll
 * callbacks set top or bottom, and a touch listener moves an edge state to middle when a swipe
 * goes away from that edge. initRetryView reports true only while the position is top.
 */
package com.tencent.videolite.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.videolite.android.basicapi.helper.TouchSwipeHelper;
import com.tencent.videolite.android.log2.TraceLog;

public class H5ScrollView extends H5BaseView {
    // scroll positions: 1 = top, 2 = bottom, 3 = middle
    protected int scrollPos = 1;
    private TouchSwipeHelper touchTracker;

    public H5ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is installed after super has built the view, so getCustomWebView is already
        // available here.
        clearWebData();
    }

    private void clearWebData() {
        touchTracker = new TouchSwipeHelper(getContext());
        getCustomWebView().addOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                touchTracker.onTouchEvent(event);
                // At top with TouchSwipeHelper direction 1, or at bottom with direction 2, the
                // state moves to middle; any other combination leaves it unchanged.
                if (getScrollPos() == 1 && touchTracker.getDirection() == 1) {
                    TraceLog.debugTrace("H5ScrollView", "", "onTouchEvent() top clear, middle");
                    setScrollPos(3);
                } else if (getScrollPos() == 2 && touchTracker.getDirection() == 2) {
                    TraceLog.debugTrace("H5ScrollView", "", "bottom clear, middle");
                    setScrollPos(3);
                }
                // Returning false leaves the touch unconsumed, so the web view still scrolls
                // normally.
                return false;
            }
        });
    }

    public boolean initRetryView() {
        return (this.scrollPos == 1);
    }

    @Override public boolean dispatchTouchEvent(MotionEvent event) {
        TraceLog.trace("H5ScrollView", "", "dispatchTouchEvent()   y : " + getScrollY());
        return super.dispatchTouchEvent(event);
    }

    @Override public void onScrollChanged(int deltaX, int deltaY, int scrollX, int scrollY,
            int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // An upward overscroll at scrollY 0 marks top, a downward one past 0 marks bottom (2);
        // anything else sets middle (3).
        if (deltaY < 0 && scrollY == 0) {
            TraceLog.debugTrace("H5ScrollView", "", "overScrollBy: on top ---");
            setScrollPos(1);
        } else if (deltaY > 0 && scrollY != 0) {
            TraceLog.debugTrace("H5ScrollView", "", "overScrollBy: on bottom +++");
            setScrollPos(2);
        } else {
            setScrollPos(3);
        }
    }


    public int getScrollPos() {
        return scrollPos;
    }

    public void setScrollPos(int scrollPos) {
        this.scrollPos = scrollPos;
    }
}
