/*
 * Image view that scales an exact height given by its parent by a ratio read from a styled
 * attribute, which defaults to 1. While drawing, it swallows runtime exceptions that
 * BitmapRecycleHooker matches, but only when the hooker's handling is on.
 */
package com.tencent.submarine.android.component.playerwithui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker;
import com.tencent.submarine.android.component.playerwithui.R;

public class RatioImageView extends ImageView {

    /**
     * Height multiplier; 1.0 keeps the parent's exact height unchanged.
     */
    private float mRatio;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        mRatio = array.getFloat(R.styleable.RatioImageView_height_ratio, 1.0f);
        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only an EXACTLY height is scaled: for example, 200px with a ratio of 0.5 becomes 100px.
        // AT_MOST and UNSPECIFIED specs pass through with their size untouched.
        if (heightMode == MeasureSpec.EXACTLY) {
            heightSize = (int) (mRatio * heightSize);
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSize, heightMode));
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            // 仅忽略位图已回收引发的绘制异常
            if (!BitmapRecycleHooker.shouldHandleBitmapRecycle() || !BitmapRecycleHooker.matchException(e)) {
                throw e;
            }
        }
    }
}
