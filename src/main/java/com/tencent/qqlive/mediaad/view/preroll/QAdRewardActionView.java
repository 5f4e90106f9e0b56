/*
 * Drives the reward-ad action button through a fixed series of display states: an unclickable
 * label counting down in seconds, a transition that animates width and fades the text, then a
 * clickable highlighted button. updateData loads the server values, starts a background countdown
 * thread whose ticks are posted to the UI thread, and makes the first switchToNextState call. Each
 * later step is triggered by the end callback of a Lottie animation or by the countdown reaching
 * zero. Leaving the switching state needs both the countdown Lottie's end and the zero tick, so
 * two flags are shared between those callbacks. The host relays pause and resume through pausePlay
 * and startPlay, remaining ad time through updateCountDownTime, and total duration through
 * setAdTotalDuration, which must come before updateData for the button to appear.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPoster;
import com.tencent.qqlive.ona.protocol.jce.RewardSkipVideoAdInfo;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.lottie.QAdLottieAnimationView;
import com.tencent.qqlive.util.QAdCountdownRunnable;
import com.tencent.qqlive.util.QAdLottieUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

/**
 * 激励视频视频广告中的大动作按钮.
 */
public class QAdRewardActionView extends LinearLayout {
    private static final String TAG = "QAdRewardActionView";

    /**
     * Asset paths handed to QAdLottieUtils; the countdown path is also compared in the Lottie end
     * callback to decide whether to set isLottieCountdownReady.
     */
    private static final String ASSETS_LOTTIE_COUNTDOWN = "lottie/lottie_countdown.json";
    private static final String ASSETS_LOTTIE_ACTION_BTN_HIGHLIGHT = "lottie/lottie_action_btn_highlight.json";
    private static final String ASSETS_LOTTIE_WAVE = "lottie/lottie_wave.json";

    /**
     * Playback lengths in milliseconds; handleUnClickableState pairs the countdown length with a
     * start time of unclickable seconds times 1000, e.g. 3 s gives 3000.
     */
    private static final long DURATION_LOTTIE_COUNTDOWN = 5000L;
    private static final long DURATION_LOTTIE_ACTION_BTN_HIGHLIGHT = 300L;
    private static final long DURATION_LOTTIE_WAVE = 2000L;
    /**
     * Used in both directions: milliseconds to seconds in setAdTotalDuration, where integer
     * division truncates (15999 ms becomes 15), and seconds to milliseconds for the Lottie start
     * time.
     */
    private static final long DURATION_ONE_SECOND = 1000L;
    private static final long ANIMATION_DURATION_HIDE_TEXT = 300L;
    private static final long ANIMATION_DURATION_SHOW_TEXT = 400L;
    /**
     * ObjectAnimator resolves this name to the View alpha property.
     */
    private static final String PROPERTY_NAME_ALPHA = "alpha";

    /**
     * One-shot callback run from onAnimationEnd of the width and alpha animators, so each
     * animation step can start the next one.
     */
    public interface AnimatorListener {
        void finish();
    }

    /**
     * Receives the server-sent unlock toast text at the moment the button is clicked.
     */
    public interface ClickListener {
        void onClick(@NonNull String unlockSuccessToast);
    }

    // 界面状态
    // 【倒计时】、【拉起落地页】、【解锁权益】、【完成】
    private static final int VIEW_STATE_UNCLICKABLE = 0; // 【倒计时】
    private static final int VIEW_STATE_SWITCHING = 1; // 【倒计时结束】 -> 【拉起落地页】
    private static final int VIEW_STATE_CLICKABLE = 2; // 【拉起落地页】
    /**
     * Terminal state: once it is reached, switchToNextState falls into its default branch and only
     * logs.
     */
    private static final int VIEW_STATE_COMPLETED = 3; // 【解锁权益】

