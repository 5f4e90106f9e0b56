/*
 * Asks the user for the location permission and reports the result back.
 * PermissionHelper.requestLocationPermission starts this activity; onCreate requests the
 * permissions from getNeededDynamicPermissions with code 1, and onRequestPermissionsResult passes
 * the outcome to the callback that PermissionHelper holds weakly, then finishes. The static hook
 * methods wrap requestPermissions and unregisterReceiver so that specific exceptions are handled
 * instead of crashing. The touch, configuration and user-interaction overrides report those events
 * to EventCollector and SilentCallMonitor.
 */
package com.tencent.qqlive.modules.vb.location.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.RequestPermissionExceptionHandle;
import com.tencent.qqlive.whitecrash.utils.ReThrowUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.lang.ref.WeakReference;

public class LocationPermissionRequestActivity extends Activity {
    private static final int PERMISSION_REQUEST_CODE = 1;

    @HookClass(value = "android.app.Activity", scope = Scope.ALL_SELF)
    @HookCaller("requestPermissions")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_location_adapter_LocationPermissionRequestActivity_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ActivityWeaver_requestPermissions(
            LocationPermissionRequestActivity activity, String[] permissions, int requestCode) {
        // An ActivityNotFoundException from the system request is handed to
        // RequestPermissionExceptionHandle instead of propagating out of onCreate.
        try {
            activity.requestPermissions(permissions, requestCode);
        } catch (ActivityNotFoundException e) {
            RequestPermissionExceptionHandle.handleRequestPermissionException(activity, e, permissions, requestCode);
        }
    }

    /**
     * 检查权限是否获取
     *
     * @param grantResults 权限回调结果
     * @return true表示具有该权限
     */
    public static boolean isPermissionGranted(int[] grantResults) {
        // Null or empty results count as not granted, which covers a request that was cancelled
        // with no answers.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }

        // Only PERMISSION_DENIED fails the check, so any other value counts as granted: {GRANTED,
        // DENIED} gives false and {GRANTED} gives true.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }

        return true;
    }

    @HookClass(value = "android.app.Activity", scope = Scope.DIRECT)
    @HookImpl(value = "unregisterReceiver", mayCreateSuper = true)
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void com_tencent_qqlive_modules_vb_location_adapter_LocationPermissionRequestActivity_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_UnregisterReceiverWeaver_activityUnregisterReceiver(LocationPermissionRequestActivity activity, BroadcastReceiver receiver) {
        // An IllegalArgumentException, such as for a receiver that was never registered, is
        // swallowed unless ReThrowUtils decides it must be rethrown.
        try {
            activity.LocationPermissionRequestActivity__unregisterReceiver$___twin___(receiver);
        } catch (IllegalArgumentException e){
            if (ReThrowUtils.shouldReThrowUnregisterReceiverEx(e)){
                throw e;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below API 23 the activity finishes without requesting anything, and the callback is
        // never invoked.
        if (!PermissionHelper.hasMarshmallow()) {
            VBLocationLog.e(VBLocationLog.PERMISSION_ACTIVITY, "it is impossible, please check PermissionHelper#hasMarshmallow method");
            finish();
            return;
        }

        INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_location_adapter_LocationPermissionRequestActivity_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ActivityWeaver_requestPermissions(this, PermissionHelper.getNeededDynamicPermissions(),
                PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        PermissionHelper.PermissionRequestCallback cb = null;

        // The callback can be gone, either garbage collected or replaced by a later request, since
        // PermissionHelper keeps only the latest one and only weakly.
        WeakReference<PermissionHelper.PermissionRequestCallback> callbackReference = PermissionHelper.mPermissionRequestCallbackReference;
        if(callbackReference != null){

            cb = callbackReference.get();
        }


        if(cb != null){
            cb.onRequestPermissionsResult(requestCode, permissions, grantResults, isPermissionGranted(grantResults));
        }

        // Finishes whether or not a callback was delivered, so the activity never stays open after
        // answering.
        finish();
    }

    /**
     * Calls Activity.unregisterReceiver directly; the override below routes through the wrapper,
     * which lands here, so going through super avoids recursing back into the override.
     */
    public void LocationPermissionRequestActivity__unregisterReceiver$___twin___(BroadcastReceiver receiver) {
        super.unregisterReceiver(receiver);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports the event before dispatch and again after with the dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean ret = super.dispatchTouchEvent(ev);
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

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        com_tencent_qqlive_modules_vb_location_adapter_LocationPermissionRequestActivity_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_UnregisterReceiverWeaver_activityUnregisterReceiver(this, receiver);
    }
}
