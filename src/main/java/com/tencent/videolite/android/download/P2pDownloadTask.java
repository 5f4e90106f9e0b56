package com.tencent.videolite.android.download;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKFileDownloadParam;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.model.TVKFileDownloadRecord;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.basicapi.utils.FileUtil;
import com.tencent.videolite.android.download.meta.DownloadRecord;
import com.tencent.submarine.basic.download.meta.DownloadState;
import com.tencent.submarine.basic.download.meta.Level;
import com.tencent.videolite.android.download.task.Task;
import com.tencent.videolite.android.downloadimpl.task.P2pTask;
import com.tencent.videolite.android.downloadimpl.observer.DownloadObserver;
import com.tencent.videolite.android.downloadimpl.result.DownloadResultCodes;
import com.tencent.videolite.android.log2.TraceLog;

public class P2pDownloadTask extends Task {
    /**
     * Record returned by getInfo and mutated both here and by the listener: state, sizes and file
     * name.
     */
    private P2pTask taskInfo;

    public P2pDownloadTask(P2pTask taskInfo) {
        this.taskInfo = taskInfo;
        // State is restored here so that the branches in start see the proxy's saved state.
        initFromRecord();
        TraceLog.trace("DownloadImpl_Task_P2P", "", "p2p DownloadManager is enable");
    }

    @Override
    public int start() {
        TraceLog.trace("DownloadImpl_Task_P2P", "", "call start");
        // Only a file already on disk can be reported finished or resumed; otherwise any stale
        // proxy record is removed so the download starts over.
        if (FileUtil.exists(taskInfo.getFilePath())) {
            if (taskInfo.getState() == DownloadState.FINISH) {
                TraceLog.trace("DownloadImpl_Task_P2P", "", "call start  finish");
                DownloadObserver.getInstance().dispatchStateChange(taskInfo.getUrl(), DownloadState.FINISH, taskInfo);
                return DownloadResultCodes.SUCCESS;
            }

            // A PAUSE task whose file exists is resumed, while a WAITING task whose file exists
            // falls to the else branch and is restarted from scratch.
            if (taskInfo.getState() == DownloadState.PAUSE || taskInfo.getState() == DownloadState.DOWNLOADING) {
                TraceLog.trace("DownloadImpl_Task_P2P", "", "call start  resume");
                return resumeDownload() ? DownloadResultCodes.SUCCESS
                        : DownloadResultCodes.FAILURE;
            } else {

                TraceLog.trace("DownloadImpl_Task_P2P", "", "call start  remove and start");
                // Removing the record first discards its saved progress before the fresh start.
                TVKFactoryManager.getDownloadManager().removeFileRecord(taskInfo.getUrl());
                return startFileDownload() ?
                        DownloadResultCodes.SUCCESS
                        : DownloadResultCodes.FAILURE;
            }
        } else {
            TraceLog.trace("DownloadImpl_Task_P2P", "", "call start , new start");
            TVKFactoryManager.getDownloadManager().removeFileRecord(taskInfo.getUrl());
            return startFileDownload() ? DownloadResultCodes.SUCCESS
                    : DownloadResultCodes.FAILURE;
        }
    }

    private boolean startFileDownload() {
        // A Wi-Fi-only task on another network is parked as PAUSE and reported, and this counts as
        // success, so start returns SUCCESS without contacting the proxy.
        if (taskInfo.getLevel() == Level.WIFI_ONLY && !AppNetworkUtils.isWifi()) {
            TraceLog.trace("DownloadImpl_Task_P2P", "", "level is wifi, but current apn not match");
            taskInfo.setState(DownloadState.PAUSE);
            DownloadObserver.getInstance().dispatchStateChange(taskInfo.getUrl(), DownloadState.PAUSE, taskInfo);
            return true;
        }

        // Same parameters as resumeDownload, so the two paths differ only in whether the proxy
        // record was removed first.
        TVKFileDownloadParam param = new TVKFileDownloadParam(taskInfo.getUrl(), 9, null);
        boolean startFileDownload = TVKFactoryManager.getDownloadManager().startFileDownload(param);
        TraceLog.trace("DownloadImpl_Task_P2P", "", "start result : " + startFileDownload);

        return startFileDownload;
    }

    /**
     * 继续下载任务
     */
    public void resume() {
        // The boolean from resumeDownload is not returned to the caller.
        resumeDownload();
    }

    /**
     * Unlike startFileDownload, this path does not check the Wi-Fi-only level.
     */
    private boolean resumeDownload() {
        TraceLog.trace("DownloadImpl_Task_P2P", "", "call resume");
        return TVKFactoryManager.getDownloadManager().startFileDownload(new TVKFileDownloadParam(taskInfo.getUrl(), 9, null));
    }

    @Override
    public DownloadRecord getInfo() {
        return taskInfo;
    }

    private void initFromRecord() {
        // A record found for the URL overwrites state, sizes and file name; without one the task
        // keeps its own values.
        TVKFileDownloadRecord record = TVKFactoryManager.getDownloadManager().queryFileRecord(taskInfo.getUrl());
        if (record != null) {
            taskInfo.setState(toDownloadState(record.state));
            taskInfo.setCurrentSize(record.currentFileSize);
            taskInfo.setTotalSize(record.totalFileSize);
            taskInfo.setFileName(record.path);
            // A finished record whose file has vanished is reset to WAITING with size 0, so the
            // task is not reported finished while its file is gone.
            if (taskInfo.getState() == DownloadState.FINISH && !FileUtil.exists(taskInfo.getFilePath())) {
                taskInfo.setState(DownloadState.WAITING);
                taskInfo.setCurrentSize(0);
            }
            TraceLog.trace("DownloadImpl_Task_P2P", "", "initTaskInfo : get record " + taskInfo);
        } else {
            TraceLog.trace("DownloadImpl_Task_P2P", "", "initTaskInfo : no record");
        }
    }

    // Maps a TVK file record state to the download state.
    public static DownloadState toDownloadState(int state) {
        // 1 and 11 give DOWNLOADING, 2 gives PAUSE and 3 gives FINISH; 0, 4, 10 and any other
        // value give WAITING.
        switch (state) {
            case 0:
                return DownloadState.WAITING;
            case 1:
                return DownloadState.DOWNLOADING;
            case 2:
                return DownloadState.PAUSE;
            case 3:
                return DownloadState.FINISH;
            case 4:
                return DownloadState.WAITING;
            case 10:
                return DownloadState.WAITING;
            case 11:
                return DownloadState.DOWNLOADING;
            default:
                return DownloadState.WAITING;
        }
    }
}
