/*
 * Holds the inputs of one download request. The vid, format and charge flag are fixed when the
 * object is built, and the DRM flag, global id, record type and extra params can be changed
 * through setters before use.
 */
package com.tencent.qqlive.modules.vb.offlinedownload.export;

import java.util.Map;

/**
 * Parameters of one download request: the vid and format that identify it, plus the flags and
 * extra request params handed on to the download proxy.
 */
public class VBDownloadParam {

    /**
     * A new param starts as NORMAL unless setRecordType picks the other kind.
     */
    public enum RecordType {
        RECORD_TYPE_ENUM_NORMAL,
        RECORD_TYPE_ENUM_PREPARATION
    }

    private String vid;
    private String format;
    private boolean isCharge;
    private boolean isDrm;
    /**
     * Starts as an empty string rather than null, so reading it before setGlobalId gives empty.
     */
    private String globalId = "";
    private RecordType recordType = RecordType.RECORD_TYPE_ENUM_NORMAL;
    /**
     * Stays null until setRequestExtParamMap runs. The setter keeps the caller's map reference, so
     * later changes the caller makes to that map show through here.
     */
    private Map<String, String> requestExtParamMap;

    /**
     * vid, format and charge have no setters, so they are fixed for the object's life; isDrm
     * starts false.
     */
    public VBDownloadParam(String vid, String format, boolean isCharge) {
        this.vid = vid;
        this.format = format;
        this.isCharge = isCharge;
    }

    public String getVid() {
        return vid;
    }

    public String getFormat() {
        return format;
    }

    public boolean isCharge() {
        return isCharge;
    }

    public boolean isDrm() {
        return isDrm;
    }

    public void setDrm(boolean drm) {
        isDrm = drm;
    }

    public String getGlobalId() {
        return globalId;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public RecordType getRecordType() {
        return recordType;
    }

    public void setRecordType(RecordType recordType) {
        this.recordType = recordType;
    }

    public Map<String, String> getRequestExtParamMap() {
        return requestExtParamMap;
    }

    public void setRequestExtParamMap(Map<String, String> requestExtParamMap) {
        this.requestExtParamMap = requestExtParamMap;
    }
}
