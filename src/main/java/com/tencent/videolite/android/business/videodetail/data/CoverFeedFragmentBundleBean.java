/*
 * Serializable value carrying a single data key string, with a public string constant defined
 * alongside it.
 */
package com.tencent.videolite.android.business.videodetail.data;

import java.io.Serializable;

public class CoverFeedFragmentBundleBean implements Serializable {

    public static final String KEY_COVER_FEED_BUNDLE_BEAN = "key_cover_feed_bundle_bean";
    public String dataKey;

    public CoverFeedFragmentBundleBean(String dataKey) {
        this.dataKey = dataKey;
    }
}
