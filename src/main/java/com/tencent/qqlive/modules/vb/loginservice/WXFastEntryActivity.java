/*
 * Invisible relay activity that starts a WX fast login and turns its outcome into start, finish or
 * cancel events on WXFastLogin. Each create or new intent clears the stored fast-login flag, drops
 * pending checks and sends the request. When the window regains focus, the activity polls storage
 * on the main looper for a non-empty flag; it finishes quietly if the flag appears and fires a
 * cancel event if it never does. Losing focus, pressing back and being destroyed all remove
 * pending checks, so a stale poll cannot fire a cancel.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.whitecrash.utils.ReThrowUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.Skip;

public final class WXFastEntryActivity extends Activity {

    /**
     * 微信快登标记
     */
    public static final String KEY_WX_FAST_LOGIN_FLAG = "key_wx_fast_login_flag_str";
    private static final String TAG = "WXFastEntryActivity";

    /**
     * Each message carries the remaining checks in arg1: a set flag finishes, a positive count
     * reposts with one less, and zero fires cancel. Starting from 30, this gives 31 checks, the
     * last one 6200 ms after focus.
     */
    private final Handler mCancelHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!TextUtils.isEmpty(LoginStorage.getString(KEY_WX_FAST_LOGIN_FLAG, ""))) {
                LoginLog.i(TAG, "cancelLoginEvent finish");
                finish();
            } else if (msg.arg1 > 0) {
                Message newMsg = Message.obtain();
                // A fresh message is used for the repost because the handled one is recycled after
                // handleMessage returns.
                newMsg.arg1 = --msg.arg1;
                mCancelHandler.sendMessageDelayed(newMsg, mWXHandlerInspectInterval);
            } else {
                // 多次检测后标记仍为空，回调微信取消事件
                LoginLog.i(TAG, "cancelLoginEvent onWXFastLoginCancel");
                WXFastLogin.fireOnLoginCancelEvent();
                finish();
            }
        }
    };
    /**
     * 检测快登标记的间隔（毫秒）
     */
    private final long mWXHandlerInspectInterval = 200;
    /**
     * 总共检测最大的次数
     */
    private final int mWXHandlerInspectCount = 30;

    private void sendWXLoginReq() {
        // Cleared before sending so that a flag left from an earlier attempt cannot end this
        // attempt's poll early.
        LoginStorage.putString(KEY_WX_FAST_LOGIN_FLAG, "");
        clearFireOnLoginCancelEvent();
        boolean ret = WXFastLogin.sendWXLoginReq(WXFastEntryActivity.this);
        LoginLog.i(TAG, "sendReq ret:" + ret);
        if (ret) {
            WXFastLogin.fireOnLoginStartEvent();
        } else {
            // A launch failure reports a finish event with code 6 and no data, then closes this
            // relay.
            WXFastLogin.fireOnLoginFinishEvent(6, "weixin launch failed",null);
            finish();
        }
    }

    private void cancelLoginEvent() {
        clearFireOnLoginCancelEvent();
        Message msg = Message.obtain();
        msg.arg1 = mWXHandlerInspectCount;
        // 当前收到了onWindowFocusChanged，间隔一段时间后再对拉起微信结果进行检测
        mCancelHandler.sendMessageDelayed(msg, mWXHandlerInspectInterval);
    }

    private void clearFireOnLoginCancelEvent() {
        mCancelHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onUserInteraction() {
        // Notifies SilentCallMonitor of the interaction before the base handling.
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window ignores touches, which pass to whatever lies behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        LoginLog.i(TAG, "onCreate: " + this);
        sendWXLoginReq();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LoginLog.i(TAG, "onNewIntent: " + this);
        // A relaunch while the activity is alive starts a fresh attempt, just as onCreate does.
        sendWXLoginReq();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LoginLog.i(TAG, "onWindowFocusChanged: hasFocus :" + hasFocus + " " + this);
        if (hasFocus) {
            // Regaining focus starts the delayed flag checks; a focus loss before they finish
            // cancels them.
            cancelLoginEvent();
        } else {
            // 取消微信事件清除
            clearFireOnLoginCancelEvent();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 中间页取消监听
        clearFireOnLoginCancelEvent();
        LoginLog.i(TAG, "onBackPressed onWXFastLoginCancel");
        // Back press fires cancel immediately instead of waiting for the poll.
        WXFastLogin.fireOnLoginCancelEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 兼容无焦点的情况。收不到onWindowFocusChanged，却收到onDestroy，防止回调微信取消。
        clearFireOnLoginCancelEvent();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector sees each touch twice: once before dispatch, and once after it with the
        // dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this,ev,false,true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this,ev,dispatchTouchEvent,false);
        return dispatchTouchEvent;
    }

        @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // If the platform rejects the requested orientation with IllegalStateException, falls back
        // to following the activity behind.
        try {
            super.setRequestedOrientation(requestedOrientation);
        } catch (IllegalStateException ex) {
            super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
        }
    }

            @Override
        public void unregisterReceiver(BroadcastReceiver receiver) {
            // Routes through the static hook below, which calls the plain Activity unregister
            // through the twin method.
            com_tencent_qqlive_modules_vb_loginservice_WXFastEntryActivity_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_UnregisterReceiverWeaver_activityUnregisterReceiver(this, receiver);
        }
        
        public void WXFastEntryActivity__unregisterReceiver$___twin___(BroadcastReceiver receiver) {
            super.unregisterReceiver(receiver);
        }

        @HookClass(scope = Scope.DIRECT, value = "android.app.Activity")
        @HookImpl(mayCreateSuper = true, value = "unregisterReceiver")
        @Skip(value = {"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
        public static void com_tencent_qqlive_modules_vb_loginservice_WXFastEntryActivity_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_UnregisterReceiverWeaver_activityUnregisterReceiver(WXFastEntryActivity subject, BroadcastReceiver receiver) {
            try {
                // An IllegalArgumentException from unregistering is swallowed unless ReThrowUtils
                // says to rethrow it.
                subject.WXFastEntryActivity__unregisterReceiver$___twin___(receiver);
            } catch (IllegalArgumentException e) {
                if (ReThrowUtils.shouldReThrowUnregisterReceiverEx(e)) {
                    throw e;
                }
            }
        }

}
