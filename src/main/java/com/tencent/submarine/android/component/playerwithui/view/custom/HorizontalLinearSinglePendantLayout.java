/*
 * Lays non-pendant children out in one horizontal row and places the first visible child flagged
 * pendant under the row, right-aligned to the row's end. onMeasure sums only the row children's
 * widths, so the pendant adds height but never width. onLayout skips pendants during the row pass
 * and positions the remembered one afterwards, using the row's end x and the last row child's
 * height.
 */
package com.tencent.submarine.android.component.playerwithui.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.playerwithui.R;

/**
 * 简单的水平排布，只有一个浮层元素。
 *
 */
public class HorizontalLinearSinglePendantLayout extends FrameLayout {
    private static final String TAG = "HorizontalSinglePendantView";

    public HorizontalLinearSinglePendantLayout(Context context) {
        this(context, null);
    }

    public HorizontalLinearSinglePendantLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalLinearSinglePendantLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the parent in both directions.
        return new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return new LayoutParams(layoutParams);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's own LayoutParams pass, so the casts in onMeasure and onLayout hold.
        return p instanceof LayoutParams;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();

        int maxHeight = 0;
        int maxChildWidth = 0;
        boolean isHeightIncluded = false;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            if (child.getVisibility() == GONE) {
                continue;
            }

            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // Every visible pendant is measured, but only the first one's height counts.
            if (lp.mPendant) {
                if (!isHeightIncluded) {
                    // The height is added to the running maximum as it stands when the pendant is
                    // reached, so it stacks below the row only if the row children come first.
                    // Rows of 40 then a pendant of 20 give 60; the pendant first gives max(40, 20)
                    // = 40.
                    maxHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                    isHeightIncluded = true;
                }
            } else {
                maxChildWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                maxHeight = Math.max(child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin, maxHeight);
            }
        }

        maxChildWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();

        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        maxChildWidth = Math.max(maxChildWidth, getSuggestedMinimumWidth());

        Drawable drawable = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drawable = getForeground();
        }
        if (drawable != null) {
            maxHeight = Math.max(maxHeight, drawable.getMinimumHeight());
            maxChildWidth = Math.max(maxChildWidth, drawable.getMinimumWidth());
        }

        setMeasuredDimension(resolveSizeAndState(maxChildWidth, widthMeasureSpec, 0),
                resolveSizeAndState(maxHeight, heightMeasureSpec, 0));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        int leftPos = getPaddingLeft();

        final int parentTop = getPaddingTop();

        // 浮窗算作一排。
        int usedRowHeight = 0;
        int pendantIndex = -1;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // 不显示的没布局的必要
            if (child.getVisibility() == GONE) {
                continue;
            }

            // The GONE check above runs first, so pendantIndex ends up as the first visible
            // pendant.
            if (lp.mPendant) {
                /*
                pendant注意点：
                1. 不预留pendant的位置，只有第一个pendant放在对应位置，所以要按顺序布局，否则顺序不对。pendant专指在中间第一行浮层的元素，就按它在xml中的位置，放在对应位置。
                2. 不改变原来元素的排布。
                 */
                if (pendantIndex == -1) {
                    pendantIndex = i;
                }
                continue;
            }

            int layoutX = leftPos + lp.leftMargin;
            int layoutY = parentTop + lp.topMargin;

            child.layout(layoutX, layoutY, layoutX + childWidth, layoutY + childHeight);

            // Right margins are not added when advancing, so the next child starts at this child's
            // right edge plus its own left margin.
            leftPos = layoutX + childWidth;
            // Holds the height of the last row child laid out, not the tallest, and the pendant's
            // top is placed below it.
            usedRowHeight = childHeight;
        }

        // 绘制右下角的view
        if (pendantIndex >= 0) {
            View pendantView = getChildAt(pendantIndex);
            if (pendantView.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) pendantView.getLayoutParams();
                int childWidth = pendantView.getMeasuredWidth();
                int childHeight = pendantView.getMeasuredHeight();

                // The pendant's right edge is the row's end minus its right margin: leftPos 250,
                // margin 10 and width 60 give 180 to 240. With no top padding, a top margin of 4
                // and a row height of 40, its top is at 44.
                int layoutX = leftPos - lp.rightMargin;
                int layoutY = parentTop + lp.topMargin + usedRowHeight;

                pendantView.layout(layoutX - childWidth, layoutY, layoutX, layoutY + childHeight);
            }
        }
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        /**
         * Read from the pendant XML attribute, defaulting to false; the non-XML constructors leave
         * it false.
         */
        public boolean mPendant;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalPendantView_Layout);
            mPendant = a.getBoolean(R.styleable.HorizontalPendantView_Layout_pendant, false);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams p) {
            super(p);
        }

        public LayoutParams(ViewGroup.LayoutParams params) {
            super(params);
        }
    }
}
