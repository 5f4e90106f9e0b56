/*
 * An ImageView for a splash first-frame image that center-crops its content and measures from a
 * size given through setImageSize. Drawing goes from onDraw to a static hook, then to a twin
 * method that calls ImageView.onDraw, so that exceptions raised while drawing can be filtered.
 */
package com.tencent.qqlive.qadsplash.view;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;

public class QADSplashFirstFrameImageView extends ImageView {
    private int mImageWidth = 0;
    private int mImageHeight = 0;

    public QADSplashFirstFrameImageView(Context context) {
        super(context);
        // CENTER_CROP scales the image to cover the whole view and trims whatever overflows.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    // Swallows recycled-bitmap draw crashes when the stability guard matches them; rethrows anything else.
    @HookClass(scope = Scope.DIRECT, value = "android.widget.ImageView")
    @HookImpl(mayCreateSuper = true, value = "onDraw")
    public static void __onDraw__twin___(QADSplashFirstFrameImageView view, Canvas canvas) {
        try {
            view.QADSplashFirstFrameImageView__onDraw$___twin___(canvas);
        } catch (RuntimeException e) {
            if (!BitmapRecycleHooker.shouldHandleBitmapRecycle() || !BitmapRecycleHooker.matchException(e)) {
                throw e;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As with getDefaultSize elsewhere, the stored size counts only under an UNSPECIFIED spec;
        // both sizes default to 0.
        setMeasuredDimension(getDefaultSize(mImageWidth, widthMeasureSpec), getDefaultSize(mImageHeight, heightMeasureSpec));
    }

    public void setImageSize(int width, int height) {
        mImageWidth = width;
        mImageHeight = height;
    }

    /**
     * Gives the static hook a way to reach super.onDraw, which a static method cannot call
     * directly.
     */
    public void QADSplashFirstFrameImageView__onDraw$___twin___(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Every draw passes through the static hook instead of calling ImageView.onDraw itself.
        __onDraw__twin___(this, canvas);
    }
}
