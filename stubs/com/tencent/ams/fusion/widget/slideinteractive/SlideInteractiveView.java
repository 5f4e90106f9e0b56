// Plain stand-in for the ad widget SDK's slide interaction view: an empty frame that keeps its settings and listener.
package com.tencent.ams.fusion.widget.slideinteractive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.widget.FrameLayout;

public class SlideInteractiveView extends FrameLayout {

    private SlideInteractiveListener mListener;

    public SlideInteractiveView(Context context) {
        super(context);
    }

    public void setSlideIconBitmap(Bitmap bitmap) {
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

    public void setTitle(String title) {
    }

    public void setSubTitle(String subTitle) {
    }

    /**
     * Only stored: start() is empty, so unlike the SDK view no gesture or end animation is ever
     * reported.
     */
    public void setSlideInteractiveListener(SlideInteractiveListener listener) {
        mListener = listener;
    }

    public PointF getArrowIconCenterPoint() {
        return new PointF(getWidth() / 2f, getHeight() / 2f);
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
