/*
 * Turns an incoming intent into a login gate: it reads the wrapped "origin_intent" extra, stores
 * it in an H5OpenViewModel, and opens the login dialog with request type 19. When login for type
 * 19 succeeds, it starts the stored intent and finishes. Closing or cancelling the dialog also
 * finishes, and on a pad a dismissed dialog makes the next onResume finish. The login callback is
 * registered before doLogin and unregistered in onDestroy, and the view model must be set in
 * onCreate before any callback reads it.
 */
package com.tencent.submarine.business.webview.transparent;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginPageType;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.loginimpl.ui.LoginTitle;
import com.tencent.submarine.business.webview.R;

public class H5OpenActivity extends FragmentActivity {
    public static final String KEY_ORIGIN_INTENT = "origin_intent";
    private static final String TAG = "H5OpenActivity";
    private H5OpenViewModel viewModel;
    /**
     * The anonymous callback captures this activity, so it must leave LoginServer in onDestroy.
     * Each close handler acts only for type 19, the same value passed to doLogin, so events for
     * other login requests leave the activity open.
     */
    private final LoginCallback loginCallback = new LoginCallback() {
        @Override
        public void onLogin(LoginType type, int errCode, String errMsg, int fromType) {
            handleLoginFinish(errCode,fromType);
        }

        @Override
        public void onCloseClick(int type) {
            super.onCloseClick(type);
            if (19 == type) {
                finish();
            }
        }

        @Override
        public void onRetainCloseClick(int type) {
            super.onRetainCloseClick(type);
            if (19 == type) {
                finish();
            }
        }

        @Override
        public void onDialogDismiss() {
            super.onDialogDismiss();
            // Only pads record the dismissal here, and onResume acts on the flag only on a pad
            // too. On other devices, dismissing the dialog alone does not finish the activity.
            if (DeviceUtil.isPad()) {
                getViewModel(H5OpenActivity.this).setLoginDialogDismiss(true);
            }
        }

        @Override
        public void onCancelOnWXInstallDialog() {
            QQLiveLog.d(TAG, "onCancelOnWXInstallDialog");
            finish();
        }
    };

    /**
     * Logs the call and starts the given intent through the instance. Any exception is caught and
     * handed to SimpleTracer.throwOrTrace, so a failed start is reported rather than escaping into
     * handleLoginFinish.
     */
    @HookClass(value = "android.content.Context",scope = Scope.ALL)
    @HookCaller(value = "startActivity")
    @Skip({
            "com.tencent.submarine.aoputil.thread.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.bytedance.pangle.activity+",
            "com.bytedance.sdk.openadsdk.stub.activity+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    public static void INVOKEVIRTUAL_com_tencent_submarine_business_webview_transparent_H5OpenActivity_com_tencent_submarine_aoputil_CommonWeaver_startActivity(H5OpenActivity instance, Intent intent){
        Log.d("CommonWeaver", "hookContext_startActivity " + " success");
        try {
            instance.startActivity(intent);
        } catch (Exception exception) {
            SimpleTracer.throwOrTrace("CommonWeaver", "startActivity", "", exception);
        }
    }

    private void jumpToTargetActivity() {
        // Without a login service nothing could ever finish this transparent activity, so it ends
        // at once and registers no callback.
        if (LoginServer.get() == null) {
            QQLiveLog.i(TAG, "jumpToTargetActivity sLoginImpl null");
            finish();
            return;
        }
        LoginServer.get().register(loginCallback);
        LoginTitle title = new LoginTitle();
        title.setTitle(StringUtils.getString(R.string.loginimpl_module_login_dialog_title));
        // The callback is registered first so that a login result arriving from doLogin already
        // reaches handleLoginFinish.
        LoginServer.get().doLogin(H5OpenActivity.this, 19, LoginPageType.DIALOG, title, null, true);
    }

    public void handleLoginFinish(int errCode, int fromType) {
        // A failed login (non-zero errCode) or a result for another request type is ignored, and
        // the activity stays open until a close callback finishes it. On success, finish runs even
        // if starting the stored intent threw.
        if (fromType == 19 && errCode == 0) {
            INVOKEVIRTUAL_com_tencent_submarine_business_webview_transparent_H5OpenActivity_com_tencent_submarine_aoputil_CommonWeaver_startActivity(H5OpenActivity.this,viewModel.getOriginIntent());
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel outlives configuration changes, so the stored intent and the dismiss flag
        // survive a rotation.
        viewModel = ViewModelProviders.of(this).get(H5OpenViewModel.class);
        Intent intent = getIntent();
        Intent originIntent = intent.getParcelableExtra(KEY_ORIGIN_INTENT);
        // A launch without the wrapped intent has nothing to forward, so it finishes before the
        // view model gets an intent or login starts.
        if (null == originIntent) {
            QQLiveLog.i(TAG, "onCreate extra null");
            finish();
            return;
        }
        viewModel.setOriginIntent(originIntent);
        jumpToTargetActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (LoginServer.get() != null) {
            LoginServer.get().unRegister(loginCallback);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Intent originIntent = intent.getParcelableExtra(KEY_ORIGIN_INTENT);
        // Unlike onCreate, this also rejects a wrapped intent that has no extras. A valid one only
        // replaces the stored intent and does not start a second login.
        if (null == originIntent || null == originIntent.getExtras()) {
            QQLiveLog.i(TAG, "onNewIntent params invalid extra: " + originIntent);
            return;
        }
        viewModel.setOriginIntent(originIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 平板上登录弹框dismiss后finish
        if (viewModel.isLoginDialogDismiss() && DeviceUtil.isPad()) {
            finish();
        }
    }

    public static H5OpenViewModel getViewModel(H5OpenActivity h5OpenActivity) {
        return h5OpenActivity.viewModel;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is told twice: before dispatch, with a false result, and after, with the
        // real one.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        final boolean ret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false);
        return ret;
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
