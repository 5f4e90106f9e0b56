/*
 * Serializable argument identifying an offline video by vid or group id, together with a UI type.
 */
package com.tencent.videolite.android.datamodel.model;

import android.text.TextUtils;

import java.io.Serializable;

public class OfflineVideoBundleBean implements Serializable {
    public static final String BUNDLE_KEY = "VideoDetailBundleBean";
    public String vid = "";
    public String groupId = "";
    public int uiType = 0;

    /**
     * True when at least one of vid and groupId is non-empty; when both are null or empty it
     * returns false.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(vid) || !TextUtils.isEmpty(groupId);
    }

    public
    @Override
    String toString() {
        return "[OfflineVideoBundleBean : vid=" + vid + ", groupId=" + groupId + "]";
    }
}
