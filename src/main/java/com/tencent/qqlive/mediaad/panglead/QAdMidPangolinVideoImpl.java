/*
 * Mid-roll variant that runs a countdown on the UI thread in 200 ms steps before the ad plays,
 * shows a countdown view over the Pangle view and reports each tick to the manager listener. At
 * zero it removes the view and calls handleAdPrepared so the caller can startAd. The countdown
 * pauses when the activity held in mContext stops and resumes when that activity resumes, through
 * a lifecycle callback on the application context. That callback is removed at completion, when
 * that activity is destroyed, or on release.
 */
package com.tencent.qqlive.mediaad.panglead;

import android.app.Activity;
import android.app.Application;

import com.tencent.qqlive.mediaad.view.BaseMidCountView;
import com.tencent.qqlive.mediaad.view.QAdSplitFollowCountView;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.BaseActivityLifecycleCallbacks;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdInsideConfigHelper;

public class QAdMidPangolinVideoImpl extends QAdBasePangolinVideoImpl {

    private static final String TAG = "[Pangle]QAdMidPangolinVideoImpl";

    // 中插倒计时时间
    private long mMidPlayCountdownTimes = QAdInsideConfigHelper.getMidrollCountDownDuration() * 1000L;
    // 中插的倒计时View
    private BaseMidCountView mCountdownView;

    /**
     * Captured in doLoadAd; 0 means no player exists.
     */
    private long mMaxAdDuration;
    // 倒计时时间gap, 毫秒
    private static final int COUNTDOWN_GAP_MS = 200;

    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallback;

    //countDown是否暂停，在前台后台的时候。
    private volatile boolean mIsPausedCountdown;

    // 是否已有待执行的倒计时
    private boolean mIsTickScheduled;

    /**
     * The countdown view is attached by the first tick that is still above zero.
     */
    private volatile boolean mIsFirstCountDown = true;


    @Override
    public int getAdType() {
        return 3;
    }

    @Override
    public void doLoadAd(QAdPangolinInfo pangolinInfo) {
        // Fails with reason 1 when the view is missing or the maximum duration is 0. Otherwise it
        // announces the full countdown and the maximum duration, creates the countdown view
        // without attaching it, and schedules the first tick.
        mMaxAdDuration = getAdMaxDuration();
        if (mPangolinVideoView == null || mMaxAdDuration == 0) {
            QAdLog.i(TAG, "mPangolinVideoView == null or mMaxAdDuration =" + mMaxAdDuration + " is 0");
            notifyAdComplete(1);
            return;
        }
        // 开始倒计时通知
        mIQAdMgrListener.onMidAdCountDownStart(mAdType, mMidPlayCountdownTimes, this.mMaxAdDuration);
        // 中插倒计时布局
        mCountdownView = new QAdSplitFollowCountView(mPangolinVideoView.getContext());
        startCountDown();
    }

    @Override
    public synchronized void release() {
        super.release();
        unregisterActivityLifecycleCallback();
    }

    /**
     * 处理倒计时
     */
    private synchronized void countDownLooper() {
        mIsTickScheduled = false;
        // While paused or after release (context null) the tick returns without rescheduling,
        // which ends the chain until startCountDown runs again.
        if (mIsPausedCountdown || mContext == null || mCountdownView == null) {
            QAdLog.i(TAG, "pause countDownLooper");
            return;
        }
        // Starting from 5000 ms, ticks 1 to 24 show 4800 down to 200, and tick 25 reaches 0 and
        // takes the completion branch.
        mMidPlayCountdownTimes -= COUNTDOWN_GAP_MS;

        if (mMidPlayCountdownTimes > 0) {
            // 界面显示
            if (mIsFirstCountDown) {
                mIsFirstCountDown = false;
                mCountdownView.attachTo(mPangolinVideoView);
            }
            mCountdownView.setCountDown((int) mMidPlayCountdownTimes);

            if (mIQAdMgrListener != null) {
                mIQAdMgrListener.onMidAdCountDown(mAdType, mMidPlayCountdownTimes, mMaxAdDuration);
            }
            // 启动计时器
            startCountDown();
        } else {
            // 倒计时结束
            QAdLog.i(TAG, "handleCountDown, mid ad count down complete");
            // 关闭view
            closeCountDownView();
            // 取消activity生命周期监听
            unregisterActivityLifecycleCallback();
            // 通知倒计时结束
            if (mIQAdMgrListener != null) {
                mIQAdMgrListener.onMidAdCountDownCompletion(mAdType);
            }

            //触发adPrepare，通知外部可以start了。
            handleAdPrepared();
        }
    }

    /**
     * 开始广告倒计时
     */
    private synchronized void startCountDown() {
        // Clears the pause flag, registers the lifecycle callback (a no-op if one is already
        // registered), and schedules a single tick.
        mIsPausedCountdown = false;
        // 监听前后台变化
        registerActivityLifecycleCallback();
        // 延迟执行下一次倒计时
        if (!mIsTickScheduled) {
            mIsTickScheduled = true;
            QAdThreadManager.INSTANCE.execOnUiThreadDelay(
                    () -> countDownLooper(), COUNTDOWN_GAP_MS);
        }
    }

    /**
     * 暂停倒计时
     */
    private synchronized void pauseCountDown() {
        QAdLog.i(TAG, "pauseCountDown");
        mIsPausedCountdown = true;
    }

    /**
     * 移除倒计时view
     */
    private void closeCountDownView() {
        if (mCountdownView != null) {
            QAdLog.i(TAG, "closeCountDownView");
            mCountdownView.close();
            mCountdownView = null;
        }
    }

    /**
     * 处理activity退到后台
     */
    private void handleActivityBackground(Activity activity) {
        // Compares by reference with the context from updateContext, so other activities'
        // lifecycle events are ignored.
        if (activity == mContext) {
            QAdLog.i(TAG, "handleActivityBackground, ad activity background, call pauseCountDown");
            pauseCountDown();
        }
    }

    /**
     * 处理activity回到前台
     */
    private void handleActivityForeground(Activity activity) {
        if (activity == mContext) {
            QAdLog.i(TAG, "handleActivityForeground, ad activity foreground, call startCountDown");
            startCountDown();
        }
    }

    /**
     * 注册activity生命周期监听，处理前后台变化
     */
    private void registerActivityLifecycleCallback() {
        // Without a Pangle view no callback is registered.
        if (mPangolinVideoView == null) {
            return;
        }

        if (mActivityLifecycleCallback == null) {
            QAdLog.i(TAG, "registerActivityLifecycleCallback");

            mActivityLifecycleCallback = new BaseActivityLifecycleCallbacks() {

                @Override
                public void onActivityResumed(Activity activity) {
                    handleActivityForeground(activity);
                }


                @Override
                public void onActivityStopped(Activity activity) {
                    handleActivityBackground(activity);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // When the ad's activity is destroyed the callback removes itself, so it no
                    // longer receives events meant for a gone activity.
                    if (activity == mContext) {
                        unregisterActivityLifecycleCallback();
                    }
                }

            };

            // Registered on the application context so it receives events from every activity; the
            // handlers filter by mContext.
            QADUtilsConfig.getAppContext().registerActivityLifecycleCallbacks(mActivityLifecycleCallback);
        }
    }

    /**
     * 取消activity生命周期监听
     */
    private void unregisterActivityLifecycleCallback() {
        if (mActivityLifecycleCallback != null) {
            QAdLog.i(TAG, "unregisterActivityLifecycleCallback");
            QADUtilsConfig.getAppContext().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallback);
            mActivityLifecycleCallback = null;
        }
    }
}
