// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api.proxy;

public class TPDownloadParamData {
    private long preloadSize;
    private long preloadDuration;
    private long preloadHttpStartTimeMs;
    private String downloadFileId;
    private int dlType;
    private String savePath;
    private long fileDuration;
    private long fileSize;
    private String fileMD5;
    private boolean needFlowControl;
    private int sceneId;
    private String pcdnChargeId;
    private boolean cacheCopyFirst;

    public TPDownloadParamData() {
    }

    /** A file the proxy downloads under its id, of the given download type (6: an ad video). */
    public TPDownloadParamData(String downloadFileId, int dlType) {
        this.downloadFileId = downloadFileId;
        this.dlType = dlType;
    }

    public String getDownloadFileId() {
        return downloadFileId;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setFileDuration(long fileDuration) {
        this.fileDuration = fileDuration;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    public void setNeedFlowControl(boolean needFlowControl) {
        this.needFlowControl = needFlowControl;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setPcdnChargeId(String pcdnChargeId) {
        this.pcdnChargeId = pcdnChargeId;
    }

    public void setCacheCopyFirst(boolean cacheCopyFirst) {
        this.cacheCopyFirst = cacheCopyFirst;
    }

    public void setPreloadSize(long preloadSize) {
        this.preloadSize = preloadSize;
    }

    public void setPreloadDuration(long preloadDuration) {
        this.preloadDuration = preloadDuration;
    }

    public void setPreloadHttpStartTimeMs(long preloadHttpStartTimeMs) {
        this.preloadHttpStartTimeMs = preloadHttpStartTimeMs;
    }
}
