/*
 * Holds one watch-history entry as public mutable fields whose defaults are empty strings and
 * zeros (iHD starts at -1). Instances come only from the two create factories, because the
 * constructor is private. getKeyId derives the storage key from the id fields by priority, and
 * isValid checks that at least one id is present. equals and hashCode compare all thirteen fields.
 */
package com.tencent.qqlive.modules.vb.watchhistory.export;

import android.text.TextUtils;

import java.util.Objects;

/**
 * VideoDB - VideoDB2.0观看记录类
 */
public class VBWatchRecord {

    /**
     * Values for recordType; nothing here checks that recordType holds one of them.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_HOTSPOT = 1; //热点流视频
    public static final int TYPE_AD = 2; //广告视频

    public String recordId = ""; // 观看记录标识id, 拉取到云端时的标识

    public String lid = "";

    public String cid = "";

    public String vid = "";

    public int videoTime = 0; // 视频播放进度，单位秒

    public long viewDate = 0; // 观看时间

    public String pid = "";

    public String plid = "";

    public String fromContext = ""; // 来源信息

    public int recordType = 0; // 观看类型

    public int iHD = -1; // 对应VMediaSSDef#ESSEchoFunc_VideoCode 中的 aHD

    public int playFrom = 0; // 播放来源，业务自定义播放来源

    public int totalWatchTime = 0; // 总观看时长，单位秒

    private VBWatchRecord() {
    }

    public static VBWatchRecord create() {
        return new VBWatchRecord();
    }

    /**
     * Assigns the arguments as given, so null strings replace the empty-string defaults. genKeyId
     * tolerates null ids, and the aHD argument is stored in iHD.
     */
    public static VBWatchRecord create(String recordId, String lid, String cid, String vid, int videoTime,
                                       long viewDate, String pid, String plid, String fromContext, int recordType, int aHD, int playFrom, int totalWatchTime) {
        VBWatchRecord watchRecord = new VBWatchRecord();
        watchRecord.recordId = recordId;
        watchRecord.lid = lid;
        watchRecord.cid = cid;
        watchRecord.vid = vid;
        watchRecord.videoTime = videoTime;
        watchRecord.viewDate = viewDate;
        watchRecord.pid = pid;
        watchRecord.plid = plid;
        watchRecord.fromContext = fromContext;
        watchRecord.recordType = recordType;
        watchRecord.iHD = aHD;
        watchRecord.playFrom = playFrom;
        watchRecord.totalWatchTime = totalWatchTime;
        return watchRecord;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        VBWatchRecord other = (VBWatchRecord) object;
        // recordId takes part in equality, so two records for the same video with different cloud
        // record ids are not equal, even though they produce the same getKeyId.
        return videoTime == other.videoTime &&
                viewDate == other.viewDate &&
                recordType == other.recordType &&
                iHD == other.iHD &&
                playFrom == other.playFrom &&
                totalWatchTime == other.totalWatchTime &&
                Objects.equals(recordId, other.recordId) &&
                Objects.equals(lid, other.lid) &&
                Objects.equals(cid, other.cid) &&
                Objects.equals(vid, other.vid) &&
                Objects.equals(pid, other.pid) &&
                Objects.equals(plid, other.plid) &&
                Objects.equals(fromContext, other.fromContext);
    }

    public String getKeyId() {
        return genKeyId(lid, cid, vid, pid);
    }

    /**
     * 一条观看记录在数据库的存储唯一Id, 优先取pid, 再 cid > lid > vid
     *
     * @param lid  lid
     * @param cid  cid
     * @param vid  vid
     * @param pid  pid
     * @return lid 、cid、vid、pid四个唯一标识中较高优先级的作为统一主键
     */
    public static String genKeyId(String lid, String cid, String vid, String pid) {
        // pid wins even when other ids are set. It is prefixed with "p=", so a pid key cannot
        // collide with a bare cid, lid or vid of the same text.
        if (!TextUtils.isEmpty(pid)) {
            return "p=" + pid;
        }
        if (lid == null) {
            lid = "";
        }
        if (cid == null) {
            cid = "";
        }
        if (vid == null) {
            vid = "";
        }
        // Example: pid empty, cid "", lid "L1" and vid "V1" give "L1". If all four ids are empty
        // or null, the key is the empty string.
        return cid.length() > 0 ? cid : lid.length() > 0 ? lid : vid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(recordId, lid, cid, vid, videoTime, viewDate, pid, plid, fromContext, recordType,
                iHD, playFrom, totalWatchTime);
    }

    /**
     * True exactly when getKeyId returns a non-empty key, since both look at the same four ids.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(cid) || !TextUtils.isEmpty(vid) || !TextUtils.isEmpty(pid) || !TextUtils.isEmpty(lid);
    }
}
