package com.tencent.qqlive.downloadproxy.tvkhttpproxy.middleproxy;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKDownloadProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offline.TVKOfflineManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKDatabaseManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKRecordInfo;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;

/**
 * Turns the offline manager's record events into IVBDownloadListener calls by vid and format.
 * Operation codes: 1 start, 2 pause, 3 delete, 4 finish, 5 add.
 */
public class TVKDownloadTask implements ITVKDownloadListenerProxy {
    private static final int OPERATE_START = 1;
    private static final int OPERATE_PAUSE = 2;
    private static final int OPERATE_DELETE = 3;
    private static final int OPERATE_FINISH = 4;
    private static final int OPERATE_ADD = 5;
    private static final int STATE_FAILED = 4;

    /** Hands the offline manager's events to the listener set on TVKDownloadProxy. */
    public static void setDownloadLister() {
        TVKOfflineManager.getInstance().setTVKDownloadListener(new TVKDownloadTask());
    }

    private static String vidOf(String recordId) {
        int dot = recordId == null ? -1 : recordId.lastIndexOf('.');
        return dot < 0 ? recordId : recordId.substring(0, dot);
    }

    private static String formatOf(String recordId) {
        int dot = recordId == null ? -1 : recordId.lastIndexOf('.');
        return dot < 0 ? "" : recordId.substring(dot + 1);
    }

    private static String storageOf(String recordId) {
        TVKRecordInfo record = TVKDatabaseManager.getInstace().getRecord(recordId);
        return record == null ? "" : record.getStorage();
    }

    private void operated(String recordId, int operateType, int errorCode, String resourceId) {
        IVBDownloadListener listener = TVKDownloadProxy.getDownloadListener();
        if (listener != null) {
            listener.onDownloadOperateFinish(vidOf(recordId), formatOf(recordId), operateType, errorCode, resourceId);
        }
    }

    private void stateChanged(String recordId, int state, int errorCode) {
        IVBDownloadListener listener = TVKDownloadProxy.getDownloadListener();
        if (listener != null) {
            listener.onDownloadStatusChange(vidOf(recordId), formatOf(recordId), state, errorCode, storageOf(recordId));
        }
    }

    @Override
    public void loadOfflineSuccess(String resourceId) {
        IVBDownloadListener listener = TVKDownloadProxy.getDownloadListener();
        if (listener != null) {
            listener.onLoadOfflineSuccess(resourceId);
        }
    }

    @Override
    public void onDownloadAdded(String recordId, String resourceId) {
        operated(recordId, OPERATE_ADD, 0, resourceId);
    }

    @Override
    public void onDownloadError(String recordId, int returnCode, String resourceId) {
        stateChanged(recordId, STATE_FAILED, returnCode);
    }

    @Override
    public void onDownloadFacadeNetworkChange(int netType) {
        IVBDownloadListener listener = TVKDownloadProxy.getDownloadListener();
        if (listener != null) {
            listener.onDownloadFacadeNetworkChange(netType);
        }
    }

    @Override
    public void onDownloadFailedToAdd(String recordId, int returnCode, String resourceId) {
        operated(recordId, OPERATE_ADD, returnCode, resourceId);
    }

    @Override
    public void onDownloadFailedToRemove(String recordId, int returnCode, String resourceId) {
        operated(recordId, OPERATE_DELETE, returnCode, resourceId);
    }

    @Override
    public void onDownloadFailedToStart(String recordId, int returnCode, String resourceId) {
        operated(recordId, OPERATE_START, returnCode, resourceId);
    }

    @Override
    public void onDownloadFailedToStop(String recordId, int returnCode, String resourceId) {
        operated(recordId, OPERATE_PAUSE, returnCode, resourceId);
    }

    @Override
    public void onDownloadFinish(String recordId, String resourceId) {
        operated(recordId, OPERATE_FINISH, 0, resourceId);
    }

    @Override
    public void onDownloadProgress(String recordId, long progress, int speed, long fileSize, String info) {
        IVBDownloadListener listener = TVKDownloadProxy.getDownloadListener();
        if (listener == null) {
            return;
        }
        TVKRecordInfo record = TVKDatabaseManager.getInstace().getRecord(recordId);
        int state = record == null ? 0 : record.getState();
        int errorCode = record == null ? 0 : record.getErrCode();
        String storage = record == null ? "" : record.getStorage();
        // no download time is tracked per record
        listener.onDownloadProgress(vidOf(recordId), formatOf(recordId), progress, state, errorCode, fileSize, storage, 0);
    }

    @Override
    public void onDownloadRemoved(String recordId, String resourceId) {
        operated(recordId, OPERATE_DELETE, 0, resourceId);
    }

    @Override
    public void onDownloadStarted(String recordId, String resourceId) {
        operated(recordId, OPERATE_START, 0, resourceId);
    }

    @Override
    public void onDownloadStateChanged(String recordId, int state, String resourceId) {
        stateChanged(recordId, state, 0);
    }

    @Override
    public void onDownloadStoped(String recordId, String resourceId) {
        operated(recordId, OPERATE_PAUSE, 0, resourceId);
    }

    @Override
    public void onUpdateProcessChanged(int processValue, int processCode, int processType, String processInfo,
                                       IVBDownloadRecord record) {
        IVBDownloadListener listener = TVKDownloadProxy.getDownloadListener();
        if (listener != null) {
            listener.onUpdateProcessChanged(processValue, processCode, processType, processInfo, record);
        }
    }

    @Override
    public void onVerifyOfflineFailed(String recordId, int errorCode, long verifyType) {
        IVBDownloadListener listener = TVKDownloadProxy.getDownloadListener();
        if (listener != null) {
            listener.onVerifyOfflineFailed(vidOf(recordId), formatOf(recordId), errorCode, verifyType);
        }
    }

    @Override
    public void switchVideoStorageFailded(String strgId, int errorCode) {
        IVBDownloadListener listener = TVKDownloadProxy.getDownloadListener();
        if (listener != null) {
            listener.onSwitchVideoStorage(strgId, errorCode);
        }
    }

    @Override
    public void switchvideoStorageSuccess(String strgId) {
        IVBDownloadListener listener = TVKDownloadProxy.getDownloadListener();
        if (listener != null) {
            listener.onSwitchVideoStorage(strgId, 0);
        }
    }
}
