/*
 * Drives the prompt's two animations: a one-off icon bounce, and the text bubble that shows a
 * prompt's text for a few seconds and then collapses. show plays the bounce, and update sets the
 * text, background and padding and schedules the collapse. The two meet through the shared
 * animator set. While the bounce runs, update parks its call in pendingAction, and the set's end
 * listener posts it to the text view, so the text only changes once the icons have settled.
 */
package com.tencent.videolite.android.clean.prompt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.report.ReportAssistant;

public class PromptAnimator {

    /**
     * Horizontal padding of the bubble while text is visible; hideTextRunnable drops it back to
     * zero so an empty bubble takes no width.
     */
    public final static int START_PADDING = ScreenUtil.dp2px(20);
    public final static int END_PADDING = ScreenUtil.dp2px(42);

    private AnimatorSet animatorSet;
    private LayoutTransition layoutTransition = new LayoutTransition();

    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView textView;

    /**
     * Holds at most one deferred update. A later update during the same bounce replaces it, so
     * only the newest data is shown when the bounce ends.
     */
    private Runnable pendingAction = null;

    public PromptAnimator(ImageView leftIcon, ImageView rightIcon, TextView textView) {
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.textView = textView;
    }

    public void show(final PromptData data) {
        // A bounce already in progress is not restarted; the call is simply dropped.
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }

        // The set is built once and reused by later calls. Phase one lifts the left icon 250 px
        // while the right icon grows to 1.2x. After it, both second-phase animators start
        // together: the left icon rises from 200 px below into place while fading in, and the
        // right icon scales up from 0 to full size.
        if (animatorSet == null) {
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(leftIcon
                    , PropertyValuesHolder.ofFloat(View.TRANSLATION_Y.getName(), 0, -250)
                    , PropertyValuesHolder.ofFloat(View.ALPHA.getName(), 1, 1)
            );

            ObjectAnimator backAnimator = ObjectAnimator.ofPropertyValuesHolder(leftIcon
                    , PropertyValuesHolder.ofFloat(View.TRANSLATION_Y.getName(), 200, 0)
                    , PropertyValuesHolder.ofFloat(View.ALPHA.getName(), 0, 1)
            );

            ObjectAnimator iconAnimator = ObjectAnimator.ofPropertyValuesHolder(rightIcon
                    , PropertyValuesHolder.ofFloat(View.SCALE_X.getName(), 1, 1.2f)
                    , PropertyValuesHolder.ofFloat(View.SCALE_Y.getName(), 1, 1.2f)
            );

            ObjectAnimator iconVanish = ObjectAnimator.ofPropertyValuesHolder(rightIcon
                    , PropertyValuesHolder.ofFloat(View.SCALE_X.getName(), 0, 1f)
                    , PropertyValuesHolder.ofFloat(View.SCALE_Y.getName(), 0, 1f)
            );


            animatorSet = new AnimatorSet();
            animatorSet.play(animator).with(iconAnimator).before(backAnimator).before(iconVanish);
            animatorSet.addListener(animatorListener);

        }

        leftIcon.clearAnimation();
        rightIcon.clearAnimation();
        animatorSet.start();
    }

    /**
     * Collapses the bubble by clearing text and padding. update cancels it on every call, so an
     * older timer cannot hide newer text.
     */
    private Runnable hideTextRunnable = new Runnable() {
        @Override
        public void run() {
            textView.setText(null);
            textView.setPadding(0, 0, 0, 0);
        }
    };

    private Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animator) {
            if (pendingAction != null) {
                textView.post(pendingAction);
                pendingAction = null;
            }
        }
    };


    public void update(final PromptData data) {
        textView.removeCallbacks(hideTextRunnable);

        if (animatorSet != null && animatorSet.isRunning()) {
            pendingAction = new Runnable() {
                @Override
                public void run() {
                    update(data);
                }
            };
            return;
        }

        // Exposure is reported only when the text differs from what is shown, so redisplaying the
        // same prompt does not report again.
        if (data.getText() != null && !data.getText().equals(textView.getText())) {
            new ReportAssistant().setExposureType().setReportKey("clear")
                    .setThirdModId("clear_toast")
                    .setSubModId(String.valueOf(data.getType()))
                    .addParam("element_name", "clear_rlt")
                    .addParams(new PromptReportParams(data))
                    .report();
        }

        // Animating CHANGING on the parent lets the bubble's size change smoothly as text and
        // padding change.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        ((ViewGroup) textView.getParent()).setLayoutTransition(layoutTransition);

        if (data.getType() == PromptData.TYPE_SCANNED_DEEP) {
            textView.setBackgroundResource(R.drawable.ak);

        } else {
            textView.setBackgroundResource(R.drawable.aj);
        }

        textView.setText(data.getText());
        textView.setPadding(START_PADDING, 0, END_PADDING, 0);
        boolean deep = data.getType() == PromptData.TYPE_SCANNED_DEEP_AGN;
        // Only the SCANNED_DEEP_AGN prompt stays 5000 ms; every other type is cleared after 3000
        // ms.
        textView.postDelayed(hideTextRunnable, deep ? 5 * 1000 : 3 * 1000);
    }

}
