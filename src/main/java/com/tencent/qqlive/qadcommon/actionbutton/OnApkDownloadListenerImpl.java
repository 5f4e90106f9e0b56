package com.tencent.qqlive.qadcommon.actionbutton;

/**
 * An OnApkDownloadListener that ignores every callback, for listeners that handle only some of them.
 */
public class OnApkDownloadListenerImpl implements QAdActButtonBaseController.OnApkDownloadListener {

    @Override
    public void onDownloadTaskStateChanged(String taskId, String packageName, int state, float progress) {
    }

    @Override
    public void updateActBtnText(String text) {
    }

    @Override
    public void updateActBtnIcon(String url, int defaultIcon) {
    }

    @Override
    public void updateMaskActBtnText(String text) {
    }

    @Override
    public void updateMaskActBtnIcon(String url, int defaultIcon) {
    }

    @Override
    public void onInstallStateChanged() {
    }
}
