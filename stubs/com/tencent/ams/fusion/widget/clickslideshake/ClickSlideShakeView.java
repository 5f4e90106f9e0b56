// Plain stand-in for the ad widget SDK's click/slide/shake view: an empty frame that keeps its settings and listeners.
package com.tencent.ams.fusion.widget.clickslideshake;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.ams.fusion.widget.slideinteractive.SlideGestureViewHelper;

public class ClickSlideShakeView extends FrameLayout {

    private ClickSlideShakeListener mShakeListener;
    private SlideGestureViewHelper.ISlideGestureListener mSlideGestureListener;

    public ClickSlideShakeView(Context context) {
        super(context);
    }

    /**
     * Apart from the two listener setters, every setter in this stub drops its value, so the
     * title, shake thresholds and gesture settings change nothing here; the widget SDK's view
     * applies them.
     */
    public void setBannerVisible(boolean visible) {
    }

    public void setTitle(String title) {
    }

    public void setSubTitle(String subTitle) {
    }

    public void setShakeValue(float accelerate, int times) {
    }

    public void setShakeFactor(float factorX, float factorY, float factorZ) {
    }

    public void setOnShakeListener(ClickSlideShakeListener listener) {
        mShakeListener = listener;
    }

    public void setSlideGuideVisible(boolean visible) {
    }

    public void setGestureSlideValidHeightDp(int heightDp) {
    }

    public void setGestureSlideDirection(int direction) {
    }

    public void setGestureColor(String color) {
    }

    public void setGestureVisible(boolean visible) {
    }

    public void setGestureStrokeWidthDp(float widthDp) {
    }

    public void setGestureSlideHotArea(int marginLeft, int marginRight, int marginBottom, int height) {
    }

    public void setSlideGestureListener(SlideGestureViewHelper.ISlideGestureListener listener) {
        mSlideGestureListener = listener;
    }

    public void start() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }
}
