// Plain stand-in for the ad widget SDK's slide gesture helper: keeps its settings and listener, draws and detects nothing.
package com.tencent.ams.fusion.widget.slideinteractive;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SlideGestureViewHelper {

    public interface ISlideGestureListener {
        void onGestureStart();

        void onGestureResult(int gestureType, View targetView, boolean isSuccess, float xOffset, float yOffset,
                float angle);

        void onTouch(View view, MotionEvent event);
    }

    private final Context mContext;
    private final ViewGroup mParent;
    private ISlideGestureListener mListener;
    private View[] mClickViews = new View[0];
    private boolean mEnabled = true;

    public SlideGestureViewHelper(Context context) {
        this(context, null);
    }

    public SlideGestureViewHelper(Context context, ViewGroup parent) {
        mContext = context;
        mParent = parent;
    }

    /**
     * Only stored: this stub attaches no touch handling to the parent, so unlike the SDK helper no
     * gesture start, result or touch ever reaches the listener.
     */
    public void setSlideGestureListener(ISlideGestureListener listener) {
        mListener = listener;
    }

    public void setGestureClickView(View... views) {
        mClickViews = views != null ? views : new View[0];
    }

    public void setGestureStrokeWidthDp(float widthDp) {
    }

    public void setGestureVisible(boolean visible) {
    }

    public void setGestureColor(String color) {
    }

    public void setGestureSlideValidHeightDp(int heightDp) {
    }

    public void setGestureHotArea(int marginLeft, int marginRight, int marginBottom, int height) {
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void onAttachedToWindow() {
    }

    public void onDetachedFromWindow() {
    }
}
