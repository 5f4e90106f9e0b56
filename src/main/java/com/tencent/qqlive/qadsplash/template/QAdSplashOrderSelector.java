/*
 * Runs one splash-ad session for a host activity or fragment. executeQAdSplash arms a timeout and
 * asks the shared QADSplashManager for an order, passing this object as the listener. The
 * manager's callbacks then either show the ad view inside the root layout or end the session.
 * Every ending goes through onSplashClose, which tears down on the UI thread and then passes a
 * close type to ICallback, unless the host page is already gone. Host lifecycle calls are
 * forwarded to QADSplashHelper only after the ad has been announced as about to show.
 */
package com.tencent.qqlive.qadsplash.template;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.qadcommon.interactive.toolbox.EasterEggHelper;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadsplash.AbsQAdSplashView;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;
import com.tencent.qqlive.qadsplash.splash.OnQADLoadAnimationListener;
import com.tencent.qqlive.qadsplash.splash.OnQADSplashAdShowListener;
import com.tencent.qqlive.qadsplash.splash.QADSplashAdViewCreater;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadsplash.splash.QADSplashManager;
import com.tencent.qqlive.qadsplash.splash.SplashSelOrderRequest;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

import java.lang.ref.WeakReference;

public class QAdSplashOrderSelector implements OnQADSplashAdShowListener, OnQADLoadAnimationListener {
    private static final String TAG = "QAdSplashOrderSelector";

    /**
     * Milliseconds to wait before closing after a jump, used only when
     * enableFirstJumpThenLandingPage is off.
     */
    private static final int CLOSE_AFTER_JUMP_DELAY_TIME = 200;

    /**
     * Each constructor sets only one of mActivity and mFragment; getContext and isPageInValidate
     * check the activity first.
     */
    private Activity mActivity;
    private Fragment mFragment;
    private ICallback mCallback;

    private QADSplashAdViewCreater mQAdSplashAdViewCreater;
    /**
     * Cleared by executeQAdSplash and set by onSplashWillShow; onResume, onPause and onStop do
     * nothing while it is false.
     */
    private boolean mIsSplashShow;
    /**
     * Set by onJump so that a later onEnd does not close a second time; nothing clears it.
     */
    private boolean mIsFromJump;
    /**
     * Set when onEnd receives endWay 3; the next onResume with the ad shown then closes with type
     * 3.
     */
    private boolean mHasJumpEasterEggPage = false;

    private FrameLayout mRootView;

    private AbsQAdSplashView mSplashAdView;

    /**
     * Stored by executeQAdSplash, passed to every dev report, and used to choose the launch way
     * given to the ad view.
     */
    private int mLaunchType;

    public QAdSplashOrderSelector(Activity activity, FrameLayout rootView) {
        mActivity = activity;
        mRootView = rootView;
    }

    public QAdSplashOrderSelector(Fragment fragment, FrameLayout rootView) {
        mFragment = fragment;
        mRootView = rootView;
    }

    /**
     * Returns null when no host is set, and also when the fragment returns no context.
     */
    private Context getContext() {
        if (mActivity != null) {
            return mActivity;
        } else if (mFragment != null) {
            return mFragment.getContext();
        } else {
            return null;
        }
    }

    /**
     * Returns false when neither host is set, so a selector without a host still counts as a valid
     * page.
     */
    private boolean isPageInValidate() {
        if (mActivity != null || mFragment != null) {
            if (mActivity != null) {
                return mActivity.isDestroyed() || mActivity.isFinishing();
            } else {
                return mFragment.isDetached();
            }
        } else {
            return false;
        }

    }

