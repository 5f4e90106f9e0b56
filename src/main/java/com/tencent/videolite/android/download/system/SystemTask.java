/*
 * Downloads a record's URL through Android's DownloadManager, wrapped in DownloadManagerWrapper,
 * while a DownloadContentObserver turns provider changes into progress and state events. The
 * constructor wraps the system service and builds the observer only when the download provider is
 * usable. start checks availability, a record already downloading and the Wi-Fi-only level before
 * enqueuing. startDownload enqueues, stores the id and registers the observer; cancel removes the
 * download and unregisters. The destination strategy is picked once per process by API level.
 */
package com.tencent.videolite.android.download.system;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.download.meta.DownloadRecord;
import com.tencent.submarine.basic.download.meta.DownloadState;
import com.tencent.submarine.basic.download.meta.Level;
import com.tencent.videolite.android.download.task.Task;
import com.tencent.videolite.android.downloadimpl.observer.DownloadObserver;
import com.tencent.videolite.android.downloadimpl.result.DownloadResultCodes;
import com.tencent.videolite.android.downloadimpl.util.DownloadUtils;

import java.io.File;

public class SystemTask extends Task {
    /**
     * Static, so every SystemTask uses the strategy chosen in the block below.
     */
    private static DestinationStrategy strategy;
    /**
     * Zero until the first successful enqueue; a nonzero value makes start remove the old download
     * before enqueuing again.
     */
    private long downloadId;
    private DownloadManagerWrapper manager;
    private DownloadContentObserver observer;
    private com.tencent.videolite.android.downloadimpl.task.SystemTask taskInfo;

    static {
        // API 19 and lower save into the app's external Downloads directory under a hashed name;
        // newer versions use a file URI at the DownloadUtils path.
        if (Build.VERSION.SDK_INT <= 19) {
            strategy = new ExternalDestination();
        } else {
            strategy = new FileUriDestination();
        }
    }

    public SystemTask(com.tencent.videolite.android.downloadimpl.task.SystemTask taskInfo) {
        this.taskInfo = taskInfo;
        // "download" is the value of Context.DOWNLOAD_SERVICE; a null service leaves manager null,
        // which isManagerAvailable treats as unavailable.
        DownloadManager systemManager = (DownloadManager) AppGlobals.getAppContext().getSystemService("download");
        if (systemManager != null) {
            this.manager = new DownloadManagerWrapper(systemManager);
        }
        if (isManagerAvailable()) {
            // The handler puts onChange on ThreadManager2's looper. If the provider is unusable
            // here, observer stays null and later downloads run without any events.
            this.observer = new DownloadContentObserver(this, new Handler(ThreadManager2.getInstance().getLooper()));
        }
        TraceLog.trace("DownloadImpl_Task_System", "", "system DownloadManager is enable");
    }

    public int start() {
        TraceLog.trace("DownloadImpl_Task_System", "", "call start");
        if (!isManagerAvailable()) {
            return DownloadResultCodes.FAILURE;
        }
        // A record already in DOWNLOADING returns SUCCESS without enqueuing anything.
        if (this.taskInfo.getState() == DownloadState.DOWNLOADING) {
            TraceLog.trace("DownloadImpl_Task_System", "", "is downloading ignore");
            return DownloadResultCodes.SUCCESS;
        } else if (this.taskInfo.getLevel() == Level.WIFI_ONLY && !AppNetworkUtils.isWifi()) {
            TraceLog.trace("DownloadImpl_Task_System", "", "level is wifi, but current apn not match");
            DownloadState state = DownloadState.PAUSE;
            state.reason = 201;
            this.taskInfo.setState(state);
            DownloadObserver.getInstance().dispatchStateChange(this.taskInfo.getUrl(), state, this.taskInfo);
            return DownloadResultCodes.SUCCESS;
        } else if (this.downloadId != 0) {
            TraceLog.trace("DownloadImpl_Task_System", "", "task is exist, cancel : " + getInfo());
            cancel();
            if (startDownload()) {
                TraceLog.trace("DownloadImpl_Task_System", "", "start success");
                return DownloadResultCodes.SUCCESS;
            }
            TraceLog.trace("DownloadImpl_Task_System", "", "start failed");
            return DownloadResultCodes.FAILURE;
        } else if (startDownload()) {
            TraceLog.trace("DownloadImpl_Task_System", "", "start success");
            return DownloadResultCodes.SUCCESS;
        } else {
            TraceLog.trace("DownloadImpl_Task_System", "", "start failed");
            return DownloadResultCodes.FAILURE;
        }
    }

