// Plain stand-in for the ad widget SDK's tilt-and-slide view: an empty frame that keeps its settings and listener.
package com.tencent.ams.fusion.widget.slopeslide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.widget.FrameLayout;

public class SlopeSlideView extends FrameLayout {

    /**
     * How an interaction succeeded: 1 by rotation, 2 by slide.
     */
    public @interface InteractType {
        int ROTATION = 1;
        int SLIDE = 2;
    }

    /**
     * Why an interaction ended as it did.
     */
    public @interface Reason {
    }

    public interface OnSlopSlideInteractListener {
        void onInteractStart(@InteractType int type, Point point);

        void onInteractProgress(float angle);

        void onInteractResult(@InteractType int type, boolean result, @Reason int reason, Point point, float angle);

        void onInteractFinish(@InteractType int type, boolean result, Point point);

        void onSensorError();

        void onAnimatorStart();

        void onAnimatorFinish();
    }

    private OnSlopSlideInteractListener mListener;

    public SlopeSlideView(Context context) {
        super(context);
    }

    public void setTitle(String title) {
    }

    public void setSubTitle(String subTitle) {
    }

    public void setIconBitmap(Bitmap bitmap) {
    }

    public void setRotationThreshold(int degrees) {
    }

    public void setHotAreaWithDp(int marginLeft, int marginRight, int marginBottom, int height) {
    }

    public void setStrokeColor(int color) {
    }

    public void setStrokeWidthDp(float widthDp) {
    }

    public void setSlideThresholdWithDp(int thresholdDp) {
    }

    public void setEnableShowStroke(boolean enable) {
    }

    /**
     * Only stored: with start() empty and no sensor use here, unlike the SDK view no interaction,
     * sensor error or animation event is ever reported.
     */
    public void setOnSlopeSlideInteractListener(OnSlopSlideInteractListener listener) {
        mListener = listener;
    }

    public void start() {
    }

    public void pauseAnimation() {
    }

    public void resumeAnimation() {
    }

    public void stopAnimation() {
    }
}
