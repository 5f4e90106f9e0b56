/*
 * Describes one video download request. Vid, format and charge flag are fixed at construction,
 * while global id, DRM flag, record type and the request extra parameters can change later. The
 * control extra info map is created once and only handed out for the caller to fill.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

import java.util.HashMap;
import java.util.Map;

/**
 * What to download: vid, format, charge and DRM flags, global id, record type and the extra
 * request parameters.
 */
public class TVKDownloadParam {
    public enum RecordType {
        RECORD_TYPE_ENUM_NORMAL,
        RECORD_TYPE_ENUM_PREPARATION
    }

    private final String vid;
    private final String format;
    private final boolean charge;
    private String globalId;
    private boolean drm;
    /**
     * Defaults to normal, so getRecordType gives 0 unless setRecordType picks
     * RECORD_TYPE_ENUM_PREPARATION, which gives 1.
     */
    private RecordType recordType = RecordType.RECORD_TYPE_ENUM_NORMAL;
    private Map<String, String> requestExtParamMap = new HashMap<>();
    /**
     * Final and never replaced; callers add entries through GetControlExtInfoMap.
     */
    private final Map<String, String> controlExtInfoMap = new HashMap<>();

    public TVKDownloadParam(String vid, String format, boolean charge) {
        this.vid = vid;
        this.format = format;
        this.charge = charge;
    }

    public String getVid() {
        return vid;
    }

    public String getFormat() {
        return format;
    }

    public boolean isCharge() {
        return charge;
    }

    public String getGlobalId() {
        return globalId;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public boolean isDrm() {
        return drm;
    }

    public void setDrm(boolean drm) {
        this.drm = drm;
    }

    /** The record type as stored in a record: the enum's ordinal. */
    public int getRecordType() {
        // Reordering the RecordType constants would change the stored numbers for every record.
        return recordType.ordinal();
    }

    public void setRecordType(RecordType recordType) {
        this.recordType = recordType;
    }

    public Map<String, String> getRequestExtParamMap() {
        return requestExtParamMap;
    }

    public void setRequestExtParamMap(Map<String, String> requestExtParamMap) {
        // A null argument is replaced by a new empty map, so getRequestExtParamMap never returns
        // null.
        this.requestExtParamMap = requestExtParamMap == null ? new HashMap<String, String>() : requestExtParamMap;
    }

    public Map<String, String> GetControlExtInfoMap() {
        return controlExtInfoMap;
    }
}