    /**
     * Written only by setAdTotalDuration; while it is still 0, updateData hides the button.
     */
    private int mAdTotalDuration;                       // 广告总时长(单位：秒)
    private int mUnClickableDurationSecond;             // 不可点文案停留时长（单位：秒，服务端下发）
    /**
     * Updated on every tick and saved by pauseCountDown, so startPlay can resume from the same
     * second.
     */
    private int mCurrentCountdown;                      // 当前倒计时时长（单位：秒）
    private int mDisappearRemainingTime;                // 互动按钮消失的时间点（单位：秒，服务端下发）
    private String mUnClickableText;                    // 不可点文案（服务端下发）
    private String mClickableText;                      // 可点文案（服务端下发）
    private String mUnlockSuccessToast;                 // 可点击时，toast文案

    /**
     * Measured in resetDetailTextWidth and used as the start width of the width animation.
     */
    private int mUnClickableTextWidth;                  // 不可点文本宽度
    /**
     * Measured with the text paint and used as the end width of the width animation.
     */
    private int mClickableTextWidth;                    // 可点文本宽度

    /**
     * Reset by each accepted updateData call, so the sequence restarts from the beginning.
     */
    private int mCurViewState = VIEW_STATE_UNCLICKABLE;
    /**
     * Both references are cleared by stopCountDown, so the next startCountDown builds a new
     * runnable and thread.
     */
    private QAdCountdownRunnable mCountdownRunnable;
    private Thread mCountdownThread;
    private ClickListener mClickListener;
    private RewardSkipVideoAdInfo mRewardSkipInfo;

    /**
     * Set only by the zero tick in updateCountdownText; the SWITCHING case checks it together with
     * isLottieCountdownReady.
     */
    private boolean isCountdownRunnableReady = false;   // 倒数计时的runnable是否已经是播放结束0s的状态，需要和lottie的结束状态一起才能进行下一个状态的操作
    private boolean isLottieCountdownReady = false;     // lottie动画 countdown倒数动画是否播放结束，需要和runnable的数值一起使用

    private ImageView mBackgroundView;
    public QAdLottieAnimationView mIconLottieView;
    public TextView mActionText;

    /**
     * The runnable calls this on its own thread; posting to the UI thread keeps view updates and
     * state changes on the main thread.
     */
    private final QAdCountdownRunnable.CountDownListener mCountDownListener = currentTime -> QAdThreadManager.INSTANCE.
            execOnUiThread(() -> handleCountdown(currentTime));

    public QAdRewardActionView(Context context) {
        super(context);
        init(context);
    }

    public QAdRewardActionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 设置广告总时长
     * @param duration 广告总时长
     */
    public void setAdTotalDuration(long duration) {
        QAdLog.d(TAG, "setAdTotalDuration: totalDuration=" + duration);
        // A zero duration is ignored and the previous value is kept.
        if (duration == 0) {
            return;
        }
        // For example, 30000 ms gives 30 seconds.
        mAdTotalDuration = (int) (duration / DURATION_ONE_SECOND);
    }

