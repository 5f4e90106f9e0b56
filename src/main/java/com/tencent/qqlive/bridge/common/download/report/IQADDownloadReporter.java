/*
 * Declares the calls an MTA reporter gets at each step of an ad APK download: start, pause,
 * failure, completion, cancelling an unfinished task, launching the installer and a finished
 * install. Each call gets the download's info and the state change that caused it.
 */
package com.tencent.qqlive.bridge.common.download.report;

import com.tencent.qqlive.bridge.common.download.QADDownloadInfo;
import com.tencent.qqlive.bridge.info.download.QADStateInfo;

/**
 * MTA reports of an ad APK download's state changes.
 */
public interface IQADDownloadReporter {
    /**
     * Only this reporter has a call for cancelling an unfinished task; the VR reporter has none.
     */
    void reportCancelUnFinishTask(QADDownloadInfo downloadInfo, QADStateInfo stateInfo);

    void reportDownloadComplete(QADDownloadInfo downloadInfo, QADStateInfo stateInfo);

    void reportDownloadFailed(QADDownloadInfo downloadInfo, QADStateInfo stateInfo);

    void reportDownloadPause(QADDownloadInfo downloadInfo, QADStateInfo stateInfo);

    void reportDownloadStart(QADDownloadInfo downloadInfo, QADStateInfo stateInfo);

    void reportInstallComplete(QADDownloadInfo downloadInfo, QADStateInfo stateInfo);

    void reportLaunchInstallApk(QADDownloadInfo downloadInfo, QADStateInfo stateInfo);
}
