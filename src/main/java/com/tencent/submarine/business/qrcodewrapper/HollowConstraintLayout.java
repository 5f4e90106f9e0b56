/*
 * Wraps the layout's own background in a HollowDrawable and, after each layout pass, cuts a
 * transparent rectangle out of it where the child with id scan_rectangle sits, so content behind
 * the layout shows through only there. onFinishInflate must run first: it builds the drawable and
 * the path that onLayout updates, and switches the view to a software layer for the clearing draw.
 */
package com.tencent.submarine.business.qrcodewrapper;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.utils.Utils;

/**
 * 一个空心的约束性布局：去除矩形区域内部的颜色
 */
public class HollowConstraintLayout extends ConstraintLayout {

    private HollowDrawable mHollowDrawable;

    /**
     * Null when no child has that id; onLayout then never sets a path and the background draws
     * whole.
     */
    private View mHollowView;

    private Path mPath;

    /**
     * 空心矩形向内收缩的距离
     */
    private float mDensity;

    public HollowConstraintLayout(@NonNull Context context) {
        super(context);
    }

    public HollowConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HollowConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mHollowView = findViewById(R.id.scan_rectangle);
        mHollowDrawable = new HollowDrawable(getBackground());
        mPath = new Path();
        setBackground(mHollowDrawable);

        // Holds the display density, so the hole is inset by one dp's worth of pixels on each
        // side.
        mDensity = Utils.getResources().getDisplayMetrics().density;
        if (mDensity < 0) {
            mDensity = 0;
        }

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mHollowView != null) {
            // The drawable forwards this to the wrapped background, sizing it to the whole layout.
            mHollowDrawable.setBounds(0, 0, getWidth(), getHeight());
            // Reset first so each pass replaces the previous hole instead of adding a second
            // rectangle; for a hollow view at (100, 200, 500, 600) and density 2.0 the new hole is
            // (102, 202, 498, 598).
            mPath.reset();
            // 稍微缩小一个像素，避免一个像素的缺口，导致背景被View透出来了
            mPath.addRect(mHollowView.getLeft() + mDensity, mHollowView.getTop() + mDensity,
                    mHollowView.getRight() - mDensity, mHollowView.getBottom() - mDensity, Path.Direction.CW);
            mHollowDrawable.setHollowPath(mPath);
        }
    }
}
