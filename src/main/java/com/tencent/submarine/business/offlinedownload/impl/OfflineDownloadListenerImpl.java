/*
 * Receives callbacks from the offline download module, logs them, and rebroadcasts a narrowed set
 * to the IOfflineDownloadChangeListener observers held in one ListenerMgr. translateStatus turns
 * operation results into DownloadConst states before they are broadcast. Raw status changes pass
 * curStatus through unchanged, with errorCode rewritten by DownloadErroHandlerUtil. Progress and
 * integrity failures are forwarded unchanged. Storage load and storage switch callbacks are only
 * logged, a network change also refreshes AppNetworkUtils, and update progress is ignored.
 */
package com.tencent.submarine.business.offlinedownload.impl;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.offlinedownload.api.IOfflineDownloadChangeListener;
import com.tencent.submarine.business.offlinedownload.api.OfflineDownloadListener;
import com.tencent.submarine.business.offlinedownload.entity.DownloadConst;
import com.tencent.submarine.business.offlinedownload.utils.DownloadErroHandlerUtil;

public class OfflineDownloadListenerImpl extends OfflineDownloadListener {

    private static final String TAG = "OfflineDownloadListenerImpl";
    /**
     * Observers added by registerDownloadListener; every broadcast in this class goes through
     * startNotify on this manager.
     */
    private ListenerMgr<IOfflineDownloadChangeListener> mDownloadListenerMgr = new ListenerMgr<>();

    /**
     * 加载离线下载成功
     *
     * @param storageId
     */
    @Override
    public void onLoadOfflineSuccess(String storageId) {

        QQLiveLog.i(TAG, String.format("onLoadOfflineSuccess, storageId = %s", storageId));
    }

    /**
     * 切换下载目录
     *
     * @param storageId
     * @param errorCode
     */
    @Override
    public void onSwitchVideoStorage(String storageId, int errorCode) {
        QQLiveLog.i(TAG, String.format("onSwitchVideoStorage, storageId = %s, errorCode = %s", storageId, errorCode));
    }

    @Override
    public void onUpdateProcessChanged(int updateType, int current, int total, String info, IVBDownloadRecord record) {

    }

    /**
     * 网络状态变化
     *
     * @param isWifiOn
     */
    @Override
    public void onDownloadFacadeNetworkChange(int isWifiOn) {
        QQLiveLog.i(TAG, String.format("onDownloadFacadeNetworkChange: isWifiOn:%d", isWifiOn));
        // Refreshes the app-wide network state each time the module reports a change.
        AppNetworkUtils.refreshNetwork();
    }

    /**
     * 下载操作完成（包含开始、暂停、删除）的通知
     *
     * @param vid
     * @param format
     * @param operateType 操作类型
     * @param errorCode
     */
    @Override
    public void onDownloadOperateFinish(String vid, String format, int operateType, int errorCode, String globalId) {
        QQLiveLog.i(TAG, String.format("onDownloadOperateFinish 1, vid = %s, format = %s, operateType = %d, errorCode = %d, globalId = %s", vid, format, operateType, errorCode, globalId));
        // The operation type and error code become one state. For example, operateType 3 with
        // errorCode 0 becomes STATE_REMOVE_SUCCESS (1007), which DownloadGlobalIdMemoryMap uses to
        // drop the ID. The raw errorCode is still passed along.
        notifyStatusChange(vid, format, translateStatus(operateType, errorCode), errorCode);
    }

    /**
     * 下载状态变化的通知
     *
     * @param vid
     * @param format
     * @param curStatus
     * @param errorCode
     */
    @Override
    public void onDownloadStatusChange(String vid, String format, int curStatus, int errorCode, String globalId) {
        QQLiveLog.i(TAG, String.format("onDownloadStatusChange vid = %s, format = %s, curStatus = %d, errorCode = %d, globalId = %s", vid, format, curStatus, errorCode, globalId));
        // Here only the error code is adjusted. curStatus reaches observers unchanged, unlike the
        // translated path above.
        notifyStatusChange(vid, format, curStatus, DownloadErroHandlerUtil.handleErrorCode(curStatus, errorCode));
    }

