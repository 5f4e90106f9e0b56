/*
 * A NestedScrollView whose fading edges on all four sides use fixed strengths from XML attributes
 * or setters, not strengths derived from the scroll position. The constructor reads the FadingView
 * attributes, turns on both edge directions and applies fadeLength as the edge length. The
 * overridden strength getters then return the stored fields whenever the view draws its edges.
 */
package com.tencent.submarine.commonview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

@SuppressLint("AppCompatCustomView")
public class BaseFadingScrollView extends NestedScrollView {

    /**
     * The strengths are read with getDimension, so XML values go through unit conversion. A value
     * of 0 means that side does not fade.
     */
    public float leftFadeStrength;
    public float rightFadeStrength;
    public float topFadeStrength;
    public float bottomFadeStrength;

    // 渐退长度
    public float fadeLength;

    // 是否禁止拦截事件
    public boolean forbiddenIntercept;

    public BaseFadingScrollView(Context context) {
        this(context, null);
    }

    public BaseFadingScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFadingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With no attrs every strength and fadeLength stay 0, so no edge fades until a setter
        // supplies a strength.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FadingView);
            leftFadeStrength = array.getDimension(R.styleable.FadingView_left_fade_strength, 0);
            rightFadeStrength = array.getDimension(R.styleable.FadingView_right_fade_strength, 0);
            topFadeStrength = array.getDimension(R.styleable.FadingView_top_fade_strength, 0);
            bottomFadeStrength = array.getDimension(R.styleable.FadingView_bottom_fade_strength, 0);
            fadeLength = array.getDimension(R.styleable.FadingView_fade_length, 0);
            forbiddenIntercept = array.getBoolean(R.styleable.FadingView_forbidden_intercept, false);
            array.recycle();
        }

        setHorizontalFadingEdgeEnabled(true);
        setVerticalFadingEdgeEnabled(true);

        // Only a positive length replaces the platform default. The float is truncated, so 12.7
        // becomes 12.
        if (fadeLength > 0) {
            setFadingEdgeLength((int) fadeLength);
        }
    }

    @Override
    public void setVerticalFadingEdgeEnabled(boolean verticalFadingEdgeEnabled) {
        super.setVerticalFadingEdgeEnabled(verticalFadingEdgeEnabled);
    }

    @Override
    public float getLeftFadingEdgeStrength() {
        return leftFadeStrength;
    }

    @Override
    public float getRightFadingEdgeStrength() {
        return rightFadeStrength;
    }

    @Override
    public float getTopFadingEdgeStrength() {
        return topFadeStrength;
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        return bottomFadeStrength;
    }

    /**
     * The setters only store the value and nothing here invalidates the view, so a change appears
     * at the next redraw.
     */
    public void setTopFadeStrength(float topFadeStrength) {
        this.topFadeStrength = topFadeStrength;
    }

    public void setLeftFadeStrength(float leftFadeStrength) {
        this.leftFadeStrength = leftFadeStrength;
    }

    public void setRightFadeStrength(float rightFadeStrength) {
        this.rightFadeStrength = rightFadeStrength;
    }

    public void setBottomFadeStrength(float bottomFadeStrength) {
        this.bottomFadeStrength = bottomFadeStrength;
    }

    public void setForbiddenIntercept(boolean forbiddenIntercept) {
        this.forbiddenIntercept = forbiddenIntercept;
    }
}
