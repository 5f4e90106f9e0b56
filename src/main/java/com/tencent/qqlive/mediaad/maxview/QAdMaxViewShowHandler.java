/*
 * Turns countdown values into listener calls and, once the count reaches zero or less, runs a
 * single height animation between the heights in QAdMaxViewInfo. startShowMaxView creates a
 * QAdMaxViewCountDown and schedules it after a configured delay. The countdown calls
 * countDownCallback, and the animator reports its start, per-frame heights and end to the
 * listener. The listener is held weakly, so calls are dropped once it has been collected.
 */
package com.tencent.qqlive.mediaad.maxview;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdInsideConfigHelper;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 处理互动贴片点播业务数据
 * 倒计时
 * 动画
 */
public class QAdMaxViewShowHandler {

    /**
     * Animator duration in milliseconds, also passed to onMaxViewAnimStart so the listener can use
     * the same length.
     */
    public static final int ANIM_DURATION = 500;

    private static final String TAG = "[QAd]MaxViewShowHandler";

    private final WeakReference<IQAdMaxViewShowListener> mAdMaxViewShowListenerRef;

    /**
     * Set by the first non-positive count, so the animation starts only once even though the
     * countdown can report 0 more than once.
     */
    private final AtomicBoolean mAdMaxViewIsEndCountDown = new AtomicBoolean(false);

    private QAdMaxViewCountDown mQAdMaxViewCountDown;

    public QAdMaxViewShowHandler(final IQAdMaxViewShowListener listener) {
        mAdMaxViewShowListenerRef = new WeakReference<>(listener);
    }

    private void startAdMaxViewScaleAnim(int startHeight, int endHeight) {
        QAdLog.i(TAG, "startAdMaxViewScaleAnim，" + "startHeight = " + startHeight + "," + "endHeight = " + endHeight);

        final ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        // Each frame's integer height goes to onMaxViewAnimUpdate.
        valueAnimator.addUpdateListener((valueAnimator1) -> {
            final IQAdMaxViewShowListener listener = mAdMaxViewShowListenerRef.get();
            if (listener != null) {
                listener.onMaxViewAnimUpdate((Integer) valueAnimator1.getAnimatedValue());
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                final IQAdMaxViewShowListener listener = mAdMaxViewShowListenerRef.get();
                if (listener != null) {
                    listener.onMaxViewAnimStart(ANIM_DURATION);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                final IQAdMaxViewShowListener listener = mAdMaxViewShowListenerRef.get();
                if (listener != null) {
                    listener.onMaxViewAnimEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setDuration(ANIM_DURATION);
        valueAnimator.start();
    }

    public void countDownCallback(final QAdMaxViewInfo maxViewInfo, final int countDown) {
        final IQAdMaxViewShowListener listener = mAdMaxViewShowListenerRef.get();
        // Positive values are only forwarded as countdown ticks.
        if (countDown > 0) {
            if (listener != null) {
                listener.onMaxViewCountDowning(countDown);
            }
            return;
        }
        if (mAdMaxViewIsEndCountDown.get()) {
            QAdLog.i(TAG, "has call start ScaleAnim");
            return;
        }
        mAdMaxViewIsEndCountDown.set(true);
        // Without info there are no heights to animate, so the end callback fires directly.
        if (maxViewInfo == null) {
            if (listener != null) {
                listener.onMaxViewAnimEnd();
            }
            return;
        }
        startAdMaxViewScaleAnim(maxViewInfo.getAnimStartHeight(), maxViewInfo.getAnimEndHeight());
    }

    public void doScaleAnimRightNow() {
        // Does nothing if startShowMaxView rejected its info and no countdown was created.
        if (mQAdMaxViewCountDown != null) {
            mQAdMaxViewCountDown.finishCountDown();
        }
    }

    public void startShowMaxView(final QAdMaxViewInfo maxViewInfo) {
        QAdLog.i(TAG, "[MaxView] startShowMaxView");
        // An end height of 0 or less is rejected, which leaves no countdown and no animation.
        if (maxViewInfo == null || maxViewInfo.getAnimEndHeight() <= 0) {
            QAdLog.w(TAG, "startShowMaxView fail, maxViewInfo is null");
            return;
        }
        // The countdown constructor already reports the total once, and the delayed task delivers
        // the later ticks.
        mQAdMaxViewCountDown = new QAdMaxViewCountDown(this, maxViewInfo);
        final int delay = QAdInsideConfigHelper.getMaxViewScaleAnimDelay();
        QAdThreadManager.INSTANCE.execTaskDelay(mQAdMaxViewCountDown, delay);
    }

}