    /**
     * 下载进度更新
     *
     * @param vid
     * @param format
     * @param recvBytes
     * @param recvSpeed
     * @param percent
     * @param status
     * @param globalId
     */
    @Override
    public void onDownloadProgress(String vid, String format, long recvBytes, int recvSpeed, int percent, long status, String globalId, long fileSize) {
        QQLiveLog.d(TAG, String.format("onDownloadProgress, vid = %s, format = %s, progress = %s, speed = %d, fileSize = %s", vid, format, recvBytes, recvSpeed, status));
        notifyProgressChange(vid, format, recvBytes, recvSpeed, percent, status, globalId, fileSize);
    }

    /**
     * 完整性校验失败
     *
     * @param vid
     * @param format
     * @param errorCode
     * @param totalBytes
     */
    @Override
    public void onVerifyOfflineFailed(String vid, String format, int errorCode, long totalBytes) {

        QQLiveLog.i(TAG, String.format("1, onVerifyOfflineFailed, vid = %s, state = %s", vid, errorCode));
        // Forwarded to every observer with no state conversion and no status broadcast.
        mDownloadListenerMgr.startNotify(listener -> listener.onIntegrityVerifyFailed(vid, format, errorCode, totalBytes));
    }

    /**
     * 注册一个下载监听器
     *
     * @param listener
     */
    public void registerDownloadListener(IOfflineDownloadChangeListener listener) {
        mDownloadListenerMgr.register(listener);
    }

    /**
     * 注销一个下载监听器
     *
     * @param listener
     */
    public void unRegisterDownloadListener(IOfflineDownloadChangeListener listener) {
        mDownloadListenerMgr.unregister(listener);
    }


    private void notifyProgressChange(String vid, String format, long recvBytes, int recvSpeed, int percent, long status, String globalId, long fileSize) {
        mDownloadListenerMgr.startNotify(listener ->
                listener.onDownloadProgress(vid, format, recvBytes, recvSpeed, percent, status, globalId, fileSize));
    }


    private void notifyStatusChange(String vid, String format, int status, int errorCode) {
        // The lambda runs once for each registered listener, logging the status and listener
        // before each call.
        mDownloadListenerMgr.startNotify(listener -> {
            QQLiveLog.d(TAG, "onTaskStatusChange " + status + " " + listener);
            // Observers get an empty globalId on this path, whatever globalId the module reported.
            listener.onTaskStatusChange(vid, format, "", status, errorCode);
        });
    }

    // 将操作类型和错误码转换为下载状态
    private int translateStatus(int operateType, int errorCode) {
        // -1 is the same value as STATE_NONE, and any operateType outside 1 to 5 returns it.
        int state = -1;
        switch (operateType) {
            // Operation type 1 pairs with the start states, 2 with stop, 3 with remove and 5 with
            // add. In each of these, errorCode 0 picks success and any other value picks fail.
            case 1:
                state = errorCode == 0 ? DownloadConst.STATE_START_SUCCESS : DownloadConst.STATE_START_FAIL;
                break;
            case 2:
                state = errorCode == 0 ? DownloadConst.STATE_STOP_SUCCESS : DownloadConst.STATE_STOP_FAIL;
                break;
            case 3:
                state = errorCode == 0 ? DownloadConst.STATE_REMOVE_SUCCESS : DownloadConst.STATE_REMOVE_FAIL;
                break;
            case 4:
                // A finish ignores errorCode and always maps to STATE_FINISH.
                state = DownloadConst.STATE_FINISH;
                break;
            case 5:
                state = errorCode == 0 ? DownloadConst.STATE_ADD_SUCCESS : DownloadConst.STATE_ADD_FAIL;
                break;
            default:
                break;
        }
        return state;
    }
}
