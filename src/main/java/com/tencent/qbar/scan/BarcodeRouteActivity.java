/*
 * Routes a scan request by asking for the camera permission through RxPermissions. When the answer
 * arrives, it either passes BarcodeScanController to BarcodeGen.Factory and launches
 * BarcodeScanActivity, or shows a toast, and then finishes in both branches. The launch goes
 * through startActivityHooked, which hands any Exception from startActivity to SimpleTracer. Touch
 * and configuration events are mirrored to EventCollector around normal handling.
 */
package com.tencent.qbar.scan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qt.barcode.BarcodeGen;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.business.qrcodewrapper.BarcodeScanController;

import io.reactivex.functions.Consumer;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Trampoline screen: asks for the camera permission, then either opens BarcodeScanActivity (with the
 * app's BarcodeScanController) or shows a toast, and finishes itself in both cases.
 */
public class BarcodeRouteActivity extends FragmentActivity {

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 检查权限
        RxPermissions preloadDataUtils = new RxPermissions(this);

        // The answer arrives later through the Consumer callback, so nothing after this call can
        // rely on the permission being decided.
        preloadDataUtils.request("android.permission.CAMERA").subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // Called before the launch; BarcodeScanActivity.preOnCreate finishes that
                    // screen when its controllerClass is still null.
                    BarcodeGen.Factory.setScanController(BarcodeScanController.class);
                    Intent intent = new Intent(BarcodeRouteActivity.this, BarcodeScanActivity.class);
                    startActivityHooked(BarcodeRouteActivity.this, intent);
                } else {
                    Toast.makeText(getApplicationContext(), "请到权限设置打开相机权限", Toast.LENGTH_LONG).show();
                }
                // Runs for both outcomes, after startActivity in the granted branch, so this
                // trampoline never stays visible behind the scan screen or the toast.
                finish();
            }
        });
    }

    /**
     * Static, with the activity passed in explicitly. An Exception thrown by startActivity goes to
     * SimpleTracer.throwOrTrace under the CommonWeaver tag instead of escaping the permission
     * callback directly.
     */
    @HookClass(scope = Scope.ALL, value = "android.content.Context")
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.bytedance.pangle.activity+",
            "com.bytedance.sdk.openadsdk.stub.activity+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
            })
    @HookCaller("startActivity")
    public static void startActivityHooked(BarcodeRouteActivity activity, Intent intent) {
        Log.d("CommonWeaver", "hookContext_startActivity  success");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "startActivity", "", e);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is called before dispatch with false and true, and after it with the real
        // dispatch result and false, so it sees both sides of each touch.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean bret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, bret, false);
        return bret;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded only after the superclass has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
