/*
 * Runs the cold-start splash ad inside a host container and passes its lifecycle on to a
 * SplashUiListener. create sends the ad request and arms a timeout on the main thread. A finished
 * order selection can re-arm that timeout shorter, and a ready ad view cancels it, is added to the
 * container and is shown. The int state moves from INIT to CREATE to PLAY, may go PLAY to
 * WAITAINIMATION and back around the host's own animation, and ends in EXECUTED through end, no-ad
 * or timeout. Callbacks arriving off the main thread are re-posted there before they touch state
 * or views, and every exit path clears the cold-start flag in HotStartSplashManager.
 */
package com.tencent.qqlive.qadsplash.splash;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.qadsplash.cache.QADSplashOrderManager;
import com.tencent.qqlive.qadsplash.cache.SplashAdOrderUtils;
import com.tencent.qqlive.qadsplash.config.SplashConfig;
import com.tencent.qqlive.qadsplash.loader.SplashAdLoader;
import com.tencent.qqlive.qadsplash.loader.SplashOrder;
import com.tencent.qqlive.qadsplash.preload.SplashPreloadModel;
import com.tencent.qqlive.qadsplash.report.mta.SplashMtaReporter;
import com.tencent.qqlive.qadsplash.splash.linkage.QAdLinkageSplashManager;
import com.tencent.qqlive.qadsplash.splash.linkage.report.QAdLinkageSplashReport;
import com.tencent.qqlive.qadsplash.util.SplashUtils;
import com.tencent.qqlive.qadsplash.view.QAdSplashView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.MainThreadHandler;

import java.lang.ref.WeakReference;

/**
 * Serves as the listener for order selection, animation loading and splash view events at once;
 * create only proceeds from STATE_INIT, which both construction and destroy leave it in.
 */
public class QADSplashWrapper implements QADSplashOrderManager.OrderSelectListener, LoadAnimListener, SplashEventListener {
    //初始化
    private static final int STATE_INIT = 0 ;
    //创建
    private static final int STATE_CREATE = 1;
    //等待动画
    private static final int STATE_WAITAINIMATION = 2;
    //播放
    private static final int STATE_PLAY = 3;
    //结束
    private static final int STATE_EXECUTED = 4;

    private static final String TAG = "QADSplashWrapper";

    private SplashUiListener listener;
    /**
     * Weak references keep the wrapper from holding the activity, container or view alive, so each
     * get() may return null and every reader checks for it.
     */
    private WeakReference<ViewGroup> containerRef;
    private WeakReference<Activity> activityRef;
    private WeakReference<QAdSplashView > splashViewRef;


    /**
     * Bound to the main looper, so startHomeTask always runs on the main thread whichever thread
     * posted or re-armed it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Holds one of the STATE_* values and starts at STATE_INIT.
     */
    private int state = 0;

    public QADSplashWrapper(SplashUiListener listener) {
        setListener(listener);

    }

    /**
     * Always returns true; callbacks read the field when they run, except the delayed hide in
     * executeOnStart, which keeps the listener captured at start.
     */
    public boolean setListener(SplashUiListener listener) {
        this.listener = listener;
        return true;
    }

    public void create(Activity activity, ViewGroup container) {
        QAdLog.debug(TAG, "createSplash start time:" + System.currentTimeMillis());
        // Runs before the state check, so even a rejected repeat call reaches it.
        AdEnvironment.getServiceHandler().initDownloadReport();
        if (state != STATE_INIT) {
            QAdLog.debug(TAG, "createSplash, state error, state:" + state);
            return;
        }

        checkSplashSettings();
        HotStartSplashManager.getInstance().setColdStartRunning(true);

        containerRef = new WeakReference<>(container);
        activityRef = new WeakReference<>(activity);
        state = STATE_CREATE;


        SplashManager.setViewCreater(this);
        SplashMtaReporter.reportCallSdk(SplashUtils.buildLaunchTypeParams(AdEnvironment.getServiceHandler().getCallType()));
        SplashPreloadModel.loadCachedResponse();
        // Armed before the request goes out, so a request that never answers still ends in
        // onTimeout after 2000 ms.
        handler.postDelayed(startHomeTask, 2000);
        SplashManager.requestSplashAd(this);
        // The matching unregister calls are in onSplashViewReady, onSplashFinish and destroy.
        QADSplashOrderManager.INSTANCE.register(this);

        QAdLog.debug(TAG, "createSplash end time:" + System.currentTimeMillis());
    }

