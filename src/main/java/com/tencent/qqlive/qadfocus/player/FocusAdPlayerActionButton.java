/*
 * A FrameLayout that inflates an icon-and-text layout and exposes setters for the icon, label,
 * text colour and background. A flag records whether a highlight background is applied.
 * doBackgroundAnimation animates from a start colour to an end colour into a rounded highlight
 * background, and returns early while that flag is set. doOneShotPlusAnimation moves the icon up
 * and back down.
 */
package com.tencent.qqlive.qadfocus.player;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.ad.focusad.R;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.AppUtils;

public class FocusAdPlayerActionButton extends FrameLayout {
    private ImageView mImageView;
    private TextView mTextView;

    private static final int RADIUS_DP = 16;
    private static final int NORMAL_ANIMATION_DURATION = 250;
    private static final int PLUS_ANIMATION_DURATION = 500;
    /**
     * Set by setHighLightBackground, including on every frame of the colour animation, and cleared
     * by setNormalBackground. While it is true, doBackgroundAnimation returns without animating.
     */
    private boolean hasShowHighLightBackground = false;

    private static final int TRANSLATION_Y = AppUtils.dpToPx(12.0F);
    /**
     * Keyframes for translationY: rest, 12dp up, rest.
     */
    private static final float[] TRANSLATION_PARAMS = {0, -TRANSLATION_Y, 0};

    public FocusAdPlayerActionButton(Context context) {
        super(context);
        initView(context);
    }

    public FocusAdPlayerActionButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FocusAdPlayerActionButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, getLayoutResId(), this);
        mImageView = findViewById(R.id.action_button_img);
        mTextView = findViewById(R.id.action_button_text);
    }

    /**
     * Subclasses override this to inflate a different layout. It runs from the constructors
     * through initView, so an override runs before the subclass's own fields are initialised and
     * must not read them.
     */
    public int getLayoutResId() {
        return R.layout.focus_ad_player_action_button;
    }

    public void setActionButtonImageVisible(boolean isVisible) {
        mImageView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setActionButtonText(CharSequence text) {
        mTextView.setText(text);
    }

    public void setActionButtonTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setActionButtonDrawable(Drawable drawable) {
        // Setting a drawable also makes the icon visible again, undoing an earlier
        // setActionButtonImageVisible(false).
        mImageView.setVisibility(VISIBLE);
        mImageView.setImageDrawable(drawable);
    }

    /**
     * 高光时显示的背景,一般和事件相绑定
     */
    public void setHighLightBackground(Drawable drawable) {
        this.hasShowHighLightBackground = true;
        setBackground(drawable);
    }

    public void setNormalBackground (Drawable drawable) {
        this.hasShowHighLightBackground = false;
        setBackground(drawable);
    }


    /**
     * 执行按钮高光背景色动画
     */
    public void doBackgroundAnimation(String startColor, String endColor) {
        if (hasShowHighLightBackground) {
            return;
        }
        // Both strings go through Color.parseColor, which throws IllegalArgumentException for a
        // colour string it cannot parse.
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), Color.parseColor(startColor), Color.parseColor(endColor));
        // One drawable is reused for every frame. Each update recolours it, rounds it to 16dp and
        // applies it again as the background.
        GradientDrawable rect = new GradientDrawable();
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                rect.setShape(GradientDrawable.RECTANGLE);
                rect.setColor((Integer) animator.getAnimatedValue());
                rect.setCornerRadius(AppUIUtils.dip2px((float) RADIUS_DP));
                // The first frame sets the highlight flag, so any later doBackgroundAnimation call
                // returns early until setNormalBackground clears it.
                setHighLightBackground(rect);
            }
        });
        colorAnimator.setDuration(NORMAL_ANIMATION_DURATION);
        colorAnimator.start();
    }

    /**
     * 执行提示阶段的加号动画
     */
    public void doOneShotPlusAnimation() {

        PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofFloat("translationY", TRANSLATION_PARAMS);
        ObjectAnimator imageViewAnimator = ObjectAnimator.ofPropertyValuesHolder(mImageView, propertyValuesHolder);
        imageViewAnimator.setDuration(PLUS_ANIMATION_DURATION);
        // One repeat plays the keyframes twice: two 500 ms runs, about 1000 ms in total.
        imageViewAnimator.setRepeatCount(1);
        imageViewAnimator.start();
    }
}
