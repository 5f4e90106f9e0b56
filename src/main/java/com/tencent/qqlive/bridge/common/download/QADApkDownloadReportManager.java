/*
 * Turns APK download progress and state events into analytics reports, using per-package
 * QADDownloadInfo records kept in a QADDownloadInfoCache. setDownloadInfo must be called with the
 * ad's app info before anything can be reported for that package. Events whose package has no
 * record in memory or in the database are dropped. Progress events only backfill the APK size.
 * State events choose report calls by task state, mostly sending to both the VR and MTA reporters
 * from QADDownloadReporterCreator. The record is removed once the task is deleted or the APK is
 * installed.
 */
package com.tencent.qqlive.bridge.common.download;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import com.tencent.qqlive.bridge.common.download.report.QADDownloadReporterCreator;
import com.tencent.qqlive.bridge.info.download.QADApkDownloadTaskState;
import com.tencent.qqlive.bridge.info.download.QADProgressInfo;
import com.tencent.qqlive.bridge.info.download.QADStateInfo;
import com.tencent.qqlive.bridge.listener.IQADApkDownloadListener;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;

public class QADApkDownloadReportManager implements IQADApkDownloadListener {
    /**
     * When false, state events still clear finished records but send no reports.
     */
    private boolean mEnableReport;
    /**
     * Passed to every MTA reporter lookup; what it changes is decided inside
     * QADDownloadReporterCreator.
     */
    private boolean mEnableSpaReport;
    private QADDownloadInfoCache   mInfoCache = new QADDownloadInfoCache();
    private QADDownloadReporterCreator mReporterCreator;

    public QADApkDownloadReportManager(boolean enableReport, boolean enableSpaReport) {
        mEnableReport = enableReport;
        mEnableSpaReport = enableSpaReport;
        mReporterCreator = new QADDownloadReporterCreator();
    }

    private void deleteCacheInfo(QADStateInfo info) {
        mInfoCache.deleteFromCache(info.getPackageName());
    }

    private QADDownloadInfo getDownloadInfo(QADStateInfo info) {
        if (info == null) {
            return null;
        }

        return getDownloadInfo(info.getPackageName());
    }

    private void report(QADDownloadInfo info, QADStateInfo stateInfo) {
        // States not listed here produce no report. Both downloading states, normal and YYB, are
        // reported as a download start.
        switch (stateInfo.getDownloadTaskState()) {
            case TASK_DOWNLOADING:
            case TASK_YYB_DOWNLOADING:
                reportDownloadStart(info, stateInfo);
                break;
            case TASK_PAUSED:
                reportDownloadPause(info, stateInfo);
                break;
            case TASK_SUCCEED:
                reportDownloadComplete(info, stateInfo);
                break;
            case TASK_FAILED:
                reportDownloadFailed(info, stateInfo);
                break;
            case TASK_APK_INSTALLED:
                reportInstallComplete(info, stateInfo);
                break;
            case TASK_LAUNCH_INSTALL_SUCCESS:
                reportLaunchInstallSuccess(info, stateInfo);
                break;
            case TASK_LAUNCH_INSTALL_FAILED:
                reportLaunchInstallError(info, stateInfo);
                break;
            case TASK_DELETE:
                reportCancelTask(info, stateInfo);
                break;
        }
    }

    private void reportCancelTask(QADDownloadInfo info, QADStateInfo stateInfo) {
        // A cancel goes only to the MTA reporter; no VR report is sent for a deleted task.
        mReporterCreator.getMTAReporter(info, mEnableSpaReport).reportCancelUnFinishTask(info, stateInfo);
    }

    private void reportDownloadComplete(QADDownloadInfo info, QADStateInfo stateInfo) {
        mReporterCreator.getVrReporter().reportDownloadComplete(info, stateInfo);
        mReporterCreator.getMTAReporter(info, mEnableSpaReport).reportDownloadComplete(info, stateInfo);
    }

    private void reportDownloadFailed(QADDownloadInfo info, QADStateInfo stateInfo) {
        mReporterCreator.getVrReporter().reportDownloadFailed(info, stateInfo);
        mReporterCreator.getMTAReporter(info, mEnableSpaReport).reportDownloadFailed(info, stateInfo);
    }

