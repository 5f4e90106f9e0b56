package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

import androidx.annotation.Nullable;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.model.TVKFileDownloadRecord;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;

import java.util.List;
import java.util.Map;

/**
 * Interface of downloading manager.
 */
public interface ITVKDownloadManager {

    /**
     * Deinitialize
     */
    void deinit();

    /**
     * Set whether downloading and playing at the same time is allowed.
     * @param canDownloadAndPlay
     */
    void setCanDownloadAndPlay(boolean canDownloadAndPlay);

    /**
     * Switch on all the download record.
     */
    void switchOnAllDownload();

    /**
     * Switch off all the download record.
     */
    void switchOffAllDownload();

    /**
     * Update
     * @param position
     */
    void startUpdateRecordByIndex(int position);

    /***
     * Get all the download records.
     * @return Record array.
     */
    List<IVBDownloadRecord> getAllDownloadRecords();

    /**
     * Get all the unfinished records.
     * @return Unfinished records array.
     */
    List<IVBDownloadRecord> getUnFinishedRecords();

    /**
     * Get all the finished records.
     * @return Finished records array.
     */
    List<IVBDownloadRecord> getFinishedRecords();

    /**
     * Get download records by state.
     * @param state
     * */
    List<IVBDownloadRecord> getDownloadRecordsByState(int state);

    /**
     * Check whether the download records is existed on the local.
     * @param vid the vid of record.
     * @param definition definition type of record.
     * @return If true, it is existed.
     */
    boolean isLocalRecord(String vid, String definition);

    /**
     * Set the video storage.
     * @param storageId
     * @param storeDir
     */
    void setVideoStorage(String storageId, String storeDir);

    /**
     * Remove the video storage.
     * @param storageId
     */
    void removeVideoStorage(String storageId);

    /**
     * Switch the video storage.
     * @param storeDir
     */
    void switchVideoStorage(String storeDir);

    /**
     * Stop downloading by record.
     * @param vid the vid of record.
     * @param definition definition type of record.
     * @return If true, it is stoped successfully.
     */
    boolean stopDownload(String vid, String definition);

    /**
     * Resume downloading.
     * @param downloadParam downloading param.
     * @return If true, it is resumed successfully.
     */
    boolean resumeDownload(TVKDownloadParam downloadParam);

    /**
     * Remove downloading by record.
     * @param vid the vid of record.
     * @param definition definition type of record.
     * @return If true, it is removed successfully.
     */
    boolean removeDownload(String vid, String definition);

    /**
     * Update the download position.
     * @param vid the vid of record.
     * @param definition definition type of record.
     * @param positon
     * @return If true, it is updated successfully.
     */
    boolean updateDownloadPosition(String vid, String definition, int positon);

    /***
     * Set cookie.
     * @param cookie
     * */
    void setCookie(String cookie);

    /***
     * Get record.
     * @param vid the vid of vinfo.
     * @param definition definition type of vinfo.
     * @return the record of target vinfo.
     * */
    IVBDownloadRecord getDownloadRecord(String vid, String definition);

    /**
     * Set the upc state.
     * @param upcState
     */
    void setUpcState(int upcState);

    /**
     * Set the upc.
     * @param upc
     */
    void setUpc(String upc);

    /**
     * Query the current version of project.
     * @return The current version.
     */
    String getCurrentVersion();
    /**
     * Query the current ckey version.
     *
     * @return The ckey version.
     */
    int getCkeyVer();

    /**
     * Set whether the user is VIP.
     * @param isVip
     */
    void setIsVip(boolean isVip);

    /**
     * Push the event.
     * @param event
     */
    void pushEvent(int event);

    /***
     * Query file record by fileId.
     * @param fileId
     * @return the file record with the target id.
     */
    TVKFileDownloadRecord queryFileRecord(String fileId);

    /***
     * Query download record by vid and definition.
     *
     * @param vid        video id
     * @param definition definition id
     * @return download record
     * */
    IVBDownloadRecord queryDownload(String vid, String definition);

    /***
     * Set the download listener.
     *
     * @param listener download listener
     * */
    void setDownloadListener(IVBDownloadListener listener);

    /**
     * Set up the user data.
     * @param map
     */
    void setUserData(Map<String, Object> map);

    /**
     * Clear the cache.
     */
    void clearCache();

    /**
     * Start downloading.
     *
     * @param downloadParam downloading param.
     * @param record        existed record.
     * @return result
     * */
    boolean startDownload(TVKDownloadParam downloadParam,
            @Nullable IVBDownloadRecord record);

    /**
     * Start download by file level.
     *
     * @param param file param
     * @return result
     * */
    boolean startFileDownload(TVKFileDownloadParam param);

    /**
     * Stop file downloading.
     * @param fileId
     * @return stop result
     * */
    boolean stopFileDownload(String fileId);

    /***
     * Remove file record by fileId.
     * @return remove result
     * */
    boolean removeFileRecord(String fileId);

    /***
     * Set file listener.
     * @param fileDownloadListener listener
     * */
    void setFileDownloadListener(ITVKFileDownloadListener fileDownloadListener);

    /***
     * Set ptl server configure.
     * @param configure
     * */
    void setServerConfig(String configure);

    /***
     * If try to accelerate the downloading.
     * @param tryAccelerate
     * */
    void setTryAccelerate(boolean tryAccelerate);

    /***
     * Set the count of concurrent downloads.
     * @param cnt
     * */
    void setOfflineDownloadMultCount(int cnt);

    /***
     * App to front.
     * */
    void appToFront();

    /***
     * App to back.
     * */
    void appToBack();

    /***
     * Whether P2P exists.
     * */
    boolean isExistP2P();

    /**
     * Restart all the downloading.
     */
    boolean restartDownloads();

    /**
     * Get the size of cache.
     * @return The size of cache.
     */
    long getCacheSize();

}
