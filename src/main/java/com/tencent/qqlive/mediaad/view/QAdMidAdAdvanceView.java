/*
 * Shows a self-removing overlay that announces a mid-roll ad: it inflates a panel with two titles,
 * a button and a countdown close control into itself, adds itself to a host ViewGroup, then steps
 * through fade in, countdown, fade out and removal. Each step is a message to a main-looper
 * handler, and each step posts the next one: a fade animation posts its follow-up state when it
 * ends, and the close control posts the fade-out when its countdown finishes. The text setters
 * only store values, which attachTo applies. The timing setters are read when each state runs.
 * Clicks and exposures are reported with a fixed business=ad parameter and passed to an optional
 * listener.
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.FloatRange;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.qadreport.advrreport.QAdVrExposedClickUtils;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qaduikit.common.progress.QAdCircleProgressView;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.ref.WeakReference;

public class QAdMidAdAdvanceView extends FrameLayout implements QAdCircleProgressView.OnCountDownFinishListener {

    private static final String TAG = "QAdMidAdAdvanceView";

    private static final String VR_REPORT_TYPE_SIGN = "ad_sign_banner";
    private static final String VR_REPORT_TYPE_CLOSE = "close";
    private static final String VR_REPORT_KEY_BUSINESS = "business";
    private static final String VR_REPORT_VALUE_AD = "ad";

    private ViewGroup mDisplayView;
    private TextView mFirstTitleView;
    private TextView mSecondTitleView;
    private TextView mBtnView;
    private QAdCircleProgressView mCloseBtn;

    private String mFirstTitleText;
    private String mSecondTitleText;
    private String mBtnText;

    private MidAdAdvanceViewListener mListener;

    /**
     * Bound to the main looper, so every state step runs on the UI thread even when show,
     * closeView or countDownFinished are called from elsewhere.
     */
    private final UIHandler mMainHandler = new UIHandler(Looper.getMainLooper(), this);

    /**
     * Holds the view weakly so queued messages do not keep it alive; if the view has been
     * collected, the message is dropped.
     */
    public static class UIHandler extends Handler {

        private final WeakReference<QAdMidAdAdvanceView> midAdAdvanceViewWeakReference;

        public UIHandler(Looper looper, QAdMidAdAdvanceView view) {
            super(looper);
            midAdAdvanceViewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            final QAdMidAdAdvanceView view = midAdAdvanceViewWeakReference.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case STATE_FADE_IN:
                    // 进场动画
                    view.handleStateFadeIn();
                    break;
                case STATE_SHOWING:
                    // 展示态
                    view.handleStateShowing();
                    break;
                case STATE_FADE_OUT:
                    // 结束动画
                    view.handleStateFadeOut();
                    break;
                // STATE_FINISH falls through to default, so any unrecognised message code also
                // removes the view.
                case STATE_FINISH:
                    // 完成态
                default:
                    view.handleStateFinish();
                    break;
            }
        }
    }

    private static final int STATE_FADE_IN = 0;
    private static final int STATE_SHOWING = 1;
    private static final int STATE_FADE_OUT = 2;
    private static final int STATE_FINISH = 3;

    private static final long ONE_SECOND = 1000;
    /**
     * Kept in milliseconds, then converted to whole seconds for the progress view in
     * handleStateShowing.
     */
    private long mCountdownTime = ONE_SECOND * 5; // 默认5s倒计时
    private long mFadeInDuration = ONE_SECOND; // 默认进场动画 1s
    private long mFadeOutDuration = ONE_SECOND; // 默认结束场动画 1s


    public interface MidAdAdvanceViewListener {
        /**
         * 点击事件回调
         */
        void onClick();
        /**
         * 点击关闭事件回调
         */
        void onCloseClick();
    }

    public QAdMidAdAdvanceView(Context context) {
        super(context);
        createUI();
        initText(context);
    }

    @MainThread
    private void createUI() {
        Context context = getContext();
        // Passing this as the root puts the layout's children directly inside this FrameLayout.
        inflate(context, R.layout.mid_ad_advance_panel_view, this);
        ImageView countView = findViewById(R.id.count_view_bg);
        // The background image is the ad's click target: it reports the click first, then notifies
        // the listener.
        countView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            QAdVrExposedClickUtils.doClickVrReport(null, QAdMidAdAdvanceView.this, VR_REPORT_TYPE_SIGN, getVrCommonParams());
            if (mListener != null) {
                mListener.onClick();
            }
            EventCollector.getInstance().onViewClicked(v);
        });

        mCloseBtn = findViewById(R.id.count_view_close);
        // Only reports and notifies the listener; no state message is posted, so the view is
        // removed only through closeView or the countdown path.
        mCloseBtn.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            closeClick();
            EventCollector.getInstance().onViewClicked(v);
        });

        mFirstTitleView = findViewById(R.id.count_view_first_title);
        mSecondTitleView = findViewById(R.id.count_view_second_title);
        mBtnView = findViewById(R.id.count_view_btn_txt);
    }

    private void initText(Context context) {
        mFirstTitleText = context.getString(R.string.mid_ad_advance_first_title);
        mSecondTitleText = context.getString(R.string.mid_ad_advance_second_title);
        mBtnText = context.getString(R.string.mid_ad_advance_button_text);
    }

    @MainThread
    public void attachTo(@Nullable ViewGroup viewGroup, boolean needAutoPlay) {
        if (viewGroup == null) {
            QAdLog.i(TAG, "attachTo: viewGroup is null");
            return;
        }
        mDisplayView = viewGroup;
        // The stored texts are applied here, so text setters must be called before attachTo to
        // have any effect.
        initUI();
        mDisplayView.addView(this);
        if (needAutoPlay) {
            setVisibility(VISIBLE);
            show();
        } else {
            setVisibility(GONE);
        }
    }

    @MainThread
    private void initUI() {
        QAdUIUtils.safeSetText(mFirstTitleView, mFirstTitleText);
        QAdUIUtils.safeSetText(mSecondTitleView, mSecondTitleText);
        QAdUIUtils.safeSetText(mBtnView, mBtnText);
    }

    @MainThread
    private void handleStateFadeIn() {
        // Made visible here so that a view attached as GONE appears when show() is called later.
        setVisibility(VISIBLE);
        // When the fade-in ends, STATE_SHOWING is posted and the countdown starts.
        alphaAnimation(0.0F, 1.0F, mFadeInDuration, STATE_SHOWING);

        // 上报曝光
        QAdVrExposedClickUtils.doVrOriginExposureReport(null, this, VR_REPORT_TYPE_SIGN, getVrCommonParams());
        // Exposure for both the banner and the close control is reported once per fade-in, as soon
        // as the fade starts.
        QAdVrExposedClickUtils.doVrOriginExposureReport(null, this, VR_REPORT_TYPE_CLOSE, getVrCommonParams());
    }

    /**
     * start countDown
     */
    private void handleStateShowing() {
        // Integer division: 5000 ms gives 5, 1500 ms gives 1, and anything under 1000 ms gives 0.
        mCloseBtn.setCountdownTime(mCountdownTime/ ONE_SECOND);
        mCloseBtn.setAddCountDownListener(this);
        mCloseBtn.startCountDown();
    }

    /**
     * start alpha Animation
     */
    private void handleStateFadeOut() {
        alphaAnimation(1.0F, 0.0F, mFadeOutDuration, STATE_FINISH);
    }

    /**
     * Reached after the fade-out, through closeView, or for an unknown message; with no host group
     * it only logs.
     */
    private void handleStateFinish() {
        QAdLog.i(TAG, "closeView");
        if (mDisplayView != null) {
            ViewHooker.onRemoveView(mDisplayView, this);
            mDisplayView.removeView(this);
        }
    }

    /**
     * 强制关闭
     */
    public void closeView() {
        // A forced close skips the fade-out. The message is queued behind any messages already
        // pending on the handler.
        mMainHandler.sendEmptyMessage(STATE_FINISH);
    }

    /**
     * Runs a fade on this view and posts finishMessage when it ends, which is how the fade states
     * chain into the next state.
     */
    private void alphaAnimation(@FloatRange(from = 0.0, to = 1.0) float fromAlpha,
                                @FloatRange(from = 0.0, to = 1.0) float toAlpha,
                                long duration,
                                int finishMessage) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        // Keeps the end alpha after the animation; without it the fade-out would snap back to
        // opaque before the view is removed.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mMainHandler.sendEmptyMessage(finishMessage);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        clearAnimation();
        startAnimation(alphaAnimation);
    }

    public void show() {
        mMainHandler.sendEmptyMessage(STATE_FADE_IN);
    }

    @Override
    public void onTick(float pastTime) {
    }

    @Override
    public void countDownFinished() {
        QAdLog.i(TAG, "countDownFinished");
        // Completion of the countdown starts the fade-out, which then leads to removal.
        mMainHandler.sendEmptyMessage(STATE_FADE_OUT);
    }

    private void closeClick() {
        QAdLog.i(TAG, "close");
        QAdVrExposedClickUtils.doClickVrReport(null, this, VR_REPORT_TYPE_CLOSE, getVrCommonParams());
        if (mListener != null) {
            mListener.onCloseClick();
        }
    }

    public void setFirstTitleText(@Nullable String textContent) {
        // Null or empty input is ignored, so the string-resource default loaded in initText stays
        // in place.
        if (TextUtils.isEmpty(textContent)) {
            return;
        }
        mFirstTitleText = textContent;
    }

    public void setSecondTitleText(@Nullable String textContent) {
        if (TextUtils.isEmpty(textContent)) {
            return;
        }
        mSecondTitleText = textContent;
    }

    public void setBtnText(@Nullable String textContent) {
        if (TextUtils.isEmpty(textContent)) {
            return;
        }
        mBtnText = textContent;
    }

    public void setMidAdAdvanceViewListener(MidAdAdvanceViewListener listener) {
        mListener = listener;
    }

    public void setCountdownDuration(long millisecond) {
        // Negative values are ignored and the previous value is kept; zero is accepted.
        if (millisecond < 0) {
            return;
        }
        mCountdownTime = millisecond;
    }

    public void setFadeInDuration(long millisecond) {
        if (millisecond < 0) {
            return;
        }
        mFadeInDuration = millisecond;
    }

    public void setFadeOutDuration(long millisecond) {
        if (millisecond < 0) {
            return;
        }
        mFadeOutDuration = millisecond;
    }

    @NonNull
    private QAdVrReportParams getVrCommonParams() {
        // A new parameter set is built for each report, always carrying business=ad.
        return new QAdVrReportParams.Builder().addParam(VR_REPORT_KEY_BUSINESS, VR_REPORT_VALUE_AD).build();
    }
}