    private boolean startDownload() {
        boolean success = false;
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(this.taskInfo.getUrl()));
            // 3 is NETWORK_MOBILE plus NETWORK_WIFI; 2 is VISIBILITY_HIDDEN, which the platform
            // allows only with the DOWNLOAD_WITHOUT_NOTIFICATION permission, and a refusal
            // surfaces as an exception inside this try.
            request.setAllowedNetworkTypes(3);
            request.setNotificationVisibility(2);
            strategy.configure(this.taskInfo, request);
            // These setters exist from API 24; false keeps the download from waiting for an idle
            // or charging device.
            if (Build.VERSION.SDK_INT >= 24) {
                request.setRequiresDeviceIdle(false);
                request.setRequiresCharging(false);
            }
            // The id is stored before the observer gets it, and the observer registers only after
            // enqueue, so its first onChange already has the right id.
            this.downloadId = this.manager.enqueue(request);
            if (this.observer != null) {
                this.observer.setDownloadId(this.downloadId);
                this.observer.register();
            }
            // Any exception before this line, such as from enqueue, leaves success false and start
            // returns FAILURE.
            success = true;
        } catch (Exception e) {
            TraceLog.illegalTrace("DownloadImpl_Task_System", "", "startInner error : " + e.getMessage());
        }
        return success;
    }

    public void cancel() {
        TraceLog.trace("DownloadImpl_Task_System", "", "call cancel");
        // When the provider is unusable nothing is removed and the observer is not unregistered.
        if (isManagerAvailable()) {
            try {
                this.manager.remove(this.downloadId);
            } catch (Exception e) {
                TraceLog.illegalTrace("DownloadImpl_Task_System", "", "cancel error : " + e.getMessage());
            }
            close();
        }
    }

    /**
     * Only stops events; the system download itself keeps running.
     */
    public void close() {
        TraceLog.trace("DownloadImpl_Task_System", "", "call close");
        if (this.observer != null) {
            this.observer.unregister();
        }
    }

    @Override
    public DownloadRecord getInfo() {
        return this.taskInfo;
    }

    // The system download provider may be disabled by the user.
    private boolean isManagerAvailable() {
        if (this.manager == null) {
            TraceLog.trace("DownloadImpl_Task_System", "", "getDownloadManager null");
            return false;
        }
        try {
            // States 2, 3 and 4 are COMPONENT_ENABLED_STATE_DISABLED, DISABLED_USER and
            // DISABLED_UNTIL_USED; default 0 and enabled 1 pass, and any exception, such as an
            // unknown package, counts as unavailable.
            int state = AppGlobals.getAppContext().getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            if (state == 2 || state == 3 || state == 4) {
                TraceLog.trace("DownloadImpl_Task_System", "", "system DownloadManager is not enable");
                return false;
            }
            return true;
        } catch (Exception e) {
            TraceLog.trace("DownloadImpl_Task_System", "", "check download error : " + e.getMessage());
            return false;
        }
    }

    /**
     * Read by DownloadContentObserver's constructor; null when the system service was missing.
     */
    public DownloadManagerWrapper getManager() {
        return this.manager;
    }

    interface DestinationStrategy {
        void configure(com.tencent.videolite.android.downloadimpl.task.SystemTask taskInfo, DownloadManager.Request request);
    }

    static class FileUriDestination implements DestinationStrategy {
        @Override
        public void configure(com.tencent.videolite.android.downloadimpl.task.SystemTask taskInfo, DownloadManager.Request request) {
            // The path comes from DownloadUtils.buildFilePath, the same helper HttpTask uses for
            // its trace id.
            request.setDestinationUri(Uri.fromFile(new File(DownloadUtils.buildFilePath(taskInfo))));
        }
    }

    static class ExternalDestination implements DestinationStrategy {
        @Override
        public void configure(com.tencent.videolite.android.downloadimpl.task.SystemTask taskInfo, DownloadManager.Request request) {
            // The file name is DownloadUtils.computeHash of the record, placed under the app's
            // external Downloads directory.
            request.setDestinationInExternalFilesDir(AppGlobals.getAppContext(), Environment.DIRECTORY_DOWNLOADS, DownloadUtils.computeHash(taskInfo));
        }
    }
}
