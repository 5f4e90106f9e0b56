package com.tencent.videolite.android.datamodel.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * What the offline-video chooser opens with: the video, its group (a query string of ids) and the
 * scene it was opened from.
 */
public class ChooseOfflineVideoBundleBean implements Serializable {
    public String vid = "";
    public String groupId = "";
    public String scenes = "";

    /**
     * Valid when either vid or groupId is non-empty.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(vid) || !TextUtils.isEmpty(groupId);
    }
}
