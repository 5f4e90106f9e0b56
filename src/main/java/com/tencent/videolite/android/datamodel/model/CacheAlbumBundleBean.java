package com.tencent.videolite.android.datamodel.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The route parameters of the offline album page: the album's group id and the name shown as its
 * title.
 */
public class CacheAlbumBundleBean implements Serializable {
    public String groupId = "";
    public String albumName = "";

    /**
     * Valid when the group id is non-empty; the album name is only shown.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(groupId);
    }
}
