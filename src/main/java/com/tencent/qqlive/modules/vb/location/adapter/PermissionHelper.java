/*
 * Starts LocationPermissionRequestActivity to ask for location access and passes it the caller's
 * callback through a static weak reference, which the activity reads when the result arrives.
 */
package com.tencent.qqlive.modules.vb.location.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class PermissionHelper {
    /**
     * Holds only the most recent callback; each request overwrites it.
     */
    public static WeakReference<PermissionRequestCallback> mPermissionRequestCallbackReference;

    /**
     * 是否运行在棉花糖或以上系统
     */
    public static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * VBLocation逻辑需要动态申请权限
     */
    public static String[] getNeededDynamicPermissions() {
        // Returns a new array on each call, holding only the coarse location permission.
        return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    /**
     * 定位权限检查，当前始终返回true
     *
     * @param context context of Application or Activity
     * @return true
     */
    public static boolean checkLocationPermission(@NonNull Context context) {
        return true;
    }

    /**
     * The caller must keep its own strong reference to the callback until the result arrives, or
     * it may be collected and never called.
     */
    public static void requestLocationPermission(Context context, PermissionRequestCallback callback) {
        mPermissionRequestCallbackReference = new WeakReference<>(callback);

        Intent intent = new Intent();
        intent.setClass(context, LocationPermissionRequestActivity.class);
        // Starting an activity from a non-Activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK on Android.
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
            context.startActivity(intent);

    }

    /**
     * 申请权限回调
     */
    public interface PermissionRequestCallback {
        /**
         * 申请权限回调
         *
         * @param requestCode 请求码
         * @param permissions 权限列表
         * @param grantResults 回调结果
         * @param isAllGranted 所有权限是否都授予
         */
        void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults, boolean isAllGranted);
    }
}
