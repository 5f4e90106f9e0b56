package com.tencent.submarine.android.component.playerwithui.layer.controlui.gesture;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

/**
 * Feeds the touch events of one view to a {@link GestureDetector} and hands the detected gestures,
 * plus the final up and cancel events, to the overridable methods below. While disabled, touches
 * are not consumed.
 */
public class ViewGesture extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    @NonNull
    private final View gestureView;
    private final GestureDetector gestureDetector;
    private boolean enabled = true;

    @SuppressLint("ClickableViewAccessibility")
    public ViewGesture(@NonNull View gestureView) {
        this.gestureView = gestureView;
        gestureDetector = new GestureDetector(gestureView.getContext(), this);
        gestureDetector.setOnDoubleTapListener(null);
        gestureView.setOnTouchListener(this);
    }

    /**
     * Double taps are only detected after this is turned on.
     */
    public void enableDoubleTap(boolean enable) {
        gestureDetector.setOnDoubleTapListener(enable ? this : null);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Keeps the gesture view's parents from taking over the current touch sequence.
     */
    public void disallowIntercept(boolean disallow) {
        ViewParent parent = gestureView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!enabled) {
            return false;
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            onUp(event);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            onCancel(event);
        }
        return handled;
    }

    @Override
    public boolean onDown(@NonNull MotionEvent e) {
        return true;
    }

    public void onUp(@NonNull MotionEvent e) {
    }

    public void onCancel(@NonNull MotionEvent e) {
    }
}
