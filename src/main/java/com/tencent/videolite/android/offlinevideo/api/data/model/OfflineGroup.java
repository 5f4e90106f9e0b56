/*
 * Holds one group of offline records: its id, album name, cover URL and the record list.
 */
package com.tencent.videolite.android.offlinevideo.api.data.model;

import com.tencent.videolite.android.basicapi.helper.StringUtils;

import java.util.List;

/**
 * Description: 离线数据组
 */
public class OfflineGroup {
    public String groupId = "";
    /**
     * Both constructors leave this null, so callers must fill it.
     */
    public List<OfflineRecord> records;
    public String albumName = "";
    public String coverUrl = "";

    public OfflineGroup() { }

    public OfflineGroup(String groupId, String albumName, String coverUrl) {
        // Null arguments become empty strings, which keeps the fields non-null for isChanged's
        // comparisons.
        this.groupId = groupId != null ? groupId : "";
        this.albumName = albumName != null ? albumName : "";
        this.coverUrl = coverUrl != null ? coverUrl : "";
    }

    /**
     * 是否和其他组对比不一样了
     */
    public boolean isChanged(String albumName, String coverUrl) {
        // True when either the album name or the cover differs from the given values.
        return !StringUtils.isEqual(this.albumName, albumName) || !StringUtils.isEqual(this.coverUrl, coverUrl);
    }
}
