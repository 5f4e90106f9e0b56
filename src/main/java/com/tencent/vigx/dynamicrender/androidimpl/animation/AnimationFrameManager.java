/*
 * Drives per-frame callbacks from one shared ValueAnimator. requestAnimationFrame starts the
 * animator if it is idle, subscribes this object to its updates and registers the callback. Each
 * update then calls onAnimating on the registered callbacks. cancelAnimationFrame unregisters a
 * callback; once none remain, it ends the animator and drops its update listeners, so the next
 * request starts it again. The single instance is held by the nested Singleton class and returned
 * by getInstance.
 */
package com.tencent.vigx.dynamicrender.androidimpl.animation;

import android.animation.ValueAnimator;

import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.vigx.dynamicrender.element.animation.AnimationCallBack;
import com.tencent.vigx.dynamicrender.element.animation.IAnimationFrame;
import com.tencent.vigx.dynamicrender.log.LLog;

/**
 * 动画管理器
 */
public class AnimationFrameManager implements IAnimationFrame, ValueAnimator.AnimatorUpdateListener {
    /**
     * The 0 to 1 values are never read; the animator serves only as a frame tick shared by all
     * callbacks.
     */
    private ValueAnimator mFrameAnimator = ValueAnimator.ofFloat(0, 1);
    private ListenerMgr<AnimationCallBack> mListenerMgr = new ListenerMgr<>();

    public static class Singleton {
        public static AnimationFrameManager _instance = new AnimationFrameManager();

        private Singleton() {

        }
    }

    private AnimationFrameManager() {

    }

    public static AnimationFrameManager getInstance() {
        return AnimationFrameManager.Singleton._instance;
    }

    @Override
    public void cancelAnimationFrame(AnimationCallBack cb) {
        mListenerMgr.unregister(cb);
        // Stopping only when the registry is empty keeps other callbacks ticking. Removing the
        // update listeners means this object must be re-added, which requestAnimationFrame does
        // whenever the animator is not running.
        if (mListenerMgr.size() == 0) {
            try {
                mFrameAnimator.end();
                mFrameAnimator.removeAllUpdateListeners();
            } catch (Exception e) {
                LLog.e("AnimationFrameManager", e.getMessage());
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<AnimationCallBack>() {
            @Override
            public void onNotify(AnimationCallBack animationCallBack) {
                animationCallBack.onAnimating();
            }
        });
    }

    @Override
    public void requestAnimationFrame(AnimationCallBack cb) {
        try {
            if (!mFrameAnimator.isRunning()) {
                // A duration of Long.MAX_VALUE milliseconds keeps the animator from finishing on
                // its own, so frames keep coming until cancelAnimationFrame ends it.
                mFrameAnimator.setDuration(Long.MAX_VALUE);
                mFrameAnimator.start();
                mFrameAnimator.addUpdateListener(this);
            }
        } catch(Exception e) {
            LLog.e("AnimationFrameManager", e.getMessage());
        }
        mListenerMgr.register(cb);
    }

}
