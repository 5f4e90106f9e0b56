/*
 * Mutable model of one offline video row, keyed by vid and groupId, that carries download state,
 * sizes, playback bookmarks and display data. fromDownloadOption seeds a record from a download
 * request. hasChanged compares a subset of fields against a stored copy. putExtra and getExtra
 * attach typed side objects keyed by class.
 */
package com.tencent.videolite.android.offlinevideo.api.data.model;

import com.tencent.videolite.android.offlinevideo.api.download.DownloadOptionBuilder.DownloadOption;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Description: 离线数据记录
 */
public class OfflineRecord {

    public String vid = "";
    public String groupId = "";
    public String videoName = "";
    public String definition = "";
    public String posterUrl = "";

    /**
     * Starts as UNKNOWN, and hasChanged compares it, so a change of state alone marks the record
     * as changed.
     */
    public OfflineDownloadState downloadState = OfflineDownloadState.UNKNOWN;
    public int errorCode;

    public boolean isCharge;

    public String copyright = "";

    // 总文件大小
    public long totalFileSize;
    // 当前已经下载的大小
    public long currentDownloadSize;
    public long speed;

    // 下载排序
    public int index;
    // 离线时效
    public long offlineLimitTime;
    // 最后刷新时间
    public long lastUpdateTime;
    // 播放记录-秒数
    public long playDuration;
    // 播放记录-秒数
    public long lastPlayPosition;
    // 离线不需要播放记录
    public boolean noWatchRecord;
    // 业务类型
    public int uiType;

    // 跳过片头
    public long skipStart;
    // 跳过片尾
    public long skipEnd;

    // 剧集场景
    public String scenes = "";

    // 专辑名
    public String albumName = "";

    public String globalId = "";
    public long createTime;

    /**
     * Side objects keyed by their exact Class and kept in insertion order; hasChanged and toString
     * ignore them.
     */
    private final Map<Class<?>, Object> extras;

    /**
     * vid and groupId take the arguments as given, null included, and replace the empty-string
     * defaults.
     */
    public OfflineRecord(String vid, String groupId, int index) {
        this.vid = vid;
        this.groupId = groupId;
        this.index = index;
        extras = new LinkedHashMap<>();
    }

    public OfflineRecord() {
        this("", "", 0);
    }

    /**
     * Compares fields in a fixed order and returns true at the first difference. vid, groupId,
     * sizes, speed, play positions, scenes, globalId and createTime are not compared, so an update
     * that only touches progress reports no change. oldRecord and this record's string fields must
     * be non-null, because equals is called on them.
     */
    public boolean hasChanged(OfflineRecord oldRecord) {
        if (!videoName.equals(oldRecord.videoName)) {
            return true;
        } else if (!definition.equals(oldRecord.definition)) {
            return true;
        } else if (!posterUrl.equals(oldRecord.posterUrl)) {
            return true;
        } else if (isCharge != oldRecord.isCharge) {
            return true;
        } else if (downloadState != oldRecord.downloadState) {
            return true;
        } else if (errorCode != oldRecord.errorCode) {
            return true;
        } else if (!copyright.equals(oldRecord.copyright)) {
            return true;
        } else if (this.index != oldRecord.index) {
            return true;
        } else if (!albumName.equals(oldRecord.albumName)) {
            return true;
        } else if (this.offlineLimitTime != oldRecord.offlineLimitTime) {
            return true;
        } else if (this.lastUpdateTime != oldRecord.lastUpdateTime) {
            return true;
        } else if (this.noWatchRecord != oldRecord.noWatchRecord) {
            return true;
        } else if (this.uiType != oldRecord.uiType) {
            return true;
        } else if (this.skipStart != oldRecord.skipStart) {
            return true;
        } else if (this.skipEnd != oldRecord.skipEnd) {
            return true;
        }
        return false;
    }

    /**
     * Copies the request's identity, display, timing and size fields plus the given state and
     * error code. scenes and albumName keep their empty defaults, and null strings in the option
     * are copied as null.
     */
    public static OfflineRecord fromDownloadOption(DownloadOption option, OfflineDownloadState state, int errorCode) {
        OfflineRecord record = new OfflineRecord();
        record.vid = option.vid;
        record.groupId = option.groupId;
        record.videoName = option.videoName;
        record.definition = option.definition;
        record.posterUrl = option.posterUrl;
        record.isCharge = option.isCharge;
        record.downloadState = state;
        record.errorCode = errorCode;
        record.copyright = option.copyright;
        record.index = option.index;
        record.offlineLimitTime = option.offlineLimitTime;
        record.noWatchRecord = option.noWatchRecord;
        record.uiType = option.uiType;
        record.skipStart = option.skipStart;
        record.skipEnd = option.skipEnd;
        record.totalFileSize = option.totalFileSize;
        return record;
    }

    @Override
    public String toString() {
        return "OfflineRecord{" +
                "vid='" + vid + '\'' +
                ", groupId='" + groupId + '\'' +
                ", videoName='" + videoName + '\'' +
                ", definition='" + definition + '\'' +
                ", downloadState=" + downloadState +
                ", errorCode=" + errorCode +
                ", copyright='" + copyright + '\'' +
                ", uiType=" + uiType +
                ", scenes='" + scenes + '\'' +
                ", currentDownloadSize=" + currentDownloadSize +
                ", totalFileSize=" + totalFileSize +

                '}';
    }

    /**
     * A null type is logged through TraceLog and ignored, and a null tag removes that type's entry
     * instead of storing null. The bound lets a value be filed under a supertype, e.g.
     * putExtra(Object.class, "x").
     */
    public <T> void putExtra(Class<? super T> type, T tag) {
        if (type == null) {
            TraceLog.illegalTrace("offline_database", "tag", "type=null, tag=" + tag);
            return;
        }
        if (tag == null) {
            extras.remove(type);
        } else {
            // cast checks the value against the key class at runtime.
            extras.put(type, type.cast(tag));
        }
    }

    /**
     * Looks up the exact key only: after the example above, getExtra(Object.class) returns "x" but
     * getExtra(String.class) returns null.
     */
    public <T> T getExtra(Class<? extends T> type) {
        return type.cast(extras.get(type));
    }

}
