/*
 * A download listener for APK records that adds empty hooks for system package events, which
 * subclasses override as needed. ApkEventDispatcher calls these hooks only when matchAll is true
 * or the listener tag equals the package name.
 */
package com.tencent.videolite.android.apkmanager.api;

import com.tencent.videolite.android.download.v2.dl.listener.DownloadListener2;

public class ApkPackageListener extends DownloadListener2<ApkRecord> {

    public ApkPackageListener(boolean matchAll) {
        super(matchAll);
    }

    /* ============================================== 系统包状态变化 ============================================== */
    // 安装结果
    public void onInstallResult(String key, boolean result) {
    }

    // 安装
    public void onPackageAdded(String packageName) {
    }

    // 覆盖安装
    public void onPackageReplaced(String packageName) {
    }

    // 卸载
    public void onPackageRemoved(String packageName) {
    }
}
