package com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb;

/**
 * The video-info xml kept for one record in one storage.
 */
public class TVKOfflineVideoInfo {
    private final String recordId;
    private final String vinfoXml;
    private final String storageId;

    public TVKOfflineVideoInfo(String recordId, String vinfoXml, String storageId) {
        this.recordId = recordId;
        this.vinfoXml = vinfoXml;
        this.storageId = storageId;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getVinfoXml() {
        return vinfoXml;
    }

    public String getStorageId() {
        return storageId;
    }
}
