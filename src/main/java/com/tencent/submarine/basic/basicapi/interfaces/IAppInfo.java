/*
 * Declares what the app reports about itself: whether it runs in the main process, version name
 * and code, debug mode, permission checks and process name.
 */
package com.tencent.submarine.basic.basicapi.interfaces;

import android.content.Context;

public interface IAppInfo {
    // 是否为主进程
    boolean isMainProcess();

    // 获取版本号
    String getVersionName();

    // 获取版本码
    int getVersionCode();

    boolean isDebug();

    // 检查应用是否拥有指定权限
    boolean checkAppPermission(Context context, String permissionName);

    // 获取应用进程名
    String getAppProcessName();
}
