/*
 * Lays out children like a reduced FrameLayout: gravity plays no part, and each child sits at the
 * top-left padding corner plus its left and top margins. A child whose layout params carry an
 * alignCenter id is instead moved vertically so its centre matches the centre of the view with
 * that id. onMeasure and onLayout walk the children in order, and when a child names an anchor
 * they handle the anchor first. The shared measuredView set records what has already been handled
 * in the current pass so nothing is measured or laid out twice, and it is emptied at the start and
 * end of each pass.
 */
package com.tencent.submarine.promotionevents.pendant.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.promotionevents.R;

import java.util.HashSet;
import java.util.Set;

/**
 * 默认left和top布局,使用alignCenter属性让该View的垂直中轴线和该参考View的垂直中线对齐（只考虑top+bottom的中线）,使用该布局请使用LayoutParams<br/>
 * 注意measureChild的顺序,定位View要在它参照View后面布局
 */
public class FrameCenterAlignLayout extends FrameLayout {
    /**
     * Views already measured or laid out in the running pass; an anchor handled early for a
     * dependent child is added here so the loop skips it when it reaches the anchor itself.
     */
    private Set<View> measuredView = new HashSet<>();

    public FrameCenterAlignLayout(@NonNull Context context) {
        super(context);
    }

    public FrameCenterAlignLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameCenterAlignLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

        int count = getChildCount();
        // Left and top edges in which we are performing layout.
        int parentLeft = getPaddingLeft();
        int parentTop = getPaddingTop();

        // Starts the pass empty so entries left by onMeasure cannot suppress layout here.
        measuredView.clear();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (measuredView.contains(child)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int childLeft;
            int childTop;
            // GONE children are neither laid out nor added to the set.
            if (child.getVisibility() != View.GONE) {
                //带属性的和不带的区别
                if (LayoutParams.getId(lp) <= 0) {
                    //完全自主布局
                    childLeft = parentLeft + lp.leftMargin;
                    childTop = parentTop + lp.topMargin;
                    child.layout(childLeft, childTop, childLeft + width, childTop + height);
                } else {
                    //确认参照view
                    View anchorView = findViewById(LayoutParams.getId(lp));
                    // If no anchor is found this fallback centre is used: half the child's height
                    // plus both its vertical margins, measured from the view's top edge rather
                    // than from the top padding.
                    int anchorCenterY = (child.getMeasuredHeight() >> 1) + lp.topMargin + lp.bottomMargin;
                    if (anchorView != null) {
                        //先布局anchor，然后计算布局定位View
                        FrameLayout.LayoutParams anchorLP = (LayoutParams) anchorView.getLayoutParams();
                        // For example, an anchor 60 high with a top margin of 20 gives a centre of
                        // 30 + 20 = 50 below the top padding.
                        anchorCenterY = parentTop + (anchorView.getMeasuredHeight() >> 1) + anchorLP.topMargin;
                        // An anchor that comes later in child order is placed here at the padding
                        // corner plus its own margins, even if it is GONE, and marked so the loop
                        // does not place it again; an anchor the loop already reached keeps its
                        // position.
                        if (!measuredView.contains(anchorView)) {
                            childLeft = parentLeft + anchorLP.leftMargin;
                            childTop = parentTop + anchorLP.topMargin;
                            anchorView.layout(childLeft, childTop, childLeft + anchorView.getMeasuredWidth(), childTop + anchorView.getMeasuredHeight());
                            measuredView.add(anchorView);
                        }
                    }
                    childLeft = parentLeft + lp.leftMargin;
                    // In the anchored case only the child's left margin applies. Continuing the
                    // example above, a child 40 high gets top 50 - 20 = 30 and bottom 70, centred
                    // on the anchor's centre line.
                    childTop = anchorCenterY - (height >> 1);
                    child.layout(childLeft, childTop, childLeft + width, childTop + height);
                }
                measuredView.add(child);
            }
        }
        // Emptied again so the set holds no view references between passes.
        measuredView.clear();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();

        int childState = 0;
        int maxWidth = 0;
        int maxHeight = 0;

