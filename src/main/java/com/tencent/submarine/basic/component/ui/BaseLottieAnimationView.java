/*
 * Lottie view whose animation asset, named by the subclass, is loaded asynchronously as soon as
 * the view is built. Until the composition arrives, startAnimation only stores one pending looping
 * start, which the load callback runs; clearAnimation discards it. Detaching cancels the load
 * listener so a late result is ignored. setPullProgress sets the frame directly instead of
 * playing.
 */
package com.tencent.submarine.basic.component.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.OnCompositionLoadedListener;

/**
 * 基于Lottie实现的动画View
 * 子类需要实现 {@link #getAssertJsonName()}
 */
public abstract class BaseLottieAnimationView extends LottieAnimationView {
    private boolean mIsSetComposition;
    /**
     * Holds at most one deferred start; a later startAnimation before loading replaces it.
     */
    private Runnable mAnimExecuteTask;
    private ListenerAdapterBugFix mListenerAdapterBugFix;

    private static final String TAG = "BaseLottieAnimationView";

    public BaseLottieAnimationView(Context context) {
        super(context);
        init();
    }

    public BaseLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setTheme(boolean isDarkMode) {

    }

    @Override
    public void clearAnimation() {
        // Cleared first so that a composition loading later doesn't start playing; with nothing
        // loaded or playing there is nothing to cancel.
        mAnimExecuteTask = null;
        if (!mIsSetComposition) {
            return;
        }
        if (!isAnimating()) {
            return;
        }
        cancelAnimation();
    }

    @Override
    public void startAnimation(Animation animation) {
        if (!mIsSetComposition) {
            mAnimExecuteTask = new Runnable() {
                @Override
                public void run() {
                    loop(true);
                    playAnimation();
                }
            };
            return;
        }

        // Already playing, so it is not restarted from the beginning.
        if (isAnimating()) {
            return;
        }

        loop(true);
        playAnimation();
    }

    public void init() {
        try {
            mListenerAdapterBugFix = new ListenerAdapterBugFix(new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    // The composition is set and the flag raised before the pending task runs, so
                    // its playAnimation() has something to play.
                    setComposition(composition);
                    mIsSetComposition = true;
                    if (mAnimExecuteTask != null) {
                        mAnimExecuteTask.run();
                        mAnimExecuteTask = null;
                    }
                }
            });
            // init() runs inside the constructors, so getAssertJsonName() is called before
            // subclass fields are initialised and should return a constant. An
            // IllegalStateException here is swallowed, leaving the view without a composition.
            LottieCompositionFactory.fromAsset(getContext(), getAssertJsonName()).addListener(mListenerAdapterBugFix);
        } catch (IllegalStateException e) {

        }
    }

    public abstract String getAssertJsonName();

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mListenerAdapterBugFix != null) {
            // After cancel, results are dropped and the wrapper no longer references this view.
            mListenerAdapterBugFix.cancel();
        }
    }

    public void setPullProgress(float progress) {
        if (!mIsSetComposition) {
            return;
        }
        if (isAnimating()) {
            cancelAnimation();
        }

        // Only the fractional part is used. Example: 2.75 gives 0.75, while -0.25 stays -0.25
        // after the cast and is clamped to 0.
        float f = (progress - (int) progress);
        if (f > 1.0f) {
            f = 1.0f;
        } else if (f < 0.0f) {
            f = 0.0f;
        }
        setProgress(f);
    }

    public static final class ListenerAdapterBugFix implements LottieListener<LottieComposition> {
        private boolean cancelled = false;
        private OnCompositionLoadedListener listener;

        private ListenerAdapterBugFix(OnCompositionLoadedListener listener) {
            this.listener = listener;
        }

        public void cancel() {
            cancelled = true;
            listener = null;
        }

        @Override
        public void onResult(LottieComposition result) {
            if (cancelled) {
                return;
            }
            if (listener != null) {
                listener.onCompositionLoaded(result);
            }
        }
    }

}
