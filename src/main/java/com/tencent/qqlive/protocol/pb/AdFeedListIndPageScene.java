/*
 * Maps three page-scene constants to the wire integers 0, 1 and 2, and ADAPTER encodes and decodes
 * them as protobuf enum values.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdFeedListIndPageScene implements WireEnum {
    AD_FEED_LIST_IND_PAGE_SCENE_UNSPECIFIED(0),

    AD_FEED_LIST_IND_PAGE_SCENE_SHARE_DATA_IMMERSIVE(1),

    AD_FEED_LIST_IND_PAGE_SCENE_DATA_FEED(2);

    public static final ProtoAdapter<AdFeedListIndPageScene> ADAPTER = ProtoAdapter.newEnumAdapter(AdFeedListIndPageScene.class);

    private final int value;

    AdFeedListIndPageScene(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static AdFeedListIndPageScene fromValue(int value) {
        switch (value) {
            case 0: return AD_FEED_LIST_IND_PAGE_SCENE_UNSPECIFIED;
            case 1: return AD_FEED_LIST_IND_PAGE_SCENE_SHARE_DATA_IMMERSIVE;
            case 2: return AD_FEED_LIST_IND_PAGE_SCENE_DATA_FEED;
            // Any other number gives null, so callers must handle a value they do not recognize.
            default: return null;
        }
    }
}
