/*
 * Lays children out in one horizontal row in child order, where the first child flagged fillRemain
 * is measured last and given only the width the other children leave over. onMeasure measures
 * every other child against the full width and sums their widths and margins. It then hands that
 * total to measureFillRemainView before adding padding, minimum sizes and the foreground's
 * minimum. onLayout walks all children left to right using those measured sizes, so the fill view
 * sits at its own index, not at the end. The custom LayoutParams carry the fillRemain flag read
 * from XML.
 */
package com.tencent.submarine.android.component.playerwithui.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qqlivelog.QQLiveLog;
import com.tencent.submarine.android.component.playerwithui.R;

/**
 * 水平排列子View，第一个标记为fillRemain的子View占用余下的空间。
 */
public class HorizontalLinearFillRemainLayout extends FrameLayout {
    private static final String TAG = "HorizontalLinearFillRemainLayout";

    public HorizontalLinearFillRemainLayout(@NonNull Context context) {
        super(context);
    }

    public HorizontalLinearFillRemainLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalLinearFillRemainLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HorizontalLinearFillRemainLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int containerWidth = 0;
        // UNSPECIFIED leaves the container width at 0, which later keeps the fill view from being
        // measured here.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
            containerWidth = widthSize;
        }

        int maxHeight = 0;
        int maxChildWidth = 0;

        View unmeasuredView = null;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            final boolean fillRemain = LayoutParams.isFillRemain(lp);
            // The fill view is picked before the GONE check, so a hidden first flagged child still
            // claims the slot; any later flagged children are measured as ordinary ones.
            if (unmeasuredView == null && fillRemain) {
                unmeasuredView = child;
                continue;
            }

            if (child.getVisibility() == GONE) {
                continue;
            }

            // Each child is measured as if it had the whole width, with no used width passed in,
            // so the running total can exceed the container.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            maxChildWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            maxHeight = Math.max(child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin, maxHeight);
        }

        // 不能有无数据的情况
        LayoutParams lp = (LayoutParams) unmeasuredView.getLayoutParams();
        int horizontalMargin = lp.leftMargin + lp.rightMargin;
        measureFillRemainView(unmeasuredView, widthMeasureSpec, heightMeasureSpec, containerWidth, maxChildWidth, horizontalMargin);
        if (unmeasuredView.getVisibility() != GONE) {
            maxChildWidth += unmeasuredView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;

            int maxChildHeight = unmeasuredView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            maxHeight = Math.max(maxChildHeight, maxHeight);
        }

        maxChildWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();

        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        maxChildWidth = Math.max(maxChildWidth, getSuggestedMinimumWidth());

        Drawable drawable = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.getForeground exists only from API 23, so older devices skip the foreground
            // minimum.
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
        final int count = getChildCount();
        // 通过 leftPos 记录已经放置的元素占据的宽度。
        int leftPos = getPaddingLeft();

        final int parentTop = getPaddingTop();
        final int parentHeight = getMeasuredHeight();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            // 不显示的没布局的必要
            if (child.getVisibility() == GONE) {
                continue;
            }

            int layoutX = leftPos + lp.leftMargin;
            int layoutY = parentTop + lp.topMargin;

            // Gravity must equal CENTER_VERTICAL exactly; any other value, including combined
            // flags, places the child at the top padding plus its top margin.
            if (lp.gravity == Gravity.CENTER_VERTICAL) {
                // Centred in the full measured height, ignoring padding and margins: a parent of
                // 100 and a child of 40 give y 30.
                layoutY = (parentHeight - childHeight) >> 1;
            }

            child.layout(layoutX, layoutY, layoutX + childWidth, layoutY + childHeight);

            // Advance past this child's right margin so the next child's left margin is added on
            // top of it.
            leftPos = layoutX + childWidth + lp.rightMargin;
        }
    }

    private void measureFillRemainView(View unmeasuredView, int widthMeasureSpec, int heightMeasureSpec, int containerWidth, int maxChildWidth,
                                       int horizontalMargin) {

        if (unmeasuredView == null || unmeasuredView.getVisibility() == View.GONE) {
            return;
        }

        // When there is no room, or the mode is UNSPECIFIED, the view is not measured here and
        // keeps the size from any earlier pass.
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // Example: container 300, other children 200 and fill margins 20 give an exact width of
        // 80, even if the fill view wants less.
        if (widthMode == MeasureSpec.EXACTLY && containerWidth > maxChildWidth + horizontalMargin) {
            QQLiveLog.i(TAG, "onMeasure unmeasuredView:" + unmeasuredView + " containerWidth:" + containerWidth + " maxWidth:" + maxChildWidth
                    + " marginHorizontal:" + horizontalMargin);
            unmeasuredView.measure(MeasureSpec.makeMeasureSpec(containerWidth - maxChildWidth - horizontalMargin, MeasureSpec.EXACTLY),
                    heightMeasureSpec);
        } else if (containerWidth > maxChildWidth + horizontalMargin) {
            measureChildWithMargins(unmeasuredView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int childMeasureWidth = unmeasuredView.getMeasuredWidth();
            int remainSpace = containerWidth - maxChildWidth - horizontalMargin;
            if (childMeasureWidth > remainSpace) {
                unmeasuredView.measure(MeasureSpec.makeMeasureSpec(remainSpace, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }
    }


    @Override
    public FrameLayout.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the parent in both directions.
        return new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return new LayoutParams(layoutParams);
    }

    /**
     * Only this class's own LayoutParams pass, so children added with other params are converted
     * by generateLayoutParams and the casts in onMeasure and onLayout hold.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        /**
         * Read from the fillRemain XML attribute, defaulting to false; every constructor other
         * than the XML one leaves it false.
         */
        private boolean fillRemain;

        public LayoutParams(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalLinearFillRemainLayout_Layout);
            fillRemain = a.getBoolean(R.styleable.HorizontalLinearFillRemainLayout_Layout_fillRemain, false);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }

        public LayoutParams(@NonNull ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
        }

        public LayoutParams(@NonNull ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(@NonNull FrameLayout.LayoutParams source) {
            super(source);
        }

        public static boolean isFillRemain(LayoutParams layoutParams) {
            return layoutParams.fillRemain;
        }
    }
}
