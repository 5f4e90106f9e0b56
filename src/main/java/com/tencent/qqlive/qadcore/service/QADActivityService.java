/*
 * Declares the Activity-level operations the ad core asks the host for: checking and requesting a
 * runtime permission, with the outcome delivered through a nested callback, and opening an app
 * URL.
 */
package com.tencent.qqlive.qadcore.service;

import android.app.Activity;
import android.content.Context;

import com.tencent.qqlive.qadcore.service.annotation.Optional;

/**
 * 常用的 Activity 方法提供
 */
public interface QADActivityService {
    interface OnRequestPermissionListener {
        void onRequestPermissionResult(String permission, boolean isAllow, boolean isForceAsk);
        void onRequestPermissionEverDeny(String permission); //用户拒绝获取权限并选中“不再询问”的时候回调
    }

    /**
     * 查询是否有某个权限
     */
    @Optional
    boolean checkPermission(Context context, String permission);
    /**
     * 请求某个权限
     */
    @Optional
    void requestPermission(Activity activity, String permission, OnRequestPermissionListener listener);

    /**
     * Unlike the two permission methods, this carries no Optional mark.
     */
    boolean openAppUrl(Context context, String openAppUrl);


}
