/*
 * An image view whose six transform setters (alpha, rotation, scale X and Y, translation X and Y)
 * call the AppCompatImageView versions inside try/catch. Any Throwable they raise is logged with
 * QAdLog under TAG and is not passed on. Code that animates these properties therefore never sees
 * an exception from them, and a failed set is simply skipped.
 */
package com.tencent.qqlive.qaduikit.focus;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 兼容移动设备上ImageView的动画兼容问题比较多，包装底层SetxXX接口
 *
 */
public class FocusAdAnimationImageView extends AppCompatImageView {
    private static final String TAG = "FocusAdAnimationImageView";

    public FocusAdAnimationImageView(Context context) {
        super(context);
    }

    public FocusAdAnimationImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusAdAnimationImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAlpha(float alpha) {
        try {
            super.setAlpha(alpha);
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
    }

    @Override
    public void setRotation(float rotation) {
        try {
            super.setRotation(rotation);
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
    }

    @Override
    public void setScaleX(float scaleX) {
        try {
            super.setScaleX(scaleX);
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
    }

    @Override
    public void setScaleY(float scaleY) {
        try {
            super.setScaleY(scaleY);
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
    }

    @Override
    public void setTranslationX(float translationX) {
        try {
            super.setTranslationX(translationX);
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
    }

    @Override
    public void setTranslationY(float translationY) {
        try {
            super.setTranslationY(translationY);
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
    }
}
