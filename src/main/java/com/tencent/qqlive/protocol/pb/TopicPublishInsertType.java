/*
 * Lists the ways a published topic item can be inserted as protobuf enum constants numbered 0 to
 * 3, and the Wire adapter reads and writes them by that number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TopicPublishInsertType implements WireEnum {
    TOPIC_PUBLISH_INSERT_TYPE_UNKNOWN(0),

    TOPIC_PUBLISH_INSERT_TYPE_CONTENT(1),

    TOPIC_PUBLISH_INSERT_TYPE_RECOMMEND(2),

    TOPIC_PUBLISH_INSERT_TYPE_FORCE(3);

    public static final ProtoAdapter<TopicPublishInsertType> ADAPTER = ProtoAdapter.newEnumAdapter(TopicPublishInsertType.class);

    private final int value;

    TopicPublishInsertType(int value) {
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
    public static TopicPublishInsertType fromValue(int value) {
        switch (value) {
            case 0: return TOPIC_PUBLISH_INSERT_TYPE_UNKNOWN;
            case 1: return TOPIC_PUBLISH_INSERT_TYPE_CONTENT;
            case 2: return TOPIC_PUBLISH_INSERT_TYPE_RECOMMEND;
            case 3: return TOPIC_PUBLISH_INSERT_TYPE_FORCE;
            default: return null;
        }
    }
}
