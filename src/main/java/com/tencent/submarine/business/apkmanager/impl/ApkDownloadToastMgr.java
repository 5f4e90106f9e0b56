/*
 * Shows short bottom toasts for APK downloads: one when a START action succeeds and one each time
 * the state reaches a finished state. The single instance comes from getInstance, and init has to
 * be called to register its callback with ApkMgrServer before any toast can appear.
 */
package com.tencent.submarine.business.apkmanager.impl;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2Action;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.business.apkmanager.api.ApkMgrServer;
import com.tencent.submarine.business.apkmanager.api.ApkRecord;
import com.tencent.submarine.business.apkmanager.api.ApkStateCallback;

public class ApkDownloadToastMgr {

    private static final Singleton<ApkDownloadToastMgr> sInstance = new Singleton<ApkDownloadToastMgr>() {
        @Override
        public ApkDownloadToastMgr create(Object... param) {
            return new ApkDownloadToastMgr();
        }
    };

    private ApkStateCallback mApkStateCallback = new ApkStateCallback(true) {

        @Override
        public void onActionResult(DownloadV2Action action, DownloadV2ActionResult result, @NonNull ApkRecord apkRecord) {
            super.onActionResult(action, result, apkRecord);
            // The null checks come first, so a missing result or record shows nothing despite the
            // non-null annotation; only a successful START shows the toast, with a duration
            // argument of 1000.
            if (result != null && apkRecord != null) {
                if (DownloadV2Action.START.equals(action) && result.isSuccess) {
                    ToastHelper.showBottomToast(Config.getContext(), "正在为您下载安装包", 1000);
                }
            }
        }

        @Override
        public void onUpdateState(DownloadStateV2 downloadStateV2, DownloadErrorCode errorCode, @NonNull ApkRecord downloadV2Record) {
            super.onUpdateState(downloadStateV2, errorCode, downloadV2Record);
            // Any state that isDownloadFinished accepts shows the completion toast, so it appears
            // once per finished update and not once per record.
            if (DownloadStateV2.isDownloadFinished(downloadStateV2)) {
                ToastHelper.showBottomToast(Config.getContext(), "安装包下载完成", 1000);
            }
        }
    };


    public static ApkDownloadToastMgr getInstance() {
        return sInstance.get();
    }

    /**
     * Calling init twice hands the same callback to registerCallback twice.
     */
    public void init() {
        ApkMgrServer.get().registerCallback(mApkStateCallback);
    }

    private ApkDownloadToastMgr() {

    }

}