    /**
     * SplashManager.start runs only when the first flag is false and the second true; otherwise
     * one closed report is sent, and the first flag takes precedence when both conditions hold.
     */
    private void checkSplashSettings() {
        boolean isSplashClosed = SplashConfig.isSplashEnabled();
        boolean isEnableSplash = SplashConfig.isSplashAdOpen();

        QAdLog.info(TAG, "isSplashClosed :" + isSplashClosed + " , isEnableSplash = " + isEnableSplash);
        if (isSplashClosed) {
            SplashMtaReporter.reportClosed("1", "1");
        } else if (!isEnableSplash) {
            SplashMtaReporter.reportClosed("3", "1");
        }
        if (!isSplashClosed && isEnableSplash) {
            SplashManager.start(AdEnvironment.getApplication());
        }
    }


    @Override
    public void onSelectFinished() {
        QAdLog.debug(TAG, "onStartOnlineSelect, state:" + state);
        if (isMainThread()) {
            restartSelectTimer();
        } else {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    restartSelectTimer();
                }
            });
        }
    }

    /**
     * Only in STATE_CREATE, replaces the pending timeout with a 1000 ms one measured from now; for
     * example, create at 0 ms and selection at 1500 ms move the timeout from 2000 ms to 2500 ms.
     */
    private void restartSelectTimer() {
        if (state != STATE_CREATE) {
            QAdLog.debug(TAG, "doOnStartOnlineSelect, state error:" + state + "  time:" + System.currentTimeMillis());
            return;
        }
        QAdLog.debug(TAG, "doOnStartOnlineSelect, restart timer");
        handler.removeCallbacks(startHomeTask);
        handler.postDelayed(startHomeTask, 1000);
    }

    public void resumeSplash() {
        if (isMainThread()) {
            doResumeSplash();
        } else {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    doResumeSplash();
                }
            });
        }
    }

    /**
     * Only the WAITAINIMATION state moves back to PLAY, so a second resume, or one that arrives
     * before any animation wait, does nothing.
     */
    private void doResumeSplash() {
        QAdLog.debug(TAG, "doResumeSplash, state:" + state);

        if (state != STATE_WAITAINIMATION) {
            return;
        }
        state = STATE_PLAY;
        if (listener != null) {
            listener.onResume();
        }
        QAdSplashView view = splashViewRef == null ? null : splashViewRef.get();
        if (view != null) {
            view.informSplashAnimFinished();
        }
        QAdLog.debug(TAG, "reportPreLoad");

    }

    /**
     * Clears the timer and registration and returns to STATE_INIT so create can run again; the
     * stored references and listener are kept.
     */
    public void destroy() {
        handler.removeCallbacks(startHomeTask);
        QADSplashOrderManager.INSTANCE.unregister(this);
        HotStartSplashManager.getInstance().setColdStartRunning(false);
        state = STATE_INIT;
    }

    private ViewGroup getContainerView() {
        return containerRef != null ? containerRef.get() : null;
    }

    /**
     * Returns null when the activity has been collected, is finishing, or on API 17 and above has
     * been destroyed, so callers skip UI work on a dead activity.
     */
    @TargetApi(17)
    private Activity getActivity() {
        Activity activity = activityRef != null ? activityRef.get() : null;

        boolean isDestroyed = false;
        if (activity != null && ContextUtils.isApi17OrAbove()) {
            isDestroyed = activity.isDestroyed();
        }
        return activity != null && !isDestroyed && !activity.isFinishing() ? activity : null;
    }



    /**
     * With no listener this returns false, which executeOnLoadAnim treats as no animation and
     * resumes right away.
     */
    public boolean loadAnimation(final boolean change, final int animationHeight) {
        if (listener != null) {
            return listener.onLoadAnimation(change, animationHeight);
        }

        return false;
    }

    @Override
    public void onLoadAnim(final boolean allowAnimation, final int animHeightInPX) {
        if (isMainThread()) {
            executeOnLoadAnim(allowAnimation, animHeightInPX);
        } else {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeOnLoadAnim(allowAnimation, animHeightInPX);
                }
            });
        }
    }

    /**
     * Acts only while PLAY with a live activity and container; any other state drops the request.
     */
    private void executeOnLoadAnim(boolean allowAnimation, int animHeightInPX) {
        QAdLog.info(TAG, "executeSplash onLoadAnim: allowAnimation: " + allowAnimation + ", animHeightInPX: " + animHeightInPX + "state:" + state);

        Activity activity = getActivity();
        ViewGroup container = getContainerView();

        if (activity == null || container == null || state != STATE_PLAY) {
            return;
        }
        // Set before calling loadAnimation so that a resumeSplash made synchronously, by the
        // listener or by the false branch below, finds WAITAINIMATION and goes ahead.
        state = STATE_WAITAINIMATION;
        if (!loadAnimation(allowAnimation, animHeightInPX)) {
            resumeSplash();
        }
    }

    /**
     * Cancels the timeout and unregisters on the calling thread before posting, so a later
     * selection restart cannot re-arm the timer while view setup waits in the queue.
     */
    @Override
    public void onSplashViewReady(final SplashAdViewCreator splashAdViewCreator) {
        handler.removeCallbacks(startHomeTask);
        QADSplashOrderManager.INSTANCE.unregister(this);
        if (state == STATE_EXECUTED) {
            QAdLog.info(TAG, "executeSplash onStart, error state:" + state);
            return;
        }
        if (isMainThread()) {
            executeOnStart(splashAdViewCreator);
        } else {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeOnStart(splashAdViewCreator);
                }
            });
        }
    }

    private void executeOnStart(SplashAdViewCreator adViewCreator) {
        QAdLog.info(TAG, "executeSplash onStart");
        // Removed again because the posted run may start after the earlier removal, and create or
        // a selection may have re-armed the timer in between.
        handler.removeCallbacks(startHomeTask);
        Activity activity = getActivity();
        ViewGroup container = getContainerView();
        // A missing activity, container or creator is treated as no ad.
        if (activity == null || adViewCreator == null || container == null) {
            onSplashFinish();
            return;
        }
        state = STATE_PLAY;
        final SplashUiListener uiListener = listener;
        if (uiListener != null) {
            uiListener.onPrepare();
        }
        // The creator reports back to this wrapper, whose onLoadAnim and splash event methods
        // drive the later state changes.
        adViewCreator.setListener(this);
        try {
            final QAdSplashView splashView = adViewCreator.createSplashView(activity);
            SplashAdLoader splashAd = adViewCreator.getAdData();
            SplashOrder order = splashAd != null ? splashAd.getOrder() : null;

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            if (uiListener != null) {
                uiListener.onShowView(splashView, adViewCreator.getAdType());
            }
            splashViewRef = new WeakReference<QAdSplashView>(splashView);
            // Index 0 places the full-size splash view beneath the container's existing children.
            container.addView(splashView, 0, params);
            splashView.showSplashAd();

            // Gives the shown view 300 ms before the host is told to hide, using the listener
            // captured at start.
            splashView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (uiListener != null) {
                        uiListener.onDelayedHide();
                    }
                }
            }, 300);
            if (order != null && QAdLinkageSplashManager.INSTANCE.isLinkageSplashing) {
                if (uiListener != null) {
                    uiListener.onLinkageStart();
                }
                // With a broken link the linkage data is requested and the start request is
                // reported; otherwise the list carried in the order is used directly.
                if (SplashAdOrderUtils.hasBrokenLink(order.orderInfo)) {
                    QAdLinkageSplashManager.INSTANCE.sendRequest(order.orderInfo.splashLinkInfo);
                    QAdLinkageSplashReport.INSTANCE.doLinkageStartRequestReport();
                } else {
                    QAdLinkageSplashManager.INSTANCE.setLinkFocusData(order.orderInfo.linkAdOrderInfoList);
                    QAdLinkageSplashManager.INSTANCE.tryInsertData();
                }
            }
        } catch (Throwable e) {
            QAdLog.error(TAG, "show splash error, msg=" + e.getLocalizedMessage());
            onSplashFinish();
        }
    }

    @Override
    public void onSplashFinish() {
        handler.removeCallbacks(startHomeTask);
        QADSplashOrderManager.INSTANCE.unregister(this);

        HotStartSplashManager.getInstance().setColdStartRunning(false);
        // Returns for INIT, which means destroyed or never created, and for EXECUTED, which means
        // already ended, so onNoAd is sent at most once per cycle.
        if (state == STATE_INIT || state == STATE_EXECUTED) {
            QAdLog.error(TAG, "onNonAd return,  state:" + state);
            return;
        }

        if (isMainThread()) {
            executeNonAd();
        } else {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeNonAd();
                }
            });
        }

    }

    private void executeNonAd() {
        QAdLog.info(TAG, "executeSplash onNonAd:" + state);
        // EXECUTED is set even when the activity is gone, so later end or start callbacks are
        // still dropped.
        state = STATE_EXECUTED;
        handler.removeCallbacks(startHomeTask);
        HotStartSplashManager.getInstance().setColdStartRunning(false);
        if (getActivity() == null) {
            return;
        }
        if (listener != null) {
            listener.onNoAd();
        }

    }

    /**
     * myLooper() is null on a thread with no looper, so such threads count as background.
     */
    private boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }


    @Override
    public void onSplashEnd(final int endCode) {
        QAdLog.info(TAG, "executeSplash onEnd:" + state);
        if (isMainThread()) {
            executeOnEnd(endCode);
        } else {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeOnEnd(endCode);
                }
            });
        }

    }

    private void executeOnEnd(int endCode) {
        // Makes the end handling run once and also skips it after a timeout or no-ad has already
        // ended the cycle.
        if (state == STATE_EXECUTED) {
            QAdLog.info(TAG, "executeSplash onStart, error state:" + state);
            return;
        }
        state = STATE_EXECUTED;
        if (listener != null) {
            listener.onSplashEnd(endCode);
        }
        SplashManager.performCurrentAction();
        HotStartSplashManager.getInstance().setColdStartRunning(false);
    }

    @Override
    public void onSplashJump() {
        QAdLog.info(TAG, "executeQAdSplash onJump");
        if (isMainThread()) {
            executeJump();
        } else {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeJump();
                }
            });
        }
    }

    /**
     * Leaves state unchanged, so a later end callback still reaches executeOnEnd.
     */
    private void executeJump() {
        if (listener != null) {
            listener.onJump();
        }
        HotStartSplashManager.getInstance().setColdStartRunning(false);
    }

    @Override
    public void onSplashWillShow() {
        QAdLog.info(TAG, "executeSplash onSplashWillShow");
    }


    /**
     * Runs regardless of state once it fires; setting EXECUTED makes a later onSplashViewReady,
     * end or finish return early.
     */
    private final Runnable startHomeTask = new Runnable() {
        @Override
        public void run() {
            QAdLog.debug(TAG, "StartHomeRunnable start time:" + System.currentTimeMillis());
            // mutexReported is shared through the order manager and guarded by its lock, so the
            // select timeout report is sent at most once however many paths set the flag.
            synchronized (QADSplashOrderManager.INSTANCE.emptyReportLock) {
                if (QADSplashOrderManager.INSTANCE.mutexReported == false) {
                    QADSplashOrderManager.INSTANCE.mutexReported = true;
                    SplashMtaReporter.reportSelectOrderTimeOut("1");
                }
            }
            QAdLinkageSplashReport.INSTANCE.doLinkageShowStateReport("15");
            state = STATE_EXECUTED;
            HotStartSplashManager.getInstance().setColdStartRunning(false);
            if (listener != null) {
                listener.onTimeout();
            }


        }

    };

    /**
     * Every method here is called on the main thread, either directly after a main-thread check or
     * through a main-thread post.
     */
    public interface SplashUiListener {
        void onPrepare();

        /**
         * Returning true means the host plays its animation and later calls resumeSplash;
         * returning false resumes the splash at once.
         */
        boolean onLoadAnimation(boolean allowAnimation, int animHeightInPX);

        void onShowView(QAdSplashView view, int adType);

        void onSplashEnd(int endCode);

        void onTimeout();

        void onResume();

        void onNoAd();

        void onDelayedHide();

        void onLinkageStart();

        void onJump();
    }


}