    /**
     * The UI-thread task runs onDestroy before the page check, so the timeout is cancelled and the
     * manager is reset even when the callback is skipped. Callers pass close types 1 or 2 from
     * onEnd, 3 from a jump or the easter-egg page, 4 for no ad, and 5 on timeout.
     */
    private void onSplashClose(final int closeType) {
        QAdLog.i(TAG, "onSplashClose, closeType:" + closeType);
        OVBSplashDevReport.reportOnlineCostTime(mLaunchType, "246_3", closeType);

        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                onDestroy();

                if (isPageInValidate()) {
                    OVBSplashDevReport.report(mLaunchType, "143");
                    return;
                }

                if (mCallback != null) {
                    mCallback.onSplashClose(closeType);
                }
            }
        });
    }

    /**
     * Each guard logs and returns. The view is only built when the page is valid and the root
     * view, the creator and a context all exist.
     */
    private void showAd() {
        QAdLog.i(TAG, "showAd");
        if (isPageInValidate()) {
            OVBSplashDevReport.report(mLaunchType, "144");
            QAdLog.i(TAG, "showAd, activityInValidate");
            return;
        }

        if (mRootView == null) {
            QAdLog.i(TAG, "showAd, mRootView == null");
            return;
        }

        if (mQAdSplashAdViewCreater != null) {

            Context context = getContext();
            if (context == null) {
                QAdLog.i(TAG, "showAd, context == null");
                return;
            }

            OVBSplashDevReport.report(mLaunchType, "107");
            mSplashAdView = mQAdSplashAdViewCreater.createSplashAdView(context);
            // Launch type 2 gives "2", and any other value gives "1"; for example, launchType 1
            // gives "1".
            mSplashAdView.setLaunchWay(mLaunchType == 2 ? "2" : "1");
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Index 0 puts the ad view beneath any children the root view already has, and
            // MATCH_PARENT makes it fill the root.
            mRootView.addView(mSplashAdView, 0, params);
            // Registered before showSplashAd so that onLoadAnim reaches this selector; onDestroy
            // clears it.
            QADSplashHelper.setOnQADLoadAnimationListener(this);
            mSplashAdView.showSplashAd();
        } else {
            QAdLog.i(TAG, "showAd, mQAdSplashAdViewCreater == null");
        }
    }

    /**
     * Timeout task. When the stored extra time is above zero, it reposts itself after that delay
     * and zeroes the value, so the next run closes unless the extra time was set again. For
     * example, a 3000 ms timeout plus 500 ms extra closes at about 3500 ms with type 5.
     */
    private final Runnable mStartHomeRunnable = new Runnable() {
        @Override
        public void run() {
            long delay = QADSplashHelper.getOrderSelectExtraTime();
            if(delay > 0) {
                QAdLog.i(TAG, "delay start home, delay=" + delay);
                HandlerUtils.postDelayed(mStartHomeRunnable, delay);
                //清除这个时间
                QADSplashHelper.setOrderSelectExtraTime(0);
            } else {
                QAdLog.i(TAG, "timeOut");
                SplashChainReportHelper.setOrderSelectTimeOut(true);
                OVBSplashDevReport.report(mLaunchType, "102");
                onSplashClose(5);
            }
        }
    };
    /**
     * 选单开始app计时
     * @param launchType 启动类型，1代表冷启动，2代表热启动
     */
    public void executeQAdSplash(int launchType) {
        // Resets the show flag so lifecycle forwarding waits for this session's onSplashWillShow.
        mIsSplashShow = false;
        mLaunchType = launchType;
        OVBSplashDevReport.report(launchType, "1");

        int timeOut;
        // Launch type 1 uses the cold-launch total timeout, and any other value uses the
        // hot-launch one.
        if (launchType == 1) {
            timeOut = QAdSplashConfigInstance.getColdLaunchAdTotalTimeoutIntervalMS();
        } else {
            timeOut = QAdSplashConfigInstance.getHotLaunchAdTotalTimeoutIntervalMS();
        }

        QAdLog.i(TAG, "executeQAdSplash, launchType:" + launchType +",timeOut:"+timeOut);
        // Cleared before the timer is armed, so the flag only turns true if this session's timeout
        // fires.
        SplashChainReportHelper.setOrderSelectTimeOut(false);
        // Armed before the request, so a manager that never answers still ends the session with
        // close type 5; onStart and onDestroy cancel it.
        HandlerUtils.postDelayed(mStartHomeRunnable, timeOut);
        // Uses select source 1, unlike the 0 sent by QAdSplashTemplateManager's pre-selection.
        SplashSelOrderRequest request = SplashSelOrderRequest.builder()
                .launchType(launchType)
                .selectSource(1)
                .build();
        QADSplashManager.getInstance().requestSplashQAd(request, this);
    }

    @Override
    public void clearStartHomeTask() {
        QAdLog.i(TAG, "clearStartHomeTask");
        OVBSplashDevReport.report(mLaunchType, "101");
        HandlerUtils.removeCallbacks(mStartHomeRunnable);
    }

    @Override
    public void onSplashWillShow(int uiShowType) {
        QAdLog.i(TAG, "onSplashWillShow, uiType:" + uiShowType);
        mIsSplashShow = true;

        if (mCallback != null) {
            mCallback.onSplashWillShow(uiShowType);
        }
    }

    public void onResume() {
        if (!mIsSplashShow) {
            return;
        }

        QAdLog.i(TAG, "onResume");
        QADSplashHelper.onResume(getContext());

        if (mHasJumpEasterEggPage){
            onSplashClose(3);
        }
    }

    public void onPause() {
        if (!mIsSplashShow) {
            return;
        }
        QAdLog.i(TAG, "onPause");
        QADSplashHelper.onPause(getContext());
    }

    public void onStop() {
        if (!mIsSplashShow) {
            return;
        }
        QAdLog.i(TAG, "onStop");
        QADSplashHelper.onStop(getContext());
    }

    public void onDestroyView() {
        if (mSplashAdView != null){
            mSplashAdView.onDestroyView();
        }
    }

    public void onDestroy() {
        QAdLog.i(TAG, "destroy");
        OVBSplashDevReport.reportLaunch("246_2");
        clearStartHomeTask();
        QADSplashManager.getInstance().reset();
        QADSplashHelper.setOnQADLoadAnimationListener(null);
    }

    @Override
    public void onStart(QADSplashAdViewCreater splashAdViewCreater) {
        QAdLog.i(TAG, "onStart");
        clearStartHomeTask();
        mQAdSplashAdViewCreater = splashAdViewCreater;
        OVBSplashDevReport.report(mLaunchType, "103");

        if (QAdSplashConfig.sSplashStartShowRunnableQuickly.get()){
            QAdThreadManager.INSTANCE.postOnUiThreadAtFrontOfQueue(new StartShowRunnable(this,mLaunchType));
        } else {
            HandlerUtils.post(new StartShowRunnable(this,mLaunchType));
        }

    }

    /**
     * Holds the selector weakly, so a queued task does not keep it alive; if the selector has been
     * collected, showAd is skipped. The three reports mark how far run got.
     */
    public static class StartShowRunnable implements  Runnable {

        private WeakReference<QAdSplashOrderSelector> mWeakSplashOrderSelector;
        private int launchType;

        public StartShowRunnable(QAdSplashOrderSelector selector,int launchType){
            mWeakSplashOrderSelector = new WeakReference<>(selector);
            this.launchType = launchType;
        }

        @Override
        public void run() {
            OVBSplashDevReport.report(launchType, "104");
            if ( mWeakSplashOrderSelector == null){
                return;
            }
            OVBSplashDevReport.report(launchType, "105");

            QAdSplashOrderSelector selector = mWeakSplashOrderSelector.get();
            if (selector != null){
                OVBSplashDevReport.report(launchType, "106");
                selector.showAd();
            }
        }
    }

    @Override
    public void onJump() {
        QAdLog.i(TAG, "onJump");

        mIsFromJump = true;
        if (QAdSplashTemplateManager.getInstance().getQAdSplashTemplateInfo().isEnableFirstJumpThenLandingPage()) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                QAdLog.i(TAG, "onJump -> onSplashClose, is not MainLooper");
            }
            QAdThreadManager.INSTANCE.execOnUiThread(() -> {
                onSplashClose(3);
            });

        } else {
            // 优先关闭开屏页，延迟200ms后再跳转。
            HandlerUtils.postDelayed(() -> {
                onSplashClose(3);
            }, CLOSE_AFTER_JUMP_DELAY_TIME);
        }
    }

    @Override
    public void onEnd(int endWay) {
        QAdLog.i(TAG, "onEnd, cause:" + endWay);
        if (endWay == 3){//这里是彩蛋事件，然后结束开屏
            mHasJumpEasterEggPage = true;
            EasterEggHelper.startEasterEggWebActivity(getContext());
        } else {
            //首先jump之后会去关闭开屏，所以场景会触发两次，这里需要过滤掉
            if (!mIsFromJump){
                onSplashClose(endWay == 1 ? 2 : 1);
            }
        }

    }

    @Override
    public void onLoadAnim(boolean isSucc, int winId, boolean isPreLoad) {
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSplashAdView.informSplashAnimFinished();
            }
        });
    }

    @Override
    public void onNonAd() {
        QAdLog.i(TAG, "onNonAd");
        onSplashClose(4);
    }

    public void setCallback(ICallback callback) {
        mCallback = callback;
    }

    /**
     * The host's receiver for the show and close events; onSplashClose is not called when the page
     * has become invalid.
     */
    public interface ICallback {

        void onSplashWillShow(int uiType);

        void onSplashClose(int closeType);
    }
}