        measuredView.clear();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (measuredView.contains(child)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() != View.GONE) {
                // Each visible child is measured against this layout's full specs with no space
                // marked as used, so children can overlap.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                //该View被测量
                //带属性的和不带的区别
                if (LayoutParams.getId(lp) <= 0) {
                    //完全自主布局
                    maxWidth = Math.max(child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin, maxWidth);
                    maxHeight = Math.max(child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin, maxHeight);
                } else {
                    //确认参照view
                    View anchorView = findViewById(LayoutParams.getId(lp));
                    // Starts from the child's own margin box; if the anchor is not found these
                    // sizes alone count.
                    int anchorMeasureWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    int anchorMeasureHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                    // The child's centre offset includes both its vertical margins, matching the
                    // fallback used in onLayout.
                    int childCenterY = (child.getMeasuredHeight() >> 1) + lp.topMargin + lp.bottomMargin;
                    if (anchorView != null) {
                        // An anchor that is still unmeasured is measured now, even if it is GONE,
                        // and marked so the loop skips it later; one measured earlier keeps that
                        // result.
                        if (!measuredView.contains(anchorView)) {
                            //测量该View
                            measureChildWithMargins(anchorView, widthMeasureSpec, 0, heightMeasureSpec, 0);
                            measuredView.add(anchorView);
                        }
                        FrameLayout.LayoutParams anchorLP = (LayoutParams) anchorView.getLayoutParams();

                        // Width takes the larger margin box of child and anchor, since both start
                        // from the same left padding.
                        anchorMeasureWidth = Math.max(anchorView.getMeasuredWidth() + anchorLP.leftMargin + anchorLP.rightMargin, anchorMeasureWidth);
                        int anchorTotalHeight = anchorView.getMeasuredHeight() + anchorLP.topMargin + anchorLP.bottomMargin;

                        int anchorCenterY = (anchorView.getMeasuredHeight() >> 1) + anchorLP.topMargin;
                        // The child's height is shifted by the gap between the two centres,
                        // compared with the anchor's total height. For a child 40 high with no
                        // margins (centre 20) and an anchor 60 high with margins 10/10 (centre 40,
                        // total 80), the result is max(40 + 20, 80) = 80.
                        anchorMeasureHeight = Math.max(anchorMeasureHeight + (anchorCenterY - childCenterY), anchorTotalHeight);
                    }
                    maxWidth = Math.max(anchorMeasureWidth, maxWidth);
                    maxHeight = Math.max(anchorMeasureHeight, maxHeight);
                }
                measuredView.add(child);
            }
        }

        // Account for padding too
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();

        // Check against our minimum height and width
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

        final Drawable drawable = getForeground();
        // The foreground drawable's minimum size is only considered on API 23 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (drawable != null) {
                maxHeight = Math.max(maxHeight, drawable.getMinimumHeight());
                maxWidth = Math.max(maxWidth, drawable.getMinimumWidth());
            }
        }

        // childState stays 0, so no child state bits are passed into resolveSizeAndState.
        setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
                resolveSizeAndState(maxHeight, heightMeasureSpec,
                        childState << MEASURED_HEIGHT_STATE_SHIFT));
        measuredView.clear();
    }

    @Override
    public FrameLayout.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill both dimensions and have no alignCenter id.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // The converted params start with mId 0, so a child given params this way is laid out
        // without an anchor.
        return new LayoutParams(lp);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        /**
         * Resource id of the view to centre on; 0 or below means the child is placed by its
         * margins alone.
         */
        private int mId;

        public LayoutParams(@NonNull Context c, @Nullable AttributeSet attrs) {
            super(c, attrs);
            // Reads alignCenter from the HorizontalCenterAlignLayout_Layout styleable, defaulting
            // to 0 when it is not set; the TypedArray is recycled once the id is read.
            TypedArray styledAttributes = c.obtainStyledAttributes(attrs, R.styleable.HorizontalCenterAlignLayout_Layout);
            mId = styledAttributes.getResourceId(R.styleable.HorizontalCenterAlignLayout_Layout_alignCenter, 0);
            styledAttributes.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }

        public LayoutParams(@NonNull ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(@NonNull MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(@NonNull FrameLayout.LayoutParams source) {
            super(source);
        }

        /**
         * Static accessor both passes use to read mId.
         */
        public static int getId(LayoutParams lp) {
            return lp.mId;
        }
    }
}
