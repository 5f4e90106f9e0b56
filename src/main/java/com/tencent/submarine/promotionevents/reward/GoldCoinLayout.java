/*
 * Hosts the gold-coin widget: a GoldCoinCircleView, a GoldCoinNoticeView bubble and a login
 * entrance, fixed at 62 dp high. GoldCoinEventListener calls are forwarded to these children and
 * skipped when the child is missing. Notice changes are posted through HandlerUtils rather than
 * applied directly. The circle must be made visible with showGoldCoinCircle before startCircle
 * takes effect. Clicks on the circle or the notice are reported before the caller's listener runs.
 */
package com.tencent.submarine.promotionevents.reward;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.promotionevents.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.submarine.promotionevents.redenvelope.ui.widget.RedEnvelopeLoginEntranceLayout;

public class GoldCoinLayout extends ConstraintLayout implements GoldCoinEventListener {
    public static final String TAG = GoldCoinLayout.class.getSimpleName();
    public GoldCoinCircleView circleView;
    public GoldCoinNoticeView noticeView;
    public RedEnvelopeLoginEntranceLayout loginView;
    /**
     * Duration of the last notice shown. It stays 0 until a notice is shown, and
     * isDurationExhausted treats 0 as used up.
     */
    public long remainingTime;

    public GoldCoinLayout(Context context) {
        this(context, null);
    }

    public GoldCoinLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoldCoinLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.gold_coin_layout, this);

        // The height is fixed here in pixels converted from 62 dp, while the width wraps the
        // content.
        int widgetHeight = AppUIUtils.dpToPx(context, 62);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, widgetHeight));
        circleView = (GoldCoinCircleView) findViewById(R.id.gold_coin_circle_view);
        noticeView = (GoldCoinNoticeView) findViewById(R.id.gold_coin_notice_view);
        loginView = (RedEnvelopeLoginEntranceLayout) findViewById(R.id.gold_coin_login_entrance);
    }

    private void hideGoldCoinNotice() {
        if (noticeView == null) {
            return;
        }
        noticeView.hide();
        QQLiveLog.i(TAG, "hideGoldCoinNotice");
    }

    /**
     * Report hooks bracket the caller's listener: EventCollector runs first, then the circle's own
     * click report, the listener, and EventCollector again.
     */
    private void onCircleClicked(@Nullable View.OnClickListener clickListener, View v) {
        EventCollector.getInstance().onViewClickedBefore(v);

        circleView.reportCircle();

        // clickListener is non-null here because setCircleViewClickListener installs this wrapper
        // only for a non-null listener.
        clickListener.onClick(v);

        EventCollector.getInstance().onViewClicked(v);
    }

    private void onNoticeClicked(@Nullable View.OnClickListener clickListener, View v) {
        EventCollector.getInstance().onViewClickedBefore(v);

        noticeView.reportData();

        clickListener.onClick(v);

        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Runs from the task posted by showGoldCoinNotice and stores the duration in remainingTime for
     * isDurationExhausted.
     */
    private void showNoticeView(long duration, String hintText) {
        if (noticeView == null) {
            return;
        }

        noticeView.setVisibility(VISIBLE);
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

    /**
     * Passes the text straight to the circle view; a duration of 0 or less makes it use 667 ms
     * between the amount fade-in and float-out.
     */
    public void showCircleFinishAnim(String showText, long duration) {
        if (circleView == null) {
            return;
        }
        circleView.showFinishAnim(showText, duration);
        QQLiveLog.i(TAG, "showFinishAnim:" + showText + " duration:" + duration);
    }

    @Override
    public void showGoldCoinCircle() {
        // Acts only when the circle is not visible, so repeated calls do not restart it. Showing
        // it runs prepareStop, which resets the ring and puts the coin into its spin loop.
        if (circleView != null && circleView.getVisibility() != View.VISIBLE) {
            circleView.setVisibility(VISIBLE);
            circleView.prepareStop();
            QQLiveLog.i(TAG, "showGoldCoinCircle and prepare");
        }
    }

    @Override
    public void showNotice(String showText, long duration) {
        if (noticeView == null) {
            return;
        }
        // Goes through the posted path with keepShowing false.
        showGoldCoinNotice(showText, false, duration);
    }

    @Override
    public void hideNotice() {
        // Posted through HandlerUtils, like the show path, rather than hiding the notice directly.
        HandlerUtils.post(GoldCoinLayout.this::hideGoldCoinNotice);
    }

    @Override
    public void showFinishAnim(String showText) {
        if (circleView == null) {
            return;
        }
        // A 0 duration makes GoldCoinCircleView fall back to 667 ms between the amount fade-in and
        // float-out.
        showCircleFinishAnim(showText, 0L);
    }

    @Override
    public void resumeCircle() {
        if (circleView != null) {
            circleView.resumeCircle();
            QQLiveLog.i(TAG, "circleResume");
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
            QQLiveLog.i(TAG, "showPrepareAnim");
        }
    }

    @Override
    public void hideGoldCoinCircle() {
        if (circleView == null) {
            return;
        }
        // stopCircle does nothing off the main thread, but the view is still set to GONE.
        circleView.stopCircle();
        circleView.setVisibility(View.GONE);
        QQLiveLog.i(TAG, "hideGoldCoinCircle");
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Exposure is traversed only when this layout itself becomes visible, not when a child
        // changes.
        if (changedView == this && visibility == View.VISIBLE) {
            VideoReportUtils.traverseExposure();
        }
    }

    @Override
    public void startCircle(float remainingTime) {
        // Ignored while the circle is not visible. Example: after hideGoldCoinCircle,
        // startCircle(10f) has no effect until showGoldCoinCircle runs.
        if (circleView != null && circleView.getVisibility() == VISIBLE) {
            circleView.startCircle(remainingTime);
            QQLiveLog.i(TAG, "startCircle:" + remainingTime);
        }
    }

    @Override
    public void setCircleTime(float remainingTime) {
        if (circleView == null) {
            return;
        }
        circleView.setCircleTime(remainingTime);
        QQLiveLog.i(TAG, "setCircleTime:" + remainingTime);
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
     * The layout itself never receives the listener; a non-null listener is wrapped onto the
     * notice and the circle. Null is ignored, so an installed listener cannot be cleared this way.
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
            QQLiveLog.i(TAG, "circlePause");
        }
    }

    @Override
    public void showGoldCoinNotice(String noticeText, boolean keepShowing, long duration) {
        QQLiveLog.i(TAG, "showGoldCoinNotice:" + noticeText + " " + keepShowing + " " + duration);

        // Posted through HandlerUtils; the lambda captures the notice text and duration for
        // showNoticeView.
        HandlerUtils.post(() -> GoldCoinLayout.this.showNoticeView(duration, noticeText));
    }

    /**
     * Example: before any notice, or after one with duration 0, this returns true; after
     * showNotice with 3000 it returns false.
     */
    public boolean isDurationExhausted() {
        return remainingTime <= 0;
    }
}
