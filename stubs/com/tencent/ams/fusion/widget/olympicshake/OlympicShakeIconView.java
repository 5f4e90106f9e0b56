// Plain stand-in for the ad widget SDK's shake icon: an empty frame that keeps its settings and its
// listener; with no sensor engine here it never reports a shake.
package com.tencent.ams.fusion.widget.olympicshake;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

public class OlympicShakeIconView extends FrameLayout {
    private OnShakeListener mOnShakeListener;
    private Bitmap mIconBitmap;
    private float mShakeThreshold;
    private int mShakeCount;
    private boolean mStarted;

    public OlympicShakeIconView(Context context) {
        super(context);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        mOnShakeListener = listener;
    }

    public void setShakeValue(float shakeThreshold, int shakeCount) {
        mShakeThreshold = shakeThreshold;
        mShakeCount = shakeCount;
    }

    public void setShakeFactor(float factorX, float factorY, float factorZ) {
    }

    public void setIconBitmap(Bitmap bitmap) {
        mIconBitmap = bitmap;
    }

    public void setIconSize(float width, float height) {
    }

    public void setIconPosition(float x, float y) {
    }

    public void setOffsetCenter(float offsetX, float offsetY) {
    }

    public void setNeedAlphaAnimate(boolean needAlphaAnimate) {
    }

    public void setAutoStopWhenComplete(boolean autoStop) {
    }

    public void start() {
        mStarted = true;
    }

    public void stop() {
        mStarted = false;
    }
}
