// Plain stand-in for the ad widget SDK's shake view: an empty frame that keeps its settings and listener; it detects no shake.
package com.tencent.ams.fusion.widget.olympicshake;

import android.content.Context;
import android.graphics.PointF;
import android.widget.FrameLayout;

public class OlympicShakeView extends FrameLayout {

    private OlympicShakeListener mListener;

    public OlympicShakeView(Context context) {
        super(context);
    }

    /**
     * Only stored: the start(), pause(), resume() and stop() bodies are empty, so unlike the SDK
     * view no shake is ever detected or reported.
     */
    public void setOnShakeListener(OlympicShakeListener listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
    }

    public void setSubTitle(String subTitle) {
    }

    public void setShakeValue(float accelerate, int times) {
    }

    public void setShakeFactor(float factorX, float factorY, float factorZ) {
    }

    public void setShakeCircleBgColor(String color) {
    }

    public void setShakeCircleBgRadiusDp(float radiusDp) {
    }

    public void setShakeIconSizeDp(float widthDp, float heightDp) {
    }

    public void setInteractiveMode(int mode) {
    }

    public void setShakeCircleBgShowAlways(boolean showAlways) {
    }

    public void setShakeViewBottomHeightDp(float heightDp) {
    }

    public void setShakeIconCenterYDp(float centerYDp) {
    }

    public PointF getShakeAnimViewCenterPoint() {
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
