/*
 * Adds an optional close button to the focus ad overlay. When tapped, the button reports the
 * click, fades the whole overlay out over 300 ms and then calls back so the owner can cancel its
 * animations. attachCloseBtn places the button from the target view's window position,
 * executeHideAnimation runs the fade, and close delivers the callback through a weak reference.
 */
package com.tencent.qqlive.qadfocus.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ad.focusad.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadfocus.player.SimpleAnimatorListener;
import com.tencent.qqlive.qadfocus.report.FocusAdReport;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.ref.WeakReference;

public class FocusAdCloseAnimationUtil {
    private static final String TAG = "FocusAdCloseAnimationUtil";

    private static final long HIDE_ANIMATION_DURATION_MS = 300L;
    /**
     * Button size and margin are in dp and converted with dip2px; the text size is applied in sp.
     */
    private static final int CLOSE_BTN_WIDTH = 92;
    private static final int CLOSE_BTN_HEIGHT = 28;
    private static final int CLOSE_BTN_MARGIN = 12;
    private static final int CLOSE_BTN_TEXT_SIZE = 12;

    public static void attachCloseBtn(@NonNull FrameLayout container, @NonNull View targetView,
                                      @Nullable AdOrderItem adOrderItem,
                                      @Nullable ICallback callback) {
        // When the config flag is off, no button is added and the overlay has no way to close
        // early.
        if (!QAdFeedAdConfig.sEnableFocusAnimationCloseButton.get()) {
            QAdLog.i(TAG, "attachCloseBtn, not need");
            return;
        }

        int[] location = new int[2];
        // Window coordinates of the target: x in index 0, y in index 1.
        targetView.getLocationInWindow(location);

        Context context = container.getContext();
        if (context == null) {
            QAdLog.i(TAG, "attachCloseBtn, context == null");
            return;
        }
        TextView closeBtn = new TextView(context);
        closeBtn.setBackgroundResource(R.drawable.focus_ad_close_animation_btn_bg);
        closeBtn.setGravity(Gravity.CENTER);
        closeBtn.setText(context.getResources().getString(R.string.focus_ad_close_animation));
        closeBtn.setTextColor(context.getResources().getColor(R.color.skin_cf1));
        closeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, CLOSE_BTN_TEXT_SIZE);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The before and after collector calls wrap both the report and the start of the
                // fade.
                EventCollector.getInstance().onViewClickedBefore(v);
                FocusAdReport.closeFocusAnimationBtnClickVrReport(targetView, adOrderItem);
                executeHideAnimation(container, callback);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                QAdUIUtils.dip2px(CLOSE_BTN_WIDTH), QAdUIUtils.dip2px(CLOSE_BTN_HEIGHT));
        // With RIGHT gravity, rightMargin is measured from the container's right edge.
        layoutParams.gravity = Gravity.RIGHT;

        // If the target sits at (0, 200) and dip2px(12) gives 36, rightMargin is 36 and topMargin
        // is 236.
        layoutParams.rightMargin = location[0] + QAdUIUtils.dip2px(CLOSE_BTN_MARGIN);
        layoutParams.topMargin = location[1] + QAdUIUtils.dip2px(CLOSE_BTN_MARGIN);
        container.addView(closeBtn, layoutParams);
    }

    private static void executeHideAnimation(@NonNull FrameLayout container,
                                             @Nullable ICallback callback) {
        QAdLog.i(TAG, "executeHideAnimation");
        // With no callback, the fade is skipped entirely and the overlay stays opaque.
        if (callback == null) {
            QAdLog.i(TAG, "executeHideAnimation, callback == null");
            return;
        }
        // The animator listener holds the callback only weakly; if the callback has been collected
        // when the fade ends, close logs and returns.
        WeakReference<ICallback> weakCallback = new WeakReference<>(callback);
        // Fades the whole container, so the animated views and the button disappear together.
        ObjectAnimator hideAnimation = ObjectAnimator.ofFloat(container, "alpha", 1.0f, 0.0f);
        hideAnimation.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                close(weakCallback);
            }
        });
        hideAnimation.setDuration(HIDE_ANIMATION_DURATION_MS);
        hideAnimation.start();
    }

    private static void close(@NonNull WeakReference<ICallback> weakCallback) {
        QAdLog.i(TAG, "close");
        ICallback callback = weakCallback.get();
        if (callback == null) {
            QAdLog.i(TAG, "close, callback == null");
            return;
        }
        callback.onClose();
    }

    /**
     * Invoked once, after the fade animation ends.
     */
    public interface ICallback {
        void onClose();
    }

}
