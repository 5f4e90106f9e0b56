/*
 * A SurfaceView whose measured size can be pinned. After setFixedSize, measurement ignores the
 * parent's constraints and reports the stored width and height, and the surface buffer is set to
 * the same size. Before that call it measures like a plain SurfaceView.
 */
package com.tencent.submarine.business.qrcodewrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.surfaceview.SurfaceViewMonitor;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

/**
 * 支持计算测量大小的SurfaceView
 */
public class ResizableSurfaceView extends SurfaceView {

    /**
     * False until setFixedSize; while false, mWidth and mHeight keep their -1 values and are never
     * read.
     */
    private boolean mHardFix;

    private int mWidth = -1;

    private int mHeight = -1;

    @HookCaller("getHolder")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.SurfaceView")
    public static SurfaceHolder getSurfaceHolderWithMonitor(ResizableSurfaceView surfaceView) {
        SurfaceViewMonitor.startMonitorSurfaceView(surfaceView);
        return surfaceView.getHolder();
    }

    public ResizableSurfaceView(Context context) {
        this(context, null);
    }


    public ResizableSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ResizableSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("MissingSuperCall")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mHardFix) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(mWidth, mHeight);
        }
    }

    /**
     * 固定测量大小，并同步设置Surface的大小
     *
     * @param width  固定宽度
     * @param height 固定高度
     */
    public void setFixedSize(int width, int height) {
        mHardFix = true;
        mWidth = width;
        mHeight = height;
        getSurfaceHolderWithMonitor(this).setFixedSize(width, height);
        // requestLayout forces a new measure so onMeasure reports the fixed size; invalidate then
        // redraws.
        this.requestLayout();
        this.invalidate();
    }
}
