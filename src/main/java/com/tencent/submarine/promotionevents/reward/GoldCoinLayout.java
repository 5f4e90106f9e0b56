package com.tencent.submarine.promotionevents.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.submarine.business.report.ReportHelper;
import com.tencent.submarine.promotionevents.redenvelope.ui.widget.RedEnvelopeLoginEntranceLayout;

import resource.LayoutIds;
import resource.ResIds;

import logger.Logger2;

import utils.ThreadUtils;

import display.DialogSizeUtils;

import tracking.ActivityTracker;

/**
 * Holds the coin circle, notice and login entry. It forwards GoldCoinEventListener calls to them,
 * and each call does nothing when its child is null.
 */
public class GoldCoinLayout extends ConstraintLayout implements GoldCoinEventListener {
    public static final String TAG = GoldCoinLayout.class.getSimpleName();
    public GoldCoinCircleView circleView;
    public GoldCoinNoticeView noticeView;
    public RedEnvelopeLoginEntranceLayout loginView;
    public long remainingTime;

    public GoldCoinLayout(Context context) {
        this(context, null);
    }

    public GoldCoinLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoldCoinLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, LayoutIds.goldCoinLayout, this);

        // Fixed 62 dp height with wrap-content width.
        int widgetHeight = (int) DialogSizeUtils.dpToPx(context, 62);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, widgetHeight));
        circleView = (GoldCoinCircleView) findViewById(ResIds.goldCoinCircleView);
        noticeView = (GoldCoinNoticeView) findViewById(ResIds.goldCoinNoticeView);
        loginView = (RedEnvelopeLoginEntranceLayout) findViewById(ResIds.loginEntranceLayout);
    }

    private void hideGoldCoinNotice() {
        if (noticeView == null) {
            return;
        }
        noticeView.hide();
        Logger2.info(TAG, "hideGoldCoinNotice");
    }

    private void onCircleClicked(@Nullable View.OnClickListener clickListener, View v) {
        // Tracker calls bracket both the report and the caller's listener, so the click is
        // recorded around them.
        ActivityTracker.getInstance().beforeClick(v);

        circleView.reportCircle();

        clickListener.onClick(v);

        ActivityTracker.getInstance().afterClick(v);
    }

    private void onNoticeClicked(@Nullable View.OnClickListener clickListener, View v) {
        ActivityTracker.getInstance().beforeClick(v);

        noticeView.reportData();

        clickListener.onClick(v);

        ActivityTracker.getInstance().afterClick(v);
    }

    private void showNoticeView(long duration, String hintText) {
        if (noticeView == null) {
            return;
        }

        noticeView.setVisibility(VISIBLE);
        // Records the notice duration, which isDurationExhausted reads.
        remainingTime = duration;
        noticeView.show(hintText, duration, true);
    }

    private void setCircleViewClickListener(@Nullable View.OnClickListener clickListener) {
        if (clickListener != null && circleView != null) {
            circleView.setOnClickListener(v -> GoldCoinLayout.this.onCircleClicked(clickListener, v));
        }
    }

    private void setNoticeViewClickListener(@Nullable View.OnClickListener clickListener) {
        if (clickListener != null && noticeView != null) {
            noticeView.setOnClickListener(v -> GoldCoinLayout.this.onNoticeClicked(clickListener, v));
        }
    }

    public void showCircleFinishAnim(String showText, long duration) {
        if (circleView == null) {
            return;
        }
        circleView.showFinishAnim(showText, duration);
        Logger2.info(TAG, "showFinishAnim:" + showText + " duration:" + duration);
    }

    @Override
    public void showGoldCoinCircle() {
        // Acts only when the circle is not already visible, so repeated calls do not restart the
        // prepare step.
        if (circleView != null && circleView.getVisibility() != View.VISIBLE) {
            circleView.setVisibility(VISIBLE);
            circleView.prepareStop();
            Logger2.info(TAG, "showGoldCoinCircle and prepare");
        }
    }

    @Override
    public void showNotice(String showText, long duration) {
        if (noticeView == null) {
            return;
        }
        showGoldCoinNotice(showText, false, duration);
    }

    @Override
    public void hideNotice() {
        // Posted to the UI thread, so callers may use any thread.
        ThreadUtils.runOnUiThread(GoldCoinLayout.this::hideGoldCoinNotice);
    }

    @Override
    public void showFinishAnim(String showText) {
        if (circleView == null) {
            return;
        }
        // A zero duration makes the circle view fall back to its 667 ms amount display.
        showCircleFinishAnim(showText, 0L);
    }

    @Override
    public void resumeCircle() {
        if (circleView != null) {
            circleView.resumeCircle();
            Logger2.info(TAG, "circleResume");
        }
    }

    @Override
    public void showLoginView() {
        if (loginView != null) {
            loginView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideLoginView() {
        if (loginView != null) {
            loginView.setVisibility(GONE);
        }
    }

    @Override
    public void showPrepareAnim() {
        if (circleView != null) {
            circleView.prepareStop();
            Logger2.info(TAG, "showPrepareAnim");
        }
    }

    @Override
    public void hideGoldCoinCircle() {
        if (circleView == null) {
            return;
        }
        // stopCircle is skipped off the main thread, but the circle is hidden either way.
        circleView.stopCircle();
        circleView.setVisibility(View.GONE);
        Logger2.info(TAG, "hideGoldCoinCircle");
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Reports only this layout's own visibility changes, not changes in its ancestors.
        if (changedView == this && visibility == View.VISIBLE) {
            ReportHelper.reportExposure();
        }
    }

    @Override
    public void startCircle(float remainingTime) {
        // Ignored unless the circle is visible, so call showGoldCoinCircle first.
        if (circleView != null && circleView.getVisibility() == VISIBLE) {
            circleView.startCircle(remainingTime);
            Logger2.info(TAG, "startCircle:" + remainingTime);
        }
    }

    @Override
    public void setCircleTime(float remainingTime) {
        if (circleView == null) {
            return;
        }
        circleView.setCircleTime(remainingTime);
        Logger2.info(TAG, "setCircleTime:" + remainingTime);
    }

    public void setLoginViewClickListener(View.OnClickListener clickListener) {
        if (clickListener != null && loginView != null) {
            loginView.setWidgetOnClickListener(clickListener);
        }
    }

    public void setMaxWidth(float maxWidth) {
        if (noticeView != null) {
            noticeView.setMaxWidth(maxWidth);
        }
    }

    /**
     * Does not call super, so this layout itself gets no listener. Null is ignored and leaves the
     * children's existing listeners in place.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener clickListener) {
        if (clickListener == null) {
            return;
        }
        setNoticeViewClickListener(clickListener);
        setCircleViewClickListener(clickListener);
    }

    @Override
    public void setOnGoldCoinListener(GoldCoinCircleView.GoldCoinCircleListener circleListener) {
        if (circleView == null) {
            return;
        }
        circleView.setOnGoldCoinCircleViewListener(circleListener);
    }

    @Override
    public void pauseCircle() {
        if (circleView != null) {
            circleView.pauseCircle();
            Logger2.info(TAG, "circlePause");
        }
    }

    @Override
    public void showGoldCoinNotice(String noticeText, boolean keepShowing, long duration) {
        Logger2.info(TAG, "showGoldCoinNotice:" + noticeText + " " + keepShowing + " " + duration);

        // Posted to the UI thread, so the notice can be requested from any thread.
        ThreadUtils.runOnUiThread(() -> GoldCoinLayout.this.showNoticeView(duration, noticeText));
    }

    public boolean isDurationExhausted() {
        // True before any notice has been shown, or after a notice shown with a duration of 0 or
        // less.
        return remainingTime <= 0;
    }
}
