/*
 * Runs registered trigger callbacks on its own handler thread, either immediately or after a
 * delay, and coalesces requests: while one run is queued, further requests are dropped. The single
 * TriggerRunnable carries the pending flag, which doPendingTrigger sets and run clears under a
 * shared lock; run then notifies a snapshot of the weakly held observers from the handler thread.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.List;

class ScheduledTrigger extends Observable<ITriggerCallback> implements ITrigger {

    private static final Object TRIGGER_RUNNABLE_LOCK = new Object();
    private volatile Handler mHandler;
    private HandlerThread mHandlerThread;
    private volatile TriggerRunnable mTriggerRunnable;

    public ScheduledTrigger() {
        mHandlerThread = new HandlerThread("VBThreadService-Handler-Thread");
        // The thread is started through the hook method below rather than directly, letting
        // ThreadHooker handle the start first.
        INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_kv_adapter_ScheduledTrigger_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(mHandlerThread);
        mTriggerRunnable = new TriggerRunnable();
    }

    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
            "com.tencent.tbscommon+",
            "com.tencent.tbs+",
            "com.tencent.smtt+",
            "com.tencent.mtt+",
            "com.tencent.xweb+"})
    @HookClass(value = "android.os.HandlerThread",
            scope = Scope.ALL_SELF)
    @HookCaller("start")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_kv_adapter_ScheduledTrigger_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(HandlerThread thread) {
        // If ThreadHooker does not take over starting the handler thread, it falls back to the
        // plain-thread hook, which in turn calls start itself when ThreadHooker.startThread also
        // declines.
        if(!ThreadHooker.startHandlerThread(thread)) {
            INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_kv_adapter_ScheduledTrigger_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(thread);
        }
    }

    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    @HookClass(value = "java.lang.Thread",
            scope = Scope.ALL_SELF)
    @HookCaller("start")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_kv_adapter_ScheduledTrigger_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(HandlerThread thread) {
        if(!ThreadHooker.startThread(thread)) {
            thread.start();
        }
    }

    /**
     * Callbacks run one after another on the handler thread; an exception from one stops the rest.
     */
    private void notifyCallbacks() {
        List<ITriggerCallback> observers = getObservers();
        for (ITriggerCallback observer : observers) {
            observer.onTrigger();
        }
    }

    @Override
    public void doPendingTrigger(long intervalAtLeastMs) {
        // Check and set happen under one lock so two callers cannot both queue the runnable.
        // Example: doPendingTrigger(5000) then doTrigger() a moment later; the second call returns
        // here, and callbacks run once, about 5000 ms after the first call.
        synchronized (TRIGGER_RUNNABLE_LOCK) {
            if (mTriggerRunnable.mIsPending) {
                return;
            }
            mTriggerRunnable.mIsPending = true;
        }

        if (mHandler == null) {
            // Created lazily; getLooper waits until the started thread has prepared its looper.
            mHandler = new Handler(mHandlerThread.getLooper());
        }
        mHandler.postDelayed(mTriggerRunnable, intervalAtLeastMs);
    }

    @Override
    public void doTrigger() {
        doPendingTrigger(0);
    }

    @Override
    public void registerTriggerCallback(ITriggerCallback callback) {
        registerObserver(callback);
    }

    public class TriggerRunnable implements Runnable {

        public volatile boolean mIsPending;

        @Override
        public void run() {
            synchronized (TRIGGER_RUNNABLE_LOCK) {
                // The flag is cleared before notifying, so a trigger requested from inside a
                // callback queues a new run instead of being dropped.
                mIsPending = false;
            }
            notifyCallbacks();
        }
    }
}
