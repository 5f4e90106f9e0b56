/*
 * FrameLayout container that fades in on show and hides itself after a delay, using the fade_in
 * and fade_out animation resources. A single posted hideRunnable controls the timeout, and each
 * show call replaces it. The fade-out listener sets the view GONE when the animation ends.
 */
package com.tencent.submarine.basic.basicapi.utils.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.basicapi.R;

/**
 * Toast View
 */

class ToastView extends FrameLayout {
    public static final int DELAY_MILLIS = 3000;

    /**
     * Held as one instance so show can remove the pending hide before posting a new one.
     */
    private Runnable hideRunnable = this::hide;

    private Animation fadeInAnim;
    private Animation fadeOutAnim;

    private Animation.AnimationListener fadeOutAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Ensures the container ends GONE once the fade-out finishes.
            setVisibility(GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    public ToastView(@NonNull Context context) {
        this(context, null);
    }

    public ToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        fadeOutAnim.setAnimationListener(fadeOutAnimListener);
    }

    /**
     * Clears the current animation, starts the fade-out, and immediately sets visibility to GONE
     * as well.
     */
    public void hide() {
        clearAnimation();
        startAnimation(fadeOutAnim);
        setVisibility(GONE);
    }

    /**
     * A GONE container is made visible first. The fade-in is then cleared and restarted on every
     * call, and the hide is rescheduled to delayMillis from now.
     */
    public void show(long delayMillis) {
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
            startAnimation(fadeInAnim);
        }
        clearAnimation();
        startAnimation(fadeInAnim);
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, delayMillis);
    }
}
