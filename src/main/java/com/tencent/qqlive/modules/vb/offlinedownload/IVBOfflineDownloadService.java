/*
 * Declares the offline download service contract. Queue operations (start, pause, resume, remove,
 * query) are keyed by a vid and format pair. Settings such as cookie, VIP flag, parallel count and
 * storage can be pushed in at any time. Records can be looked up by state, by index or as finished
 * and unfinished lists. The contract also covers cache management, listener registration and app
 * foreground/background notifications. The queue calls return booleans that report whether the
 * request was accepted.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadParam;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadRecord;
import com.tencent.raft.raftannotation.RService;

import java.util.List;
import java.util.Map;

/**
 * Registers the interface with the RAFT service framework for process ALL in Singleton scope.
 * Logger obtains its log service through the same framework's getService.
 */
@RService(process = "ALL", scope = "Singleton")
public interface IVBOfflineDownloadService {

    /**
     * 暂停下载
     *
     * @param vid vid
     * @param format format
     * @return 是否暂停成功
     */
    boolean pauseDownload(String vid, String format);

    void pushEvent(int iEventID);

    /**
     * 出队
     *
     * @param vid vidid
     * @param format format
     * @return 是否取消成功
     */
    boolean removeDownload(String vid, String format);

    /**
     * A plain flag setter; the interface does not define how it interacts with the queue calls
     * above.
     */
    void setCanDownloadAndPlay(boolean canDownloadAndPlay);

    void setCookie(String cookies);

    void setIsVip(boolean isVip);

    void setOfflineDownloadMultipleCount(int downloadCount);

    void setTryAccelerate(boolean tryAccelerate);

    void setUpc(String upc);

    void setUserData(Map<String, Object> data);

    /**
     * Takes both an id and a display name, while switchVideoStorage and removeVideoStorage take
     * only the id.
     */
    void setVideoStorage(String storageId, String storageName);

    /**
     * 加入下载队列
     *
     * @param param 下载参数
     * @param record 补充参数
     * @return 是否入队成功
     */
    boolean startDownload(VBDownloadParam param, @Nullable VBDownloadRecord record);

    void switchVideoStorage(String storageId);

    /**
     * 继续下载
     *
     * @param downloadParam 下载参数
     * @return 是否入队成功
     */
    boolean resumeDownload(VBDownloadParam downloadParam);

    /**
     * 查询指定vid的下载状态
     *
     * @param vid 需要查询的vid
     * @param format 需要查询的格式
     * @return 状态
     */
    IVBDownloadRecord queryDownload(String vid, String format);

    void registerDownloadListener(IVBDownloadListener listener);

    void unregisterDownloadListener(IVBDownloadListener listener);

    /**
     * 清空下载缓存
     */
    void clearCache();

    /**
     * 获取缓存大小
     * @return 缓存大小
     */
    long getCacheSize();

    /**
     * 获取所有已完成的下载记录
     *
     * @return 已完成的下载记录列表
     */
    List<IVBDownloadRecord> getFinishedRecords();

    /**
     * Complement of getFinishedRecords; getAllDownloadRecords returns both kinds together.
     */
    List<IVBDownloadRecord> getUnFinishedRecords();

    void clearAllDownloadListeners();

    IVBDownloadRecord getDownloadRecord(String vid, String format);

    /**
     * The state argument is a raw int, so callers must use the same status codes that listeners
     * receive.
     */
    List<IVBDownloadRecord> getDownloadRecordsByState(int state);

    void appToFront();

    void appToBack();

    List<IVBDownloadRecord> getAllDownloadRecords();

    void startUpdateRecordByIndex(int index);

    String getCurrentVersion();

    void removeVideoStorage(String storageId);
}
