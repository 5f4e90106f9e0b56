/*
 * A frame-layout notice view that shows a one- or two-line text pill, fading and widening it in,
 * and hides it with or without a fade. Requests enter through show, which runs on the main thread
 * only, fills the shared rewardData and gives a ShowTask to the controller after cancelling
 * waiting ones; showRewardData then posts showText to the handler. The show and hide paths report
 * back through controller.onTaskDone, even when nothing is visible or an animation is cancelled.
 * The animatorSet field keeps whichever show or hide set ran last, so hide can stop it. When a
 * show animation finishes, its text becomes the report parameters that reportData sends as an
 * exposure event.
 */
package com.tencent.submarine.promotionevents.reward;

import android.text.TextUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.promotionevents.R;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class GoldCoinNoticeView extends FrameLayout {
    public static final String TAG = GoldCoinNoticeView.class.getSimpleName();
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler();
    public TextView textView;

    /**
     * Gets this view; each finished show or hide step calls onTaskDone on it.
     */
    public NoticeScheduler controller;
    public AnimatorSet animatorSet;

    /**
     * When true, show and hide both return at once without touching the controller.
     */
    public boolean hidden;
    public float maxWidth;
    /**
     * Wall-clock milliseconds taken when a show animation starts, reset to 0 when a hide animation
     * starts.
     */
    public long showTime;
    public RewardInfo rewardData;

    public GoldCoinNoticeView(Context context) {
        this(context, null);
    }

    public GoldCoinNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoldCoinNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.gold_coin_notice_view, this);
        textView = findViewById(R.id.gold_coin_notice_text);

        // One RewardInfo is reused: show overwrites it through update rather than creating a new
        // one per call.
        rewardData = new RewardInfo();
        controller = new NoticeScheduler(this);

        // Starting fully transparent with a zero-width text lets the first animated show grow from
        // width 0.
        setAlpha(0);
        setViewSize(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 主动隐藏，不带动画
     */
    public void hide() {
        if (hidden) {
            return;
        }
        QQLiveLog.d(TAG, "主动hide");
        controller.cancelAll(); // 取消所有任务
        if (animatorSet != null) {
            // Listeners are removed before cancel, so a running set reports nothing and postHide
            // reports the task as done.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        // Posting the non-animated hide makes it run on the handler after anything already queued
        // there.
        postHide(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        QQLiveLog.i(TAG, "onDetachedFromWindow");
        if (this.handler != null) {
            // Passing null removes every pending post, including queued showText and hide
            // runnables, so none runs against a detached view.
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.controller != null) {
            controller.cancelAll(); // 取消所有任务
        }
    }

    public void postHide(final boolean animated) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                QQLiveLog.i(TAG, "realHide:" + animated);
                // Counts as showing only while visible and at least one of this view or the text
                // has alpha above 0; for example a visible view with both alphas at 0 is treated
                // as already hidden.
                if (getVisibility() == View.VISIBLE && !(getAlpha() <= 0 && textView.getAlpha() <= 0)) { //处于显示或显示中
                    if (!animated) { // 不需要动画隐藏时
                        // 设置不可见并且透明
                        GoldCoinNoticeView.this.setVisibility(View.GONE);
                        GoldCoinNoticeView.this.setAlpha(0);
                        textView.setAlpha(0);
                        // setViewSize sizes only the inner text view, so 0 by 0 collapses it.
                        setViewSize(0, 0);
                        textView.setCompoundDrawables(null, null, null, null);
                        controller.onTaskDone();
                    } else {
                        hideWithAnimation();
                    }
                } else {
                    // With nothing to hide, the task is still reported done.
                    controller.onTaskDone();
                }
            }
        });
    }

    /**
     * Fades this view and the text from a fixed 1 to 0 together over 200 ms; only a completed fade
     * collapses the size and sets GONE, while a cancel just reports the task done and leaves size
     * and visibility as they are.
     */
    public final void hideWithAnimation() {
        animatorSet = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        ObjectAnimator alphaText = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f);
        animatorSet.playTogether(alpha, alphaText);
        animatorSet.setDuration(200); // 动画时长200ms
        animatorSet.setInterpolator(new PathInterpolator(0.65f, 0.0f, 0.35f, 1.0f));
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                showTime = 0;
                QQLiveLog.d(TAG, "hide start ");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setViewSize(0, 0);
                GoldCoinNoticeView.this.setVisibility(View.GONE);
                textView.setCompoundDrawables(null, null, null, null);
                QQLiveLog.d(TAG, "hide end");
                controller.onTaskDone();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                QQLiveLog.d(TAG, "hide cancel");
                controller.onTaskDone();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    // true task在等待，false task不用等直接显示
    public final void showText(final String text, final boolean animated) {
        if (TextUtils.isEmpty(text)) { // 不显示
            return;
        }
        // Without resources the text is not shown, but the task is still reported done.
        if (getContext().getResources() == null) {
            controller.onTaskDone();
            return;
        }
        setVisibility(View.VISIBLE);
        // 限制只能两行
        String showText = NoticeTextUtils.limitLines(text, 20, 2);
        if (showText.contains("\n")) {
            textView.setLines(2); // 两行显示
        } else {
            textView.setLines(1);
        }
        textView.setText(showText);
        // measureText on the joined string would span both lines, so the two-line case replaces it
        // with the widest single line; lines of 80 and 120 px give 120.
        float textWidth = textView.getPaint().measureText(showText);
        if (showText.contains("\n")) { // 如果是两行，取最长宽度
            float biggestWidth = 0;
            for (String s : showText.split("\n")) {
                float currWidth = textView.getPaint().measureText(s);
                if (currWidth > biggestWidth) {
                    biggestWidth = currWidth;
                }
            }
            textWidth = biggestWidth;
        }
        QQLiveLog.d(TAG, "textWidth:" + textWidth);
        // Padding is added because the width set later applies to the text view as a whole; 120 px
        // of text with 12 px padding on each side needs 144.
        float needWidth = textWidth + textView.getPaddingStart() + textView.getPaddingEnd();

        // The animated path grows from width 0 and reports done from its listener, while the plain
        // path jumps to full size and alpha and reports done at once.
        if (animated) {
            animateShow(0, needWidth, ViewGroup.LayoutParams.WRAP_CONTENT, showText);
        } else {
            setAlpha(1);
            textView.setAlpha(1);
            setViewSize((int) needWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            controller.onTaskDone();
        }
    }

    /**
     * Timeline: this view fades in over 0 to 467 ms, the width goes from oldWidth to needWidth
     * over 467 to 667 ms, and the text fades in over 700 to 967 ms (467 + 200 + 33, then 267
     * more); the set has no overall duration, so each child keeps its own.
     */
    public final void animateShow(final float oldWidth,
                             float needWidth, final int newHeight, final String text) {
        ValueAnimator logoAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        logoAnimator.setInterpolator(new PathInterpolator(0.65f, 0.0f, 0.35f, 1.0f));
        logoAnimator.setDuration(467);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(oldWidth, needWidth);
        valueAnimator.addUpdateListener(animation -> updateWidthFromAnimator(newHeight, animation));
        valueAnimator.setInterpolator(new PathInterpolator(0.65f, 0.0f, 0.35f, 1.0f));
        valueAnimator.setStartDelay(467);
        valueAnimator.setDuration(200);
        //文案出现
        textView.setAlpha(0);
        ValueAnimator valueTextAnimator = ObjectAnimator.ofFloat(textView, "alpha", 0f, 1f);
        valueTextAnimator.setInterpolator(new PathInterpolator(0.65f, 0.0f, 0.35f, 1.0f));
        valueTextAnimator.setStartDelay(467 + 200 + 33);
        valueTextAnimator.setDuration(267);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(logoAnimator, valueAnimator, valueTextAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            // A cancelled AnimatorSet calls onAnimationEnd after onAnimationCancel; this flag
            // keeps onTaskDone from firing twice and skips report setup for a cancelled show.
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                showTime = System.currentTimeMillis();
                QQLiveLog.d(TAG, "show start:" + showTime);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                QQLiveLog.d(TAG, "show end");
                if (canceled) {
                    return;
                }
                // Report parameters are set only for a show animation that ran to its end.
                setReporterData(text);
                controller.onTaskDone();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                QQLiveLog.d(TAG, "show cancel");
                canceled = true;
                controller.onTaskDone();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Called each frame with the current animated width; the height stays fixed at newHeight.
     */
    private void updateWidthFromAnimator(int newHeight, ValueAnimator valueAnimator) {
        final float newValue = (float) valueAnimator.getAnimatedValue();
        setViewSize((int) newValue, newHeight);
    }

    /**
     * Changes the text view's layout params, not this frame's, then requests layout so the new
     * size applies.
     */
    public final void setViewSize(int newWidth, int newHeight) {
        if (textView == null) {
            return;
        }
        textView.getLayoutParams().width = newWidth;
        textView.getLayoutParams().height = newHeight;
        textView.requestLayout();
    }

    /**
     * A null data is ignored without calling onTaskDone; otherwise showText runs later on the
     * handler's thread.
     */
    public void showRewardData(final RewardInfo data) {
        if (data != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showText(data.text, data.animated);
                }
            });
        }
    }
    public final boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Returns quietly for empty text, off the main thread or when hidden; otherwise cancelling
     * waiting tasks before adding means the newest text takes the place of any queued one.
     */
    public void show(String text, long delay, boolean animated) {
        if (TextUtils.isEmpty(text)) { // 不显示
            return;
        }
        if (!isMainThread()) { // 非主线程不自动显示
            return;
        }
        if (hidden) {
            return;
        }
        if (rewardData == null) {
            rewardData = new RewardInfo();
        }
        rewardData.update(delay, text, false, 0, animated);
        controller.cancelWaiting(); // 取消正在等待的任务
        controller.addTask(new ShowTask(rewardData, "show"));
    }

    /**
     * Stays null until a show animation completes, so reportData sends nothing before that.
     */
    public Map<String, Object> reporterData;

    private void setReporterData(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (reporterData == null) {
            // Holds a single key, which each completed show overwrites with its text.
            reporterData = new HashMap<>(1);
        }
        reporterData.put("login_tips_text", text);
        // Tags this view with element id, report-all and the parameter map so the exposure event
        // carries them.
        VideoReportUtils.setElementId(this, "coin_tips");
        VideoReportUtils.setElementReportAll(this);
        VideoReportUtils.setElementParams(this, reporterData);
    }

    public void reportData() {
        if (reporterData == null) {
            return;
        }
        VideoReportUtils.reportExposureEvent(this, reporterData);
    }

    public void setMaxWidth(float width) {
        QQLiveLog.i(TAG, "setMaxWidth:" + width);
        maxWidth = width;
    }
}
