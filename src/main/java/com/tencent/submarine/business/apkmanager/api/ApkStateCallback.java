/*
 * Download callback for ApkRecord that adds install-failed, start-install, installed, removed and
 * replaced hooks. Each hook is empty by default, so subclasses override only the ones they need.
 */
package com.tencent.submarine.business.apkmanager.api;

import com.tencent.submarine.basic.download.v2.dl.callback.DownloadV2Callback;

/** apk的下载回调 */
public class ApkStateCallback extends DownloadV2Callback<ApkRecord> {

    public ApkStateCallback(final boolean isListenAll) {
        super(isListenAll);
    }

    /**
     * ApkObserver sends the install-related hooks when isListenAll is true or when listenKey is
     * non-empty and equals the package name.
     */
    public ApkStateCallback(final String listenKey, final boolean isListenAll) {
        super(listenKey, isListenAll);
    }

    public void onApkInstallFailed(String packageName, boolean isFirstInstall) {}

    public void onApkInstalled(String packageName) {}

    public void onApkRemoved(String packageName) {}

    public void onApkReplaced(String packageName) {}

    public void onApkStartInstall(String packageName, boolean isFirstInstall) {}
}
