/*
 * Receives intents sent by the WeChat SDK and hands them to a lazily created IWXAPI, which calls
 * back onReq or onResp on this activity. Each of those callbacks finishes the activity. A request
 * to show a message opens the link it carries inside this app. A response is forwarded to
 * WXEntryHandlerManager. The static methods stand in for startActivity and unregisterReceiver
 * calls and catch their exceptions, and touch, configuration and user-interaction events are also
 * reported to tracking collectors.
 */
package com.tencent.videolite.android.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.whitecrash.utils.ReThrowUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.wxapi.WXEntryHandlerManager;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String  TAG   = "WXEntryActivity";

    /**
     * Volatile so that the unlocked first check in getWXAPI sees a fully set value written by
     * another thread.
     */
    private volatile IWXAPI wxApi;

    /**
     * Static, with the activity passed as _this, so that the hook annotations can route
     * startActivity calls to it; an exception from the start is given to SimpleTracer.throwOrTrace
     * instead of being thrown directly.
     */
    @HookCaller("startActivity")
    @HookClass(scope = Scope.ALL, value = "android.content.Context")
    @Skip({
            "com.tencent.submarine.aoputil.thread.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.bytedance.pangle.activity+",
            "com.bytedance.sdk.openadsdk.stub.activity+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    public static void invokeStartActivity(WXEntryActivity _this, Intent intent) {
        Log.d("CommonWeaver", "hookContext_startActivity  success");
        try {
            _this.startActivity(intent);
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "startActivity", "", e);
        }
    }

    @HookClass(scope = Scope.DIRECT, value = "android.app.Activity")
    @HookImpl(mayCreateSuper = true, value = "unregisterReceiver")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void unregisterReceiverWithCrashFix(WXEntryActivity _this, BroadcastReceiver receiver) {
        // Calls unregisterReceiverSuper rather than unregisterReceiver, because the override below
        // calls back into this method. Only IllegalArgumentException is caught, and it is thrown
        // again when ReThrowUtils says so.
        try {
            _this.unregisterReceiverSuper(receiver);
        } catch (IllegalArgumentException e) {
            if (ReThrowUtils.shouldReThrowUnregisterReceiverEx(e)) {
                throw e;
            }
        }
    }

    /**
     * 双重检查
     */
    private IWXAPI getWXAPI() {
        if (wxApi == null) {
            synchronized (this) {
                if (wxApi == null) {
                    IBusinessConfig businessConfig = ProxyContainer.get(IBusinessConfig.class);
                    // Without an IBusinessConfig the field stays null, so a later call tries again
                    // and callers must accept a null result.
                    if (businessConfig != null) {
                        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), businessConfig.getWXAppId());
                        wxApi.registerApp(businessConfig.getWXAppId());
                    }
                }
            }
        }
        return wxApi;
    }

    /**
     * 微信小程序，打开app
     */
    private void handleFromWXMessage(ShowMessageFromWX.Req req) {
        try {
            // A mediaObject of another type, or a null message, throws here and is only logged by
            // the Throwable catch below.
            WXAppExtendObject object = (WXAppExtendObject) req.message.mediaObject;
            if (!TextUtils.isEmpty(object.extInfo)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(object.extInfo));
                // Limits the ACTION_VIEW intent built from extInfo to this app's own package.
                intent.setPackage(getPackageName());
                invokeStartActivity(this, intent);
            }
        } catch (Throwable e) {
            QQLiveLog.e(TAG, "onNewIntent get a crash : " + e.getMessage());
        }
    }

    private void handleWXIntent(Intent intent) {
        // The second getWXAPI call returns the instance cached by the first. handleIntent delivers
        // the request or response through onReq or onResp on this activity.
        if (getWXAPI() != null) {
            getWXAPI().handleIntent(intent, this);
            QQLiveLog.i(TAG, "entry handle success");
        } else {
            QQLiveLog.i(TAG, "entry handle failure");
        }
    }

    @Override
    public void finish() {
        super.finish();
        QQLiveLog.i(TAG, "entry finish");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QQLiveLog.i(TAG, "onCreate");
        // If handling throws, the activity finishes at once, but the orientation request below
        // still runs.
        try {
            handleWXIntent(getIntent());
        } catch (Exception e) {
            QQLiveLog.e(TAG, "onNewIntent get a crash : " + e.getMessage());
            finish();
        }
        // The landscape request is skipped only when the SDK level equals Android O.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        QQLiveLog.i(TAG, "onNewIntent");
        try {
            // Calls setIntent before handling so that getIntent, which is also read later in
            // onResp, returns this new intent.
            setIntent(intent);
            handleWXIntent(getIntent());
        } catch (Exception e) {
            QQLiveLog.e(TAG, "onNewIntent get a crash : " + e.getMessage());
        }
    }

    @Override
    public void onReq(BaseReq req) {
        QQLiveLog.i(TAG, "entry onReq:" + req);
        // Only show-message requests are acted on. Every request, of any type, ends with finish.
        if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            handleFromWXMessage((ShowMessageFromWX.Req) req);
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp == null) {
            QQLiveLog.i(TAG, "entry onResp is null");
            finish();
        }
        // 分发给需要的组件
        WXEntryHandlerManager.get().dispatchHandle(resp, this, getIntent());
        finish();
    }

    /**
     * Public bridge to Activity.unregisterReceiver, because the static helper cannot call super
     * itself.
     */
    public void unregisterReceiverSuper(BroadcastReceiver receiver) {
        super.unregisterReceiver(receiver);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reported both before and after dispatch; the second call carries whether the event was
        // consumed.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean res = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, res, false);
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onUserInteraction() {
        // SilentCallMonitor is told before the framework's own handling runs.
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Every unregister call goes through the helper so that its exception handling applies.
        unregisterReceiverWithCrashFix(this, receiver);
    }

}
