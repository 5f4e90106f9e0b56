/*
 * Turns download-manager states into the integer codes used by the ad download listeners and the
 * reporter. mapState feeds the state cache and its observers, and an installed package overrides
 * any download state. mapErrorState gives the action code sent to the effect reporter.
 */
package com.tencent.qqlive.apkdownload;

import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;

public class AdDownloadStateMapper {

    /**
     * 映射状态
     */
    public static int mapState(String pkgName, DownloadStateV2 downloadState) {
        // 如果已经安装，直接返回
        if (!TextUtils.isEmpty(pkgName) && AdCoreUtils.isAppInstalled(AdEnvironment.getApplication(), pkgName)) {
            return 10;
        }
        // downloadState must not be null, because a switch on a null enum throws. Unlisted cases,
        // including UNKNOWN, fall through to 0. For example, FINISH on an installed package gives
        // 10, not 11, because the install check runs first.
        switch (downloadState) {
            case PAUSE_WAIT_FOR_WIFI: // 等待WiFi
                return 18;
            case PAUSE_BY_USER: // 用户手动挂起
                return 14;
            case QUEUE_WAITING: // 排队中
            case FIRST_DOWNLOADING: // 下载中
            case DOWNLOADING: // 下载中
            case PREPARE:// 准备下载
                return 13;
            case FINISH:
                return 11;

        }
        // 其他归类到未知状态
        return 0;
    }

    /**
     * Yields 1 for FIRST_DOWNLOADING and 2 only for FINISH with SUCCESS. Everything else gives 0,
     * including FINISH with a null or non-success code, which leaves the switch without returning.
     */
    public static int mapErrorState(DownloadErrorCode errorCode, DownloadStateV2 downloadState) {
        switch (downloadState) {
            case FIRST_DOWNLOADING:
                return 1;
            case FINISH:
                if (errorCode != null) {
                    if (errorCode == DownloadErrorCode.SUCCESS) {
                        return 2;
                    }
                }
        }
        return 0;
    }
}
