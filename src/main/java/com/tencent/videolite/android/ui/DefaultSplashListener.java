/*
 * Base splash-ad listener that traces every callback and clears the cold-start splash flag once
 * the ad flow finishes. Timeout, end and no-ad share the adHandled flag: whichever arrives first
 * calls markHandled, and the others only trace. onJump clears the cold-start flag and dispatches
 * resume on its own, outside that guard.
 */
package com.tencent.videolite.android.ui;

import com.tencent.qqlive.qadsplash.splash.HotStartSplashManager;
import com.tencent.qqlive.qadsplash.splash.QADSplashWrapper;
import com.tencent.qqlive.qadsplash.view.QAdSplashView;
import com.tencent.videolite.android.business.framework.FrameworkManager;
import com.tencent.videolite.android.log2.TraceLog;

public abstract class DefaultSplashListener implements QADSplashWrapper.SplashUiListener {
    /**
     * Volatile so that a write from one thread is seen by callbacks on another. markHandled sets
     * it once and nothing resets it, so one instance handles a single splash run.
     */
    private volatile boolean adHandled = false;

    @Override
    public void onPrepare() {
        TraceLog.trace("QADSplashWrapperListenerDefaultImpl", "", "onSplashAdStart");
    }

    @Override
    public void onTimeout() {
        TraceLog.trace("QADSplashWrapperListenerDefaultImpl", "", "onSplashAdTimeout");
        if (isAdHandled()) return;
        markHandled();
    }

    @Override
    public boolean onLoadAnimation(boolean b, int i) {
        TraceLog.trace("QADSplashWrapperListenerDefaultImpl", "", "onSplashAdWait");
        // Returns false for every input; both arguments are ignored.
        return false;
    }

    @Override
    public void onResume() {
        TraceLog.trace("QADSplashWrapperListenerDefaultImpl", "", "onSplashAdResume");
    }

    @Override
    public void onSplashEnd(int i) {
        TraceLog.trace("QADSplashWrapperListenerDefaultImpl", "", "onSplashAdEnd");
        if (isAdHandled()) return;
        markHandled();
    }

    @Override
    public void onNoAd() {
        TraceLog.trace("QADSplashWrapperListenerDefaultImpl", "", "onSplashAdNone");
        if (isAdHandled()) return;
        markHandled();
    }

    private boolean isAdHandled() {
        if (adHandled) {
            return true;
        }
        return false;
    }

    @Override
    public void onShowView(QAdSplashView qAdSplashView, int i) {
        TraceLog.trace("QADSplashWrapperListenerDefaultImpl", "", "onSplashAdCreate");
    }

    @Override
    public void onLinkageStart() {
        TraceLog.trace("QADSplashWrapperListenerDefaultImpl", "", "onSplashAdLinkage");
    }

    @Override
    public void onJump() {
        TraceLog.trace("QADSplashWrapperListenerDefaultImpl", "", "onSplashAdJump");
        // 启动广告流程完成
        HotStartSplashManager.getInstance().setColdStartRunning(false);
        FrameworkManager.getInstance().dispatchResume();
    }

    @Override
    public void onDelayedHide() {
        TraceLog.trace("QADSplashWrapperListenerDefaultImpl", "", "onSplashAdShown");
    }

    protected void markHandled() {
        // A subclass that overrides this must still call super. Otherwise the flag stays false,
        // the end callbacks keep repeating, and the cold-start flag is not cleared.
        adHandled = true;
        HotStartSplashManager.getInstance().setColdStartRunning(false);
    }
}
