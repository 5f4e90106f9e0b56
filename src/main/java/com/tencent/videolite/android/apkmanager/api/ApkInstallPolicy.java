/*
 * Selects whether a finished download installs automatically (ALL) or not (NONE).
 */
package com.tencent.videolite.android.apkmanager.api;

public enum ApkInstallPolicy {

    /**
     * 0-全部情况下都自动安装。这也是默认策略
     */
    ALL,

    /**
     * 1-暂不安装。只下载完成
     */
    NONE
}
