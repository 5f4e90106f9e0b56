/*
 * Receives APK download callbacks from an action button controller. Only updateActBtnText does
 * anything, and it only logs the new text. Progress, install state, icon updates and mask-button
 * updates are accepted and ignored.
 */
package com.tencent.qqlive.qadfeed.controller.dynamic;

import com.tencent.qqlive.qadcommon.actionbutton.QAdActButtonBaseController;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 该类专门处理下载回调中与页面展示的参数及点击结果有关事宜
 */
class QAdDrOnApkDownloadListener implements QAdActButtonBaseController.OnApkDownloadListener {
    private static final String TAG = "QAdDROnApkDownloadListener";

    public QAdDrOnApkDownloadListener() {
    }

    @Override
    public void onDownloadTaskStateChanged(String taskKey, String pkgName, int statusCode, float progress) {

    }

    @Override
    public void onInstallStateChanged() {

    }

    @Override
    public void updateActBtnIcon(String buttonIconImgUrl, int drawableId) {

    }

    /**
     * Logging is the only effect of a text change here; nothing on screen is updated.
     */
    @Override
    public void updateActBtnText(String text) {
        QAdLog.i(TAG, "updateActBtnText text = " + text);
    }

    @Override
    public void updateMaskActBtnIcon(String buttonIconImgUrl, int buttonIconImgId) {

    }

    @Override
    public void updateMaskActBtnText(String text) {

    }
}
