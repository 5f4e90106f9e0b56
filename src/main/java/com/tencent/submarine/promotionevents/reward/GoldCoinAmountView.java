/*
 * Shows a reward amount as centered "+N" text and animates it in and out. showAmount sets the
 * text, cancels whatever set is running, and slides the text up from an offset while fading it in.
 * playFloatOutAnim later slides it further up and fades it out, and only that float-out reports
 * its end to the registered CoinAmountListener. Both methods keep their AnimatorSet in the shared
 * animatorSet field, so cancelAnimation can stop whichever one is running before the next starts.
 */
package com.tencent.submarine.promotionevents.reward;

import android.text.TextUtils;
import com.tencent.submarine.promotionevents.R;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.PathInterpolator;

import com.tencent.submarine.font.core.FontTextView;

public class GoldCoinAmountView extends FontTextView {
    /**
     * Callback for the end of the float-out animation; the fade-in never calls it.
     */
    public interface CoinAmountListener {
        void onAmountAnimEnd();
    }

    /**
     * Holds the most recently started set from either animation method. It is replaced on each
     * start and is null until the first one.
     */
    public AnimatorSet animatorSet;

    public CoinAmountListener amountListener;

    public GoldCoinAmountView(Context context) {
        this(context, null);
    }

    public GoldCoinAmountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoldCoinAmountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empty or null text is shown as "0". The size is chosen from the text before the "+" is
     * added: "50" gets the short size and shows "+50", while "100" gets the long size and shows
     * "+100". Nothing is set if the context has no resources.
     */
    private void setAmountText(String text) {
        text = TextUtils.isEmpty(text) ? "0" : text;
        Resources resources = getContext().getResources();
        if (resources == null) {
            return;
        }

        if (text.length() >= 3) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.gold_coin_amount_text_size_long));
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.gold_coin_amount_text_size_short));
        }

        setGravity(Gravity.CENTER);
        setText("+" + text);
    }

    /**
     * cancel runs before removeAllListeners so that the running set's onAnimationCancel still
     * fires and drops alpha to 0. The listeners are then removed so the old set reports nothing
     * afterwards.
     */
    public void cancelAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
        }
    }

    /**
     * 金币数据淡入的动画
     */
    public void showAmount(String amount) {
        // Without resources the offset dimension cannot be read, so no text is set and no
        // animation starts.
        Resources resources = getContext().getResources();
        if (resources == null) {
            return;
        }

        // Slides up from gold_coin_amount_offset_y below its resting place to translationY 0.
        ValueAnimator enterAnimator =
                ObjectAnimator.ofFloat(this, "translationY", resources.getDimension(R.dimen.gold_coin_amount_offset_y), 0);
        enterAnimator.setInterpolator(new PathInterpolator(0.65f, 0, 0.35f, 1.0f));

        ValueAnimator in1Animator = ObjectAnimator.ofFloat(this, "alpha", 0, 1);
        in1Animator.setStartDelay(200);
        in1Animator.setInterpolator(new PathInterpolator(0.39f, 0, 0.23f, 1.0f));

        // A 0-to-0 alpha animator pins the text at invisible from the first frame while the
        // fade-in waits out its 200 ms start delay.
        ValueAnimator out1Animator = ObjectAnimator.ofFloat(this, "alpha", 0, 0);
        out1Animator.setDuration(200);

        // The text changes before the old set is cancelled. That cancel drops alpha to 0 and the
        // new set starts from 0, so the new value appears only through the fade-in.
        setAmountText(amount);

        cancelAnimation();
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(out1Animator, in1Animator, enterAnimator);
        // AnimatorSet.setDuration applies 467 ms to every child, replacing out1Animator's own 200
        // ms; start delays are unaffected.
        animatorSet.setDuration(467);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            // A cancelled fade-in leaves the text hidden rather than partly faded.
            @Override
            public void onAnimationCancel(Animator animation) {
                setAlpha(0f);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }


    /**
     * 金币数据淡出
     */
    public void playFloatOutAnim() {
        Resources resources = getContext().getResources();
        if (resources == null) {
            return;
        }

        // Cancelling first also fires the fade-in's cancel callback, which sets alpha to 0 just
        // before in1Animator pins it back to 1.
        cancelAnimation();

        // Moves from rest to the same offset above it, mirroring the entry slide.
        ValueAnimator enterAnimator =
                ObjectAnimator.ofFloat(this, "translationY", 0, -resources.getDimension(R.dimen.gold_coin_amount_offset_y));
        enterAnimator.setInterpolator(new PathInterpolator(0.65f, 0, 0.35f, 1.0f));

        ValueAnimator out1Animator = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
        out1Animator.setInterpolator(new PathInterpolator(0.39f, 0, 0.23f, 1.0f));
        out1Animator.setStartDelay(167);

        // Holds alpha at 1 from the start so the text stays fully shown until the fade-out begins
        // after its 167 ms delay.
        ValueAnimator in1Animator = ObjectAnimator.ofFloat(this, "alpha", 1, 1);
        in1Animator.setDuration(167);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(in1Animator, out1Animator, enterAnimator);
        // The set applies the 500 ms duration and the AccelerateDecelerateInterpolator to every
        // child animator.
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // Only the float-out notifies the listener. GoldCoinCircleView uses this to report the
            // whole circle as finished.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (amountListener != null) {
                    amountListener.onAmountAnimEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                setAlpha(0f);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnCoinAmountListener(CoinAmountListener listener) {
        amountListener = listener;
    }
}
