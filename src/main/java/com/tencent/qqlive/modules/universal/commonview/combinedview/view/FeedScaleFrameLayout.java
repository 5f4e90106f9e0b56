/*
 * Sizes a FrameLayout so its content area keeps a width-to-height ratio, and measures like a plain
 * FrameLayout while the ratio is zero. setAspectRatio stores the ratio in mAspectRatio and
 * requests a layout. onMeasure then works out the missing side from the measure specs, adds the
 * padding back and passes exact specs to FrameLayout, so children are measured inside the derived
 * box. screenWidth supplies the width when neither side is constrained.
 */
package com.tencent.qqlive.modules.universal.commonview.combinedview.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 按宽高比测量自身尺寸的FrameLayout，未设置宽高比时按FrameLayout默认方式测量
 */
public class FeedScaleFrameLayout extends FrameLayout {
    private static final String TAG = "FeedScaleFrameLayout";
    /**
     * 宽高比，即宽度除以高度
     */
    private float mAspectRatio;
    /**
     * 比值未指定
     */
    private  static final float RATIO_NOT_DENOTED=0.0f;
    /**
     * Ratios within this distance of zero count as unset, so a float that is only nearly zero
     * still selects default measuring.
     */
    private static final float FLOAT_PRECISION = 0.0001f;

    public FeedScaleFrameLayout(@NonNull Context context) {
        super(context);
        mAspectRatio = RATIO_NOT_DENOTED;
    }

    /**
     * Returns the current display width in pixels from the context's resources, or 0 when the
     * resources or their display metrics are null; onMeasure uses it only when both specs are
     * UNSPECIFIED.
     */
    public static int screenWidth(Context context) {
        Resources resources = context.getResources();
        if (resources == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (displayMetrics == null){
            return 0;
        }
        return displayMetrics.widthPixels;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(Math.abs(mAspectRatio-RATIO_NOT_DENOTED)<FLOAT_PRECISION){
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
            return;
        }
        int widthSpec = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpec = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Padding is taken off first so the ratio applies to the content area; it is added back
        // before the exact specs are built.
        int horizontalPadding = getPaddingLeft()+getPaddingRight();
        int verticalPadding = getPaddingTop()+getPaddingBottom();
        int childWidth = widthSize-horizontalPadding;
        int childHeight = heightSize-verticalPadding;
        // An exact width always wins, whatever the height mode: width 1080, no padding and ratio
        // 16/9 give a height of (int) 607.5 = 607.
        if(widthSpec==MeasureSpec.EXACTLY){
            childHeight = (int) (childWidth/mAspectRatio);
        }else {
            if(heightSpec==MeasureSpec.EXACTLY){
                childWidth = (int) (childHeight*mAspectRatio);
            }else if(heightSpec==MeasureSpec.AT_MOST){
                if(widthSpec==MeasureSpec.AT_MOST){
                    // Both sides are upper bounds here, so the box shrinks to fit: for a 1000 by
                    // 400 limit and ratio 2, 1000 > 800, so the width drops to 800 and the height
                    // stays 400.
                    if(childWidth>childHeight*mAspectRatio){
                        childWidth = (int) (childHeight*mAspectRatio);
                    }else {
                        childHeight = (int) (childWidth / mAspectRatio);
                    }
                }else {
                    // Width is UNSPECIFIED on this path, so the height limit alone sets the size.
                    childWidth = (int) (childHeight*mAspectRatio);
                }
            }else {
                if(widthSpec==MeasureSpec.AT_MOST){
                    childHeight = (int) (childWidth / mAspectRatio);
                }else {
                    // 宽高均未限定时以屏幕宽度为准
                    childWidth = screenWidth(getContext()) - horizontalPadding;
                    childHeight = (int) (childWidth / mAspectRatio);
                }
            }
        }

        // Both specs become EXACTLY, so FrameLayout takes the derived size as given and measures
        // its children inside it.
        super.onMeasure(MeasureSpec.makeMeasureSpec(childWidth+horizontalPadding, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeight+verticalPadding, MeasureSpec.EXACTLY));
    }

    /**
     * 设置宽高比
     * @param aspectRatio 宽比高的值
     */
    public void setAspectRatio(float aspectRatio) {
        // A negative ratio is ignored and the previous one is kept; zero switches back to default
        // measuring, and any accepted value starts a new measure pass through requestLayout.
        if(aspectRatio<0){
            return;
        }
        this.mAspectRatio = aspectRatio;
        requestLayout();
    }
    public FeedScaleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mAspectRatio = RATIO_NOT_DENOTED;
    }

    public FeedScaleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAspectRatio = RATIO_NOT_DENOTED;
    }
}
