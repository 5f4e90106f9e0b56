/*
 * Hosts one QQ login attempt for the QQOpenLogin singleton. QQOpenLogin.login launches this
 * activity, onCreate hands it to onActivityCreate to start the SDK login, and onActivityResult
 * passes the SDK result back before the activity closes. The activity finishes itself when the
 * login cannot start or once a result has been forwarded, so it lives only for a single attempt.
 * The other overrides report touch, configuration and user-interaction events to the event
 * collector and call monitor. unregisterReceiver goes through a static wrapper that can swallow
 * IllegalArgumentException.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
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

public final class QQFastEntryActivity extends Activity {

    private static final String TAG = "QQFastEntryActivity";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginLog.i(TAG, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode + "isfinish:" + isFinishing() + this);
        // A finishing activity forwards nothing. Otherwise the result goes to the singleton, which
        // ignores it unless this is the activity it stored, and the activity then closes.
        if (!isFinishing()) {
            QQOpenLogin.getInstance().onActivityResult(this, requestCode, resultCode, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginLog.i(TAG, "onCreate: "+this);
        // False means the intent was missing or the SDK login call was rejected. The failure has
        // already gone to the listener, so the activity only needs to close.
        if(!QQOpenLogin.getInstance().onActivityCreate(this)){
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginLog.i(TAG, "onDestroy: "+this);
        QQOpenLogin.getInstance().onActivityDestroy();
    }

    /**
     * Calls the framework unregisterReceiver directly. Going through the override below would
     * re-enter the static wrapper and recurse without end.
     */
    public void QQFastEntryActivity__unregisterReceiver$___twin___(BroadcastReceiver receiver) {
        super.unregisterReceiver(receiver);
    }

    @HookImpl(value = "unregisterReceiver", mayCreateSuper = true)
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    @HookClass(value = "android.app.Activity", scope = Scope.DIRECT)
    public static void com_tencent_qqlive_modules_vb_loginservice_QQFastEntryActivity_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_UnregisterReceiverWeaver_activityUnregisterReceiver(QQFastEntryActivity activity, BroadcastReceiver receiver) {
        // Only IllegalArgumentException is caught, and ReThrowUtils decides whether it is thrown
        // again or swallowed. Any other exception passes through unchanged.
        try {
            activity.QQFastEntryActivity__unregisterReceiver$___twin___(receiver);
        } catch (IllegalArgumentException e) {
            if (ReThrowUtils.shouldReThrowUnregisterReceiverEx(e)) {
                throw e;
            }
        }
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        QQFastEntryActivity.com_tencent_qqlive_modules_vb_loginservice_QQFastEntryActivity_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_UnregisterReceiverWeaver_activityUnregisterReceiver(this, receiver);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector sees each event twice: before dispatch with result false and a true flag,
        // and after dispatch with the real result and a false flag.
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
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }
}
