/*
 * A full-size FrameLayout, inflated with a text and a button, that fades in on show and hides
 * itself after a delay. Callers set the content first, which hides the view, then call show. show
 * makes the view visible, restarts the fade-in and reschedules the hide runnable, so each show
 * restarts the countdown. hide clears any running animation, starts the fade-out and sets the view
 * GONE. The fade-out listener sets GONE again when that animation ends.
 */
package com.tencent.submarine.basic.basicapi.utils.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.basicapi.R;

/**
 * 用来展示Tips,类似Toast的功能
 */
class TipsView extends FrameLayout {
    /**
     * Default display time that TipsUtils uses when no duration is given.
     */
    public static final int DELAY_MILLIS = 3000;
    private TextView textView;
    private TextView btnView;

    private Animation.AnimationListener fadeOutAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setVisibility(GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    private Animation fadeInAnim;
    private Animation fadeOutAnim;
    /**
     * Kept in a field so removeCallbacks matches the exact instance posted earlier; a new lambda
     * on each show would not cancel the pending hide.
     */
    private Runnable hideRunnable = this::hide;

    public TipsView(@NonNull Context context) {
        this(context, null);
    }

    public TipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.tips_view, this);
        textView = findViewById(R.id.tips_text);
        btnView = findViewById(R.id.tips_btn);
        fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in_from_top);
        fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        fadeOutAnim.setAnimationListener(fadeOutAnimListener);
    }

    public void hide() {
        clearAnimation();
        startAnimation(fadeOutAnim);
        setVisibility(View.GONE);
    }

    public void setOnBtnClickListener(@Nullable View.OnClickListener listener) {
        btnView.setOnClickListener(listener);
    }

    public void setTipsContent(@NonNull String tipsStr, @Nullable String btnTxt) {
        // Hiding here makes the following show see GONE and treat the tip as newly appearing.
        setVisibility(GONE);
        if (StringUtils.isEmpty(btnTxt)) {
            btnView.setVisibility(GONE);
        } else {
            btnView.setVisibility(VISIBLE);
            btnView.setText(btnTxt);
        }
        textView.setText(tipsStr);
    }

    /**
     * 展示TipsView
     *
     * @param displayMills 要展示多少毫秒
     */
    public void show(long displayMills) {
        if (getVisibility() == GONE) {
            setVisibility(View.VISIBLE);
            startAnimation(fadeInAnim);
        }
        // Reset animation
        clearAnimation();
        startAnimation(fadeInAnim);
        // Reset timer
        removeCallbacks(hideRunnable);
        // The pending hide was removed just before, so only the latest show's delay counts. For
        // example, show(3000) followed by show(5000) one second later hides at about six seconds.
        postDelayed(hideRunnable, displayMills);
    }
}
