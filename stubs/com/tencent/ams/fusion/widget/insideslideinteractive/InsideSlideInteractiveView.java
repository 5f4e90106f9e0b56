// Plain stand-in for the ad widget SDK's in-feed slide interaction view: an empty frame that keeps
// its settings and listeners; with no gesture engine here it consumes no touch and reports no slide.
package com.tencent.ams.fusion.widget.insideslideinteractive;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Keeps the listeners, guide text and the slide and guide areas it is given (a null area becomes
 * an empty Rect), while the other setters ignore their arguments; processEvent always returns
 * false, and start and stop only flip mStarted.
 */
public class InsideSlideInteractiveView extends FrameLayout {
    private InsideSlideInteractiveListener mSlideInteractiveListener;
    private InsideSlideGuideAnimatorListener mSlideGuideAnimatorListener;
    private final Rect mSlideArea = new Rect();
    private final Rect mGuideArea = new Rect();
    private String mGuideText;
    private boolean mStarted;

    public InsideSlideInteractiveView(Context context) {
        super(context);
    }

    public void setSlideDirection(int direction) {
    }

    public void setGestureSlideValidAngle(int angle) {
    }

    public void setGestureSlideValidHeightDp(int heightDp) {
    }

    public void setGestureVisible(boolean visible) {
    }

    public void setGuideText(String text) {
        mGuideText = text;
    }

    public void setGuideRepeatCount(int count) {
    }

    public void setGuideTextSizeAndColor(float textSize, int textColor) {
    }

    public void setHolderGuideTextSizeAndColor(float textSize, int textColor) {
    }

    public void setHolderGuideBackgroundColor(int color) {
    }

    public void setSlideInteractiveListener(InsideSlideInteractiveListener listener) {
        mSlideInteractiveListener = listener;
    }

    public void setSlideGuideAnimatorListener(InsideSlideGuideAnimatorListener listener) {
        mSlideGuideAnimatorListener = listener;
    }

    public void setSlideArea(Rect area) {
        mSlideArea.set(area == null ? new Rect() : area);
    }

    public void setGuideArea(Rect area) {
        mGuideArea.set(area == null ? new Rect() : area);
    }

    public boolean processEvent(MotionEvent event) {
        return false;
    }

    public void start() {
        mStarted = true;
    }

    public void stop() {
        mStarted = false;
    }
}
