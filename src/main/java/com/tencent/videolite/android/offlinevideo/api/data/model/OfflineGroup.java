package com.tencent.videolite.android.offlinevideo.api.data.model;

import com.tencent.videolite.android.basicapi.helper.StringUtils;

import java.util.List;

/**
 * Description: 离线数据组
 */
public class OfflineGroup {
    public String name = "";
    public List<OfflineRecord> records;
    public String vid = "";
    public String definition = "";

    public OfflineGroup() { }

    /**
     * Null arguments become empty strings, so these fields are non-null once constructed.
     */
    public OfflineGroup(String name, String vid, String definition) {
        this.name = name != null ? name : "";
        this.vid = vid != null ? vid : "";
        this.definition = definition != null ? definition : "";
    }

    /**
     * 是否和其他组对比不一样了
     */
    public boolean isChanged(String vid, String definition) {
        // True when either vid or definition differs from the given values.
        return !StringUtils.isEqual(this.vid, vid) || !StringUtils.isEqual(this.definition, definition);
    }
}
