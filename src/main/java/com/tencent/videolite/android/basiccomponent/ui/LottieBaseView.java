package com.tencent.videolite.android.basiccomponent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

/**
 * A Lottie view that plays the animation named by getAssertJsonName (from the assets), looping,
 * while the view animates: startAnimation plays it and clearAnimation stops it.
 */
public abstract class LottieBaseView extends LottieAnimationView {

    public LottieBaseView(Context context) {
        super(context);
        initLottieView();
    }

    public LottieBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLottieView();
    }

    /** The animation JSON's name in the assets. */
    public abstract String getAssertJsonName();

    public void initLottieView() {
        setAnimation(getAssertJsonName());
        setRepeatCount(LottieDrawable.INFINITE);
    }

    /** Shows the frame for a pull of the given fraction (1 and above is the last frame). */
    public void setPullProgress(float progress) {
        setProgress(Math.max(0f, Math.min(1f, progress)));
    }

    /** Plays the Lottie animation, after starting the given view animation if there is one. */
    @Override
    public void startAnimation(Animation animation) {
        if (animation != null) {
            super.startAnimation(animation);
        }
        playAnimation();
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        cancelAnimation();
    }
}
