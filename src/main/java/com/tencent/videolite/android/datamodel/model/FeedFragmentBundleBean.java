/*
 * Serializable fragment argument carrying a tab index and its channel data, stored under
 * KEY_HOME_FEED_BUNDLE_BEAN; serializing it also serializes channelItem.
 */
package com.tencent.videolite.android.datamodel.model;

import java.io.Serializable;

public class FeedFragmentBundleBean implements Serializable {
    public static final String KEY_HOME_FEED_BUNDLE_BEAN = "key_home_feed_bundle_bean";
    public int channelIndex;//第几个tab页
    public ChannelItemWrapper channelItem;//feed流列表数据

    public FeedFragmentBundleBean(int index, ChannelItemWrapper channel) {
        channelIndex = index;
        channelItem = channel;
    }
}
