/*
 * Layout whose left and top padding are fractions of its own measured width and height. The
 * fractions come from two styled attributes that default to zero, and the padding is reapplied
 * only when the measured size changes.
 */
package com.tencent.submarine.android.component.playerwithui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.tencent.submarine.android.component.playerwithui.R;

/**
 * 按照宽高百分比设置左、上留白
 */
public class PercentPaddingLinearLayout extends LinearLayoutCompat {
    /**
     * Fractions from XML; for example, 0.1 means ten percent of the measured dimension, and zero
     * gives zero padding on that side.
     */
    private float mLeftPercent;
    private float mTopPercent;

    /**
     * Last measured size, starting at zero, used to skip setPadding when nothing changed.
     */
    private int mWidth;
    private int mHeight;

    public PercentPaddingLinearLayout(Context context) {
        this(context, null);
    }

    public PercentPaddingLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentPaddingLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PercentPaddingLinearLayout);
        mLeftPercent = array.getFloat(R.styleable.PercentPaddingLinearLayout_padding_left_percent, 0);
        mTopPercent = array.getFloat(R.styleable.PercentPaddingLinearLayout_padding_top_percent, 0);
        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        if (measuredWidth != mWidth || measuredHeight != mHeight) {
            // Example: a width of 400 with a left fraction of 0.1 gives a left padding of 40,
            // while the right and bottom padding are kept. Children in this pass were already
            // measured with the old padding.
            setPadding((int) (measuredWidth * mLeftPercent), (int) (measuredHeight * mTopPercent), getPaddingRight(),
                    getPaddingBottom());
        }
        mWidth = measuredWidth;
        mHeight = measuredHeight;
    }
}