    /**
     * 设置互动按钮的数据，并开启倒计时
     * @param item 广告数据
     */
    public void updateData(@Nullable AdInsideVideoItem item){
        // Missing titles, a missing skip info object or a zero skip type all hide the button.
        if (item == null || !dataValid(item.videoPoster)) {
            QAdLog.i(TAG, "updateData: data is invalid");
            setVisibility(View.GONE);
            return;
        }
        final RewardSkipVideoAdInfo skipInfo = item.videoPoster.rewardSkipVideoAdInfo;
        // When shouldUpdateInfo is false, the current state, visibility and any running countdown
        // are left as they are.
        if (!skipInfo.shouldUpdateInfo) {
            QAdLog.i(TAG, "updateData: shouldUpdateInfo is false");
            return;
        }
        int disappearTime = skipInfo.disappearRemainingTime;
        int unClickDuration = skipInfo.unclickableDuration;
        // 以防万一出现 服务端下发的消失时间 + 不可点时长  > 当前广告总时长的情况导致无法显示点击按钮
        if (mAdTotalDuration <= 0 || mAdTotalDuration <= disappearTime + unClickDuration) {
            QAdLog.i(TAG, "updateData: 广告总时长小于后台下发的隐藏入口的时间和不可点时间之和，需要隐藏入口, " +
                    "mAdTotalDuration=" + mAdTotalDuration + " ,disappearTime=" + disappearTime + ", unClickDuration=" + unClickDuration);
            setVisibility(View.GONE);
            return;
        }
        QAdLog.i(TAG, "updateData");
        setVisibility(View.VISIBLE);
        mRewardSkipInfo = item.videoPoster.rewardSkipVideoAdInfo;
        mUnClickableDurationSecond = unClickDuration;
        mUnClickableText = skipInfo.unclickableTitle;
        mClickableText = skipInfo.clickableTitle;
        mDisappearRemainingTime = disappearTime;
        mUnlockSuccessToast = skipInfo.skipSuccessToast;
        mCurViewState = VIEW_STATE_UNCLICKABLE;
        // 不可点时长为0时，直接跳到可点按钮的状态
        if (unClickDuration <= 0) {
            mCurViewState = VIEW_STATE_CLICKABLE;
        }
        // Both flags are cleared before a new run, so a true value left from an earlier run cannot
        // skip the wait in SWITCHING.
        isCountdownRunnableReady = false;
        isLottieCountdownReady = false;
        // Stopping first discards the old runnable; otherwise startCountDown would reuse it with
        // its old count instead of the new duration.
        stopCountDown();
        startCountDown(unClickDuration);
        // setOnClickListener makes the view clickable, so the state handlers below must run after
        // it to set the real clickability.
        setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (mClickListener != null) {
                mClickListener.onClick(mUnlockSuccessToast);
            }
            EventCollector.getInstance().onViewClicked(v);
        });
        // From UNCLICKABLE this renders the countdown and moves to SWITCHING; when the unclickable
        // time is 0 it highlights the button straight away and moves to COMPLETED.
        switchToNextState();
    }

    /**
     * 初始化
     */
    private void init(@Nullable Context context) {
        // Inflates the layout from getLayout into this view; a subclass can override getLayout,
        // and any of the three ids it lacks leaves that field null.
        inflate(context, getLayout(), this);

        mIconLottieView = findViewById(R.id.icon_action);
        mActionText = findViewById(R.id.text_action);
        mBackgroundView = findViewById(R.id.action_layout_bg);
    }

    public int getLayout() {
        return R.layout.preroll_ad_reward_action_view;
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * 播放
     */
    public void startPlay() {
        int curDurationSecond = mCurrentCountdown;
        int totalDurationSecond = mUnClickableDurationSecond;
        // Nothing resumes when the saved count is 0 or there was no unclickable phase; before the
        // first tick, mCurrentCountdown is still 0.
        if (curDurationSecond == 0 || totalDurationSecond == 0) {
            return;
        }
        // pauseCountDown cleared the runnable, so a new one starts from the saved seconds; for
        // example, pausing at 4 of 10 resumes counting from 4.
        startCountDown(curDurationSecond);
    }

    /**
     * 暂停
     */
    public void pausePlay() {
        pauseCountDown();
    }

    /**
     * 根据剩余时间来判断是否要显示/隐藏互动按钮
     * @param remainingTime 剩余时长
     */
    public void updateCountDownTime(int remainingTime) {
        // Example: with a disappear time of 5, any remaining time of 5 or less hides the button;
        // this method never shows it again.
        if (remainingTime <= mDisappearRemainingTime) {
            // 隐藏互动按钮
            QAdLog.i(TAG, "updateCountDownTime: 当前倒计时达到消失时间，按钮需要隐藏掉");
            setVisibility(View.GONE);
        }
    }

    /**
     * 开启倒计时
     * @param second 倒计时时长，单位：秒
     */
    private void startCountDown(int second) {
        // A zero or negative duration creates no runnable and no thread.
        if (second <= 0) { // 不可点时长，等于0就不需要走倒计时了
            QAdLog.w(TAG, "startCountDown time <= 0");
            return;
        }
        QAdLog.i(TAG, "startCountDown");
        // An existing runnable is reused as it is, and in that case the second argument is
        // ignored.
        if (mCountdownRunnable == null) {
            mCountdownRunnable = new QAdCountdownRunnable(second);
            mCountdownRunnable.setCountDownListener(mCountDownListener);
        }
        // Prevents a second thread from starting while one is alive and its runnable is still
        // running.
        if (isCountDownNotRun()) {
            mCountdownThread = new Thread(mCountdownRunnable);
            try {
                // Anything thrown while starting the thread is logged instead of being passed to
                // the caller.
                INVOKEVIRTUAL_com_tencent_qqlive_mediaad_view_preroll_QAdRewardActionView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(mCountdownThread);
                QAdLog.i(TAG, "startCountDown start");
            } catch (Throwable e) {
                QAdLog.e(TAG, e);
            }
        }
    }


    /**
     * 开启线程，先交给ThreadHooker处理，未处理时直接start
     * @param countdownThread 倒计时的线程实例
     */
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @HookCaller("start")
    @Skip({
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    public static void INVOKEVIRTUAL_com_tencent_qqlive_mediaad_view_preroll_QAdRewardActionView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(Thread countdownThread) {
        // ThreadHooker gets the first chance to start the thread; when it returns true, start() is
        // not called here.
        if (ThreadHooker.startThread(countdownThread)) {
            return;
        }
        countdownThread.start();
    }

    /**
     * 是否可以开始倒计时
     * @return true -> 没有正在运行的倒计时，可以开始 false -> 有正在运行的倒计时，无法开始
     */
    private boolean isCountDownNotRun() {
        // Returns false only when the thread is alive, the runnable is non-null and the runnable
        // reports it is running; for example, an alive thread whose runnable has finished still
        // returns true.
        return !((mCountdownThread != null && mCountdownThread.isAlive()) && mCountdownRunnable != null && mCountdownRunnable.isRunning());
    }

    /**
     * 暂停倒计时
     */
    private void pauseCountDown() {
        if (mCountdownRunnable != null) {
            // The current second is read before stopCountDown discards the runnable.
            mCurrentCountdown = mCountdownRunnable.getCurrentTime();
            stopCountDown();
        }
    }

    /**
     * 停止倒计时
     */
    private void stopCountDown() {
        if (mCountdownRunnable != null) {
            // The runnable is stopped and the thread interrupted so that it exits; both references
            // are then cleared.
            mCountdownRunnable.stop();
            mCountdownRunnable = null;
        }

        if (mCountdownThread != null) {
            mCountdownThread.interrupt();
            mCountdownThread = null;
        }
    }

    private void handleCountdown(int currentCountdown) {
        QAdLog.d(TAG, "handleCountdown:" + currentCountdown);
        // Saved so that pauseCountDown's caller path and startPlay see the latest second.
        mCurrentCountdown = currentCountdown;
        updateCountdownText(currentCountdown);
    }

    /**
     * 更新倒计时文本
     * @param currentCountdown 当前时长，单位：秒
     */
    private void updateCountdownText(int currentCountdown) {
        if (mActionText == null || TextUtils.isEmpty(mUnClickableText)) {
            QAdLog.e(TAG, "updateCountdownText: mActionText or mUnClickableText is null");
            return;
        }
        // Negative ticks change neither the text nor the state.
        if (currentCountdown < 0) {
            QAdLog.d(TAG, "updateCountdownText: currentCountdown is lt 0");
            return;
        }
        // The "__second__" placeholder is replaced with the count; for example, "Skip in
        // __second__s" at 3 becomes "Skip in 3s".
        String text = mUnClickableText.replace("__second__", String.valueOf(currentCountdown));
        QAdLog.i(TAG, "updateCountdownText: text= " + text);
        mActionText.setText(text);
        // The zero tick marks the runnable side ready; the state advances now only if the
        // countdown Lottie has already ended, otherwise that Lottie's end callback advances it.
        if (currentCountdown == 0) {
            isCountdownRunnableReady = true;
            switchToNextState();
        }
    }

    private boolean dataValid(AdInsideVideoPoster poster) {
        // Requires skip info, both titles non-empty and a non-zero skip type.
        return poster != null && poster.rewardSkipVideoAdInfo != null && !TextUtils.isEmpty(poster.rewardSkipVideoAdInfo.clickableTitle)
                && !TextUtils.isEmpty(poster.rewardSkipVideoAdInfo.unclickableTitle) && poster.rewardSkipVideoAdInfo.skipVideoAdType != 0;
    }

    /**
     * 执行下一个状态的逻辑
     */
    public void switchToNextState() {
        QAdLog.d(TAG, "switchToNextState mCurViewState=" + mCurViewState);
        // Each case runs its handler and then stores the next state; the handler starts a Lottie
        // animation whose end callback calls this method again.
        switch (mCurViewState) {
            case VIEW_STATE_UNCLICKABLE:
                handleUnClickableState();
                mCurViewState = VIEW_STATE_SWITCHING;
                break;
            case VIEW_STATE_SWITCHING: // 等待lottie的countdown和runnable的countdown都结束才进行下一态
                // Both the zero tick and the countdown Lottie's end reach this point; whichever
                // arrives second moves the state on.
                if (!isLottieCountdownReady || !isCountdownRunnableReady) {
                    return;
                }
                handleSwitchingState();
                mCurViewState = VIEW_STATE_CLICKABLE;
                break;
            case VIEW_STATE_CLICKABLE:
                // Reached either straight from updateData when the unclickable time is 0, or from
                // the end of the highlight Lottie started in handleSwitchingState.
                handleClickableState();
                mCurViewState = VIEW_STATE_COMPLETED;
                break;
            default:
                QAdLog.w(TAG, "switchToNextState into a wrong case or finish, currentState = " + mCurViewState);
                break;
        }
    }

    /**
     * 无法点击的状态
     */
    private void handleUnClickableState() {
        QAdLog.i(TAG, "handleUnClickableState");
        setClickable(false);
        // 播放倒计时所需的小动画
        showLottieAnimation(ASSETS_LOTTIE_COUNTDOWN, mUnClickableDurationSecond * DURATION_ONE_SECOND, DURATION_LOTTIE_COUNTDOWN, false);
        // 首次展示文本
        if (mActionText != null) {
            // Shows the full unclickable seconds before the first tick arrives.
            mActionText.setText(mUnClickableText.replace("__second__", String.valueOf(mUnClickableDurationSecond)));
            mActionText.setTextColor(ColorUtils.getColor(R.color.ad_detail_text_up_translate));
        }

        if (mBackgroundView != null) {
            mBackgroundView.setImageResource(R.drawable.preroll_detail_bg);
        }
    }


    /**
     * 切换状态 无法点击文案 -> 可点击文案
     */
    private void handleSwitchingState() {
        QAdLog.i(TAG, "handleSwitchingState");
        setClickable(false);
        // The end callback of this 300 ms highlight animation triggers the CLICKABLE step through
        // switchToNextState.
        showLottieAnimation(ASSETS_LOTTIE_ACTION_BTN_HIGHLIGHT, 0, DURATION_LOTTIE_ACTION_BTN_HIGHLIGHT, false);
        // 1.首先重置按钮的宽度为 不可点时文本的宽度
        resetDetailTextWidth();
        // 2.获取可点文案的宽度
        mClickableTextWidth = measureShortTextWidth(mClickableText);
        // 3.先做宽度变化的动画，然后再做另一组透明度变化的动画
        startWidthChangeAnimation(mUnClickableTextWidth, mClickableTextWidth, this::startHideAnimation);
    }

    private int measureShortTextWidth(String text) {
        if (mActionText == null || TextUtils.isEmpty(text)) {
            return 0;
        }
        TextPaint textPaint = mActionText.getPaint();
        if (textPaint != null) {
            // measureText returns a float, which is truncated to whole pixels.
            return (int) textPaint.measureText(text);
        }
        return 0;
    }

    private void resetDetailTextWidth() {
        if (mActionText != null) {
            // 以 UNSPECIFIED 方式测量文本所需宽度
            mActionText.measure(0, 0);
            // With the measure spec 0 (UNSPECIFIED), this is the width the current text wants.
            mUnClickableTextWidth = mActionText.getMeasuredWidth();
            resetDetailTextParams();
        }
    }

    private void resetDetailTextParams() {
        if (mActionText != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mActionText.getLayoutParams();
            // Fixes the width to an exact pixel value so the width animator can change it from
            // there.
            lp.width = mUnClickableTextWidth;
            mActionText.setLayoutParams(lp);
        }
    }

    @VisibleForTesting
    public void highlightActionBtn() {
        // Switches to the clickable text, colour and gradient background; this runs both while the
        // text is invisible mid-fade and from handleClickableState.
        mActionText.setText(mClickableText);
        mActionText.setTextColor(ColorUtils.getColor(R.color.ad_detail_text_up));
        mBackgroundView.setImageResource(R.drawable.ad_reward_action_button_gradient);
    }

    private void startHideAnimation() {
        if (mActionText != null) {
            // Fades out over 300 ms, swaps text and background while invisible, then fades back in
            // over 400 ms.
            showAlphaAnimation(mActionText, 1, 0, ANIMATION_DURATION_HIDE_TEXT, () -> {
                // 透明度变为 0 后，更新按钮文本和背景
                highlightActionBtn();
                // 消失后重新显现
                showAlphaAnimation(mActionText, 0, 1, ANIMATION_DURATION_SHOW_TEXT, () -> {
                });
            });

        }
    }


    /**
     * 无需点击后的状态展示
     */
    private void handleClickableState() {
        QAdLog.i(TAG, "handleClickableState");
        // The only place that makes the button clickable.
        setClickable(true);
        // 播放波纹动画
        showLottieAnimation(ASSETS_LOTTIE_WAVE, 0, DURATION_LOTTIE_WAVE, true);
        // 高亮文案和背景
        highlightActionBtn();
    }

    /**
     * 开始宽度变化动画（提供文本从不可点文案 -> 可点文案的宽度变化）
     * @param fromWidth 动画的起始宽度
     * @param toWidth 动画的结束宽度
     * @param animatorListener 动画结束后的监听器
     */
    private void startWidthChangeAnimation(int fromWidth, int toWidth, @NonNull AnimatorListener animatorListener) {
        // For example, from 120 to 180 over 300 ms, each frame writes the animated value into the
        // layout width and requests a layout.
        ValueAnimator widthAnimator = ValueAnimator.ofInt(fromWidth, toWidth).setDuration(ANIMATION_DURATION_HIDE_TEXT);
        widthAnimator.addUpdateListener(animation -> {
            mActionText.getLayoutParams().width = (int) animation.getAnimatedValue();
            mActionText.requestLayout();
        });
        widthAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A ValueAnimator also calls onAnimationEnd after a cancel, so the next step in
                // the chain still runs.
                animatorListener.finish();
            }
        });
        widthAnimator.start();
    }


    /**
     * 对View开始透明度变化的动画
     * @param view 需要改变透明度的控件
     * @param from 动画的起始透明度
     * @param to 动画的结束透明度
     * @param duration 动画时长
     * @param animatorListener 动画结束后的监听器
     */
    private void showAlphaAnimation(@NonNull View view, @FloatRange(from = 0.0, to = 1.0) float from, @FloatRange(from = 0.0, to = 1.0) float to,
                                    long duration, @NonNull AnimatorListener animatorListener) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, PROPERTY_NAME_ALPHA, from, to);
        alphaAnimator.setDuration(duration);
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animatorListener.finish();
            }
        });
        alphaAnimator.start();
    }


    /**
     * 显示对应的lottie动画
     * @param fileName lottie动画的文件名
     * @param startTime 开始时间
     * @param duration 持续时长
     * @param repeat 是否循环播放
     */
    private void showLottieAnimation(@NonNull String fileName, long startTime, long duration, boolean repeat) {
        // Every Lottie end calls switchToNextState, whatever the file; only the countdown file
        // also sets the ready flag.
        QAdLottieUtils.showLottieAnimation(mIconLottieView, fileName, startTime, duration, repeat, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 倒计时动画结束时标记lottie已就绪，需等Runnable倒计时也结束才进入下一态
                if (fileName.equals(ASSETS_LOTTIE_COUNTDOWN)) {
                    isLottieCountdownReady = true;
                }
                switchToNextState();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
