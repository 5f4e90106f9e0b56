/*
 * Merges a view's own touch result with an optional extra OnTouchListener: the event counts as
 * handled if either the caller already handled it or the listener returns true.
 */
package com.tencent.vectorlayout.core.event;

import android.view.MotionEvent;
import android.view.View;

public class VNTouchEventHelper {
    private View.OnTouchListener mOnTouchListener;

    public boolean onTouchEvent(View v, MotionEvent event, boolean handled) {
        boolean handledByListener = false;
        if (mOnTouchListener != null) {
            // The listener runs even when handled is already true, so it sees every event.
            handledByListener = mOnTouchListener.onTouch(v, event);
        }
        handled = handled || handledByListener;
        return handled;
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        mOnTouchListener = listener;
    }
}
