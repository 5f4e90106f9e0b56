/*
 * Text tip view that fades its popup_toast content in, then fades it out after a delay, using one
 * ValueAnimator run forward and in reverse. It starts fully transparent and counts as showing
 * whenever alpha is above 0. showWithDuration resets the pending hide and any running fade, so
 * repeated calls extend the display.
 */
package com.tencent.submarine.basic.basicapi.utils.tips;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.basicapi.R;

/**
 * Toast样式的提示控件
 */
class ToastTipView extends RelativeLayout {
    public static final int DEFAULT_SHOW_DURATION = 3000;
    private static final int FADE_IN_DURATION = 300;
    public TextView textView;
    public ValueAnimator fadeInAnimator;

    /**
     * Kept as a single instance so removeCallbacks in hide and showWithDuration can cancel the
     * exact runnable posted earlier.
     */
    private final Runnable hideRunnable = this::animatedHide;

    public ToastTipView(Context context) {
        this(context, null);
    }

    public ToastTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToastTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returns early when the view is already transparent and no fade is running. Otherwise it
     * reverses the animator, fading alpha back toward 0 from its current value.
     */
    private void animatedHide() {
        if (!fadeInAnimator.isRunning() && !isShowing()) {
            return;
        }
        fadeInAnimator.reverse();
    }

    private void animatedShow() {
        fadeInAnimator.start();
    }

    private void cancelAnimation() {
        fadeInAnimator.cancel();
    }

    private void initView(Context context) {
        // 初始化视图
        View view = inflate(context, R.layout.popup_toast, null);
        view.findViewById(R.id.icon).setVisibility(GONE);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(view, layoutParams);
        setVisibility(VISIBLE);
        // Starts invisible to the user though VISIBLE; isShowing reads false until the animator
        // raises alpha.
        setAlpha(0.0f);

        textView = findViewById(R.id.text);
        fadeInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeInAnimator.setDuration(FADE_IN_DURATION);
        fadeInAnimator.addUpdateListener(animation -> setAlpha((Float) animation.getAnimatedValue()));
    }

    @Nullable
    public String getText() {
        return textView != null && textView.getText() != null ? textView.getText().toString() : "";
    }

    /**
     * Cancels the scheduled hide first so it cannot fire again after this manual fade-out.
     */
    public void hide() {
        removeCallbacks(hideRunnable);
        animatedHide();
    }

    public boolean isShowing() {
        return getAlpha() > 0;
    }

    public void setText(@NonNull String text) {
        textView.setText(text);
    }

    /**
     * Cancels any fade in progress, restarts the 300 ms fade-in and schedules the fade-out after
     * duration ms.
     */
    public void showWithDuration(int duration) {
        cancelAnimation();
        removeCallbacks(hideRunnable);
        animatedShow();
        postDelayed(hideRunnable, duration);
    }
}
