/*
 * ScrollView whose height is capped by a dimension read from its MaxHeightScrollView styleable.
 */
package com.tencent.videolite.android.basiccomponent.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.tencent.videolite.android.R;

public class MaxHeightScrollView extends ScrollView {

    /**
     * Stays at Integer.MAX_VALUE when no attributes are given or the attribute is not set.
     */
    private float maxHeight = Integer.MAX_VALUE;

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme()
                    .obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView, 0, 0);

            try {
                // Index 0 is the first attribute in the styleable array; recycle in the finally
                // block returns the TypedArray even if reading throws.
                maxHeight = a.getDimension(0, Integer.MAX_VALUE);
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // The parent's height spec is replaced, so the content is measured at most maxHeight
            // pixels tall whatever mode or size the parent passed.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) maxHeight, View.MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
