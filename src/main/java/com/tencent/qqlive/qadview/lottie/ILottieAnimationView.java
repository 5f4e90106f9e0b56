package com.tencent.qqlive.qadview.lottie;

import android.animation.Animator;

/**
 * Lottie view that the view service hands out (QAdWidgetFeature.getLottieView); QAdLottieAnimationView
 * forwards every call to it.
 */
public interface ILottieAnimationView {

    void playAnimation();

    void addAnimatorListener(Animator.AnimatorListener animatorUpdateListener);

    long getDuration();

    void setAnimation(String animationAsset);

    void setAnimationFromUrl(String url);

    void setImageAssetsFolder(String url);

    void setIsResumeOnAttached(boolean isResumeOnAttached);

    void setLoopTimes(int loopTimes);

    void setProgress(float progress);

    void setSpeed(float speed);

    void setVisibility(int visibility);
}
