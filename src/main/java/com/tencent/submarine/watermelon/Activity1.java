/*
 * An Activity that finishes itself as soon as it is created. Touch dispatch and configuration
 * changes are reported to EventCollector, and user interaction is reported to SilentCallMonitor.
 * unregisterReceiver is sent through a static, hook-annotated method that swallows
 * IllegalArgumentException unless ReThrowUtils says to rethrow. unregisterReceiverOrigin lets that
 * static method reach the platform unregisterReceiver.
 */
package com.tencent.submarine.watermelon;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.whitecrash.utils.ReThrowUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.Skip;

public class Activity1 extends Activity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // finish is called only after super.onCreate, which Activity requires to run first, so the
        // activity ends in the same creation pass.
        finish();
    }

    /**
     * 原始Activity.unregisterReceiver方法，使用this代表Activity对象，
     * 实现Hook可以调用此方法，调用到系统的注销能力
     * @param receiver
     */
    public void unregisterReceiverOrigin(BroadcastReceiver receiver){
        // Calling super and not this.unregisterReceiver avoids recursion, since the override below
        // routes back into activityUnregisterReceiver.
        super.unregisterReceiver(receiver);
    }

    // 注销广播时吞掉无需抛出的IllegalArgumentException
    @HookClass(scope = Scope.DIRECT, value = "android.app.Activity")
    @HookImpl(mayCreateSuper = true, value = "unregisterReceiver")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void activityUnregisterReceiver(Activity1 activity, BroadcastReceiver receiver){
        try {
            // The platform throws IllegalArgumentException for a receiver that is not registered;
            // ReThrowUtils decides whether that reaches the caller.
            activity.unregisterReceiverOrigin(receiver);
        } catch (IllegalArgumentException e) {
            if (ReThrowUtils.shouldReThrowUnregisterReceiverEx(e)) {
                throw e;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is called twice: before dispatch with false and true, then after with the
        // real result and false, so it sees both sides of each event.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }


    @Override
    public void onUserInteraction() {
        // The monitor is notified before the base handling runs.
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // All unregister calls on this activity pass through the static hook method, so the
        // swallowing rule applies to every one of them.
        activityUnregisterReceiver(this, receiver);
    }
}
