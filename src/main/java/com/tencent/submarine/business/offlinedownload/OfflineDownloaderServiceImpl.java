/*
 * Wraps the component's IVBOfflineDownloadService, which is fetched lazily from RAFT on first use
 * and then reused. Nearly every public method forwards directly to that service. Start and resume
 * first build a VBDownloadParam with a global id looked up by cid and vid, plus a fresh copy of
 * the caller's extra parameters. The component version string is cached after the first non-empty
 * read.
 */
package com.tencent.submarine.business.offlinedownload;

import com.tencent.qqlive.modules.vb.offlinedownload.IVBOfflineDownloadService;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadParam;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.business.offlinedownload.api.OfflineDownloadListener;
import com.tencent.submarine.business.offlinedownload.entity.DownloadGlobalIdMemoryMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 离线下载服务的实现。
 */
public class OfflineDownloaderServiceImpl {
    private String mCompVersion;

    /**
     * Volatile, so a reference written inside the lock is seen by threads that read it outside the
     * lock.
     */
    private volatile IVBOfflineDownloadService mOfflineDownloadService;

    /**
     * The synchronized method and the inner block lock the same monitor. The RAFT lookup runs on
     * the first call, and a null result is looked up again on the next call.
     */
    private synchronized IVBOfflineDownloadService getOfflineDownloadService() {
        if (mOfflineDownloadService == null) {
            synchronized (this) {
                if (mOfflineDownloadService == null) {
                    mOfflineDownloadService = RAFT.get(IVBOfflineDownloadService.class);
                }
            }
        }
        return mOfflineDownloadService;
    }

    /**
     * 获取离线下载组件版本号
     */
    public String getCompVersion() {
        // A null or empty version is queried again on each call until the service returns a
        // non-empty one.
        if (mCompVersion == null || mCompVersion.isEmpty()) {
            mCompVersion = getOfflineDownloadService().getCurrentVersion();
        }
        return mCompVersion;
    }

    public void deInit() {

    }

    /**
     * 生成RequestExtParamMap。
     */
    public Map<String, String> generateStartDownloadExtParamMap(Map<String, String> param) {
        // Always returns a new map, so the caller's map is not shared with the download param. A
        // null param gives an empty map.
        Map<String, String> extParamMap = new HashMap<>();
        if (param != null) {
            extParamMap.putAll(param);
        }
        return extParamMap;
    }

    public void startDownload(String cid, String vid, boolean autoRetry, boolean isDRM, boolean isPreparation, Map<String, String> param) {
        VBDownloadParam vbDownloadParam = new VBDownloadParam(cid, vid, autoRetry);
        // The global id comes from an in-memory map keyed by cid and vid.
        vbDownloadParam.setGlobalId(DownloadGlobalIdMemoryMap.getInstance().query(cid, vid));
        vbDownloadParam.setDrm(isDRM);
        // Preparation requests are stored with the preparation record type, and all others with
        // the normal type.
        vbDownloadParam.setRecordType(isPreparation ?
                VBDownloadParam.RecordType.RECORD_TYPE_ENUM_PREPARATION :
                VBDownloadParam.RecordType.RECORD_TYPE_ENUM_NORMAL);

        vbDownloadParam.setRequestExtParamMap(generateStartDownloadExtParamMap(param));
        getOfflineDownloadService().startDownload(vbDownloadParam, null);
    }

    public void resumeDownload(String cid, String vid, boolean autoRetry, Map<String, String> param) {
        VBDownloadParam vbDownloadParam = new VBDownloadParam(cid, vid, autoRetry);
        // Unlike start, resume sets no DRM flag or record type, only the ids, retry flag and extra
        // parameters.
        vbDownloadParam.setGlobalId(DownloadGlobalIdMemoryMap.getInstance().query(cid, vid));

        vbDownloadParam.setRequestExtParamMap(generateStartDownloadExtParamMap(param));
        getOfflineDownloadService().resumeDownload(vbDownloadParam);
    }

    public boolean stopDownload(String cid, String vid) {
        // A stop here is a pause in the component, and the component's result is returned as is.
        return getOfflineDownloadService().pauseDownload(cid, vid);
    }

    public boolean removeDownload(String cid, String vid) {
        return getOfflineDownloadService().removeDownload(cid, vid);
    }

    public IVBDownloadRecord queryDownload(String cid, String vid) {
        return getOfflineDownloadService().queryDownload(cid, vid);
    }

    public List<IVBDownloadRecord> getAllDownloadRecords() {
        return getOfflineDownloadService().getAllDownloadRecords();
    }

    public void setDownloadListener(final OfflineDownloadListener offlineDownloadListener) {
        // Registers the listener with the component.
        getOfflineDownloadService().registerDownloadListener(offlineDownloadListener);
    }

    public void pushEvent(int eventCode) {
        getOfflineDownloadService().pushEvent(eventCode);
    }

    public void setVideoStorage(String key, String storage) {
        getOfflineDownloadService().setVideoStorage(key, storage);
    }

    public void switchVideoStorage(String key) {
        getOfflineDownloadService().switchVideoStorage(key);
    }

    /**
     * 删除下载存储
     */
    public void removeVideoStorage(String key) {
        getOfflineDownloadService().removeVideoStorage(key);
    }

    public void setTryAccelerate(boolean isTryAccelerate) {
        getOfflineDownloadService().setTryAccelerate(isTryAccelerate);
    }

    public List<IVBDownloadRecord> getUnFinishedRecords() {
        return getOfflineDownloadService().getUnFinishedRecords();
    }

    public List<IVBDownloadRecord> getFinishedRecords() {
        return getOfflineDownloadService().getFinishedRecords();
    }

    public void setOfflineDownloadMultCount(int mOfflineDownloadMultCount) {
        // Changes the concurrent download count at runtime, after the initial limit given at init.
        getOfflineDownloadService().setOfflineDownloadMultipleCount(mOfflineDownloadMultCount);
    }

    public void setCookie(String wxCookie) {
        getOfflineDownloadService().setCookie(wxCookie);
    }

    public void setUpc(String upc) {
        getOfflineDownloadService().setUpc(upc);
    }

    public void setUserData(Map<String, Object> data) {
        getOfflineDownloadService().setUserData(data);
    }

    public List<IVBDownloadRecord> getDownloadRecordsByState(int downloadState) {
        return getOfflineDownloadService().getDownloadRecordsByState(downloadState);
    }

    public void setCanDownloadAndPlay(boolean isCanDownloadAndPlay) {
        getOfflineDownloadService().setCanDownloadAndPlay(isCanDownloadAndPlay);
    }

    public void startUpdateRecordByIndex(int recordIndex) {
        getOfflineDownloadService().startUpdateRecordByIndex(recordIndex);
    }

}