    private void reportDownloadPause(QADDownloadInfo info, QADStateInfo stateInfo) {
        mReporterCreator.getVrReporter().reportDownloadPause(info, stateInfo);
        mReporterCreator.getMTAReporter(info, mEnableSpaReport).reportDownloadPause(info, stateInfo);
    }

    private void reportDownloadStart(QADDownloadInfo info, QADStateInfo stateInfo) {
        mReporterCreator.getVrReporter().reportDownloadStart(info, stateInfo);
        mReporterCreator.getMTAReporter(info, mEnableSpaReport).reportDownloadStart(info, stateInfo);
    }

    private void reportInstallComplete(QADDownloadInfo info, QADStateInfo stateInfo) {
        mReporterCreator.getVrReporter().reportInstallComplete(info, stateInfo);
        // Install completion sends two VR reports plus the MTA one.
        mReporterCreator.getVrReporter().reportInstallDetectOptComplete(info, stateInfo);
        mReporterCreator.getMTAReporter(info, mEnableSpaReport).reportInstallComplete(info, stateInfo);
    }

    private void reportLaunchInstallError(QADDownloadInfo info, QADStateInfo stateInfo) {
        mReporterCreator.getVrReporter().reportLaunchInstallApkError(info, stateInfo);
        mReporterCreator.getMTAReporter(info, mEnableSpaReport).reportLaunchInstallApk(info, stateInfo);
    }

    private void reportLaunchInstallSuccess(QADDownloadInfo info, QADStateInfo stateInfo) {
        mReporterCreator.getVrReporter().reportLaunchInstallApk(info, stateInfo);
        mReporterCreator.getMTAReporter(info, mEnableSpaReport).reportLaunchInstallApk(info, stateInfo);
    }


    @WorkerThread
    @Override
    public void onDownloadTaskProgressChanged(QADProgressInfo info) {
        if (info == null) {
            return;
        }

        QADDownloadInfo qadDownloadInfo = getDownloadInfo(info.getPackageName());
        // The size is filled in only once. While the record's mApkSize is positive, later progress
        // events leave it alone. Example: a stored size of 0 with getTotalDataLen() of 5000000
        // becomes 5000000, and later events with any total no longer change it.
        if (qadDownloadInfo != null && qadDownloadInfo.mApkSize <= 0) {
            qadDownloadInfo.mApkSize = info.getTotalDataLen();
            // 存储进内存和数据库
            mInfoCache.updateCache(info.getPackageName(), qadDownloadInfo);
        }
    }

    @WorkerThread
    @Override
    public void onDownloadTaskStateChanged(QADStateInfo info) {
        if (info == null) {
            return;
        }
        // The lookup may query the database when the record is not in memory, which is why this
        // runs on a worker thread.
        QADDownloadInfo qadDownloadInfo = getDownloadInfo(info);
        if (qadDownloadInfo != null) {
            if (mEnableReport) {
                report(qadDownloadInfo, info);
            }
            // Deleted and installed tasks are finished, so their record is removed from memory and
            // the database after reporting. All other states keep the record for later events.
            if (QADApkDownloadTaskState.TASK_DELETE == info.getDownloadTaskState() || QADApkDownloadTaskState.TASK_APK_INSTALLED == info.getDownloadTaskState()) {
                deleteCacheInfo(info);
            }
        }
    }

    @MainThread
    public void setDownloadInfo(QAdAppInfo appInfo) {
        // The record is built on the calling thread, but storing it is posted to the IO thread. A
        // state event processed before that task runs therefore sees only a record already stored
        // earlier.
        final QADDownloadInfo downloadInfo = new QADDownloadInfo(appInfo);
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                mInfoCache.addToCache(appInfo.packageName, downloadInfo);
            }
        });

    }

    public QADDownloadInfo getDownloadInfo(String packageName) {
        // Null or empty package names never reach the cache.
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }

        return mInfoCache.getFromCache(packageName);
    }
}
