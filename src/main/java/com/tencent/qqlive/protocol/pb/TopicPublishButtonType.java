/*
 * Lists the kinds of topic publish button as protobuf enum constants, each carrying its wire
 * number from 0 to 3, and the Wire adapter reads and writes them by that number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TopicPublishButtonType implements WireEnum {
    TOPIC_PUBLISH_BUTTON_TYPE_UNDEFINE(0),

    TOPIC_PUBLISH_BUTTON_TYPE_YOUTUBE(1),

    TOPIC_PUBLISH_BUTTON_TYPE_FEED(2),

    TOPIC_PUBLISH_BUTTON_TYPE_VIDEO(3);

    public static final ProtoAdapter<TopicPublishButtonType> ADAPTER = ProtoAdapter.newEnumAdapter(TopicPublishButtonType.class);

    private final int value;

    TopicPublishButtonType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Maps a wire number back to its constant; any number outside 0 to 3 returns null, so callers
     * must check the result.
     */
    public static TopicPublishButtonType fromValue(int value) {
        switch (value) {
            case 0: return TOPIC_PUBLISH_BUTTON_TYPE_UNDEFINE;
            case 1: return TOPIC_PUBLISH_BUTTON_TYPE_YOUTUBE;
            case 2: return TOPIC_PUBLISH_BUTTON_TYPE_FEED;
            case 3: return TOPIC_PUBLISH_BUTTON_TYPE_VIDEO;
            default: return null;
        }
    }
}
