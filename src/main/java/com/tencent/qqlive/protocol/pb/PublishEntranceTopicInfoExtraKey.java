/*
 * Maps the numeric keys of the extra data on a publish-entrance topic to enum constants and back,
 * so protobuf messages can hold them as plain ints.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PublishEntranceTopicInfoExtraKey implements WireEnum {
    PUBLISH_ENTRANCE_TOPIC_INFO_EXTRA_KEY_UNSPECIFIED(0),

    PUBLISH_ENTRANCE_TOPIC_INFO_EXTRA_KEY_MANAGE_OPERATION(1),

    PUBLISH_ENTRANCE_TOPIC_INFO_EXTRA_KEY_JUMP_PUBLISH_OPERATION(2);

    /**
     * Wire adapter built over this enum; it writes each constant as the number returned by
     * getValue.
     */
    public static final ProtoAdapter<PublishEntranceTopicInfoExtraKey> ADAPTER = ProtoAdapter.newEnumAdapter(PublishEntranceTopicInfoExtraKey.class);

    private final int value;

    PublishEntranceTopicInfoExtraKey(int value) {
        this.value = value;
    }

    /**
     * Any number outside 0 to 2, such as 3 or -1, falls to default and yields null, so callers
     * must check the result.
     */
    public static PublishEntranceTopicInfoExtraKey fromValue(int value) {
        switch (value) {
            case 0: return PUBLISH_ENTRANCE_TOPIC_INFO_EXTRA_KEY_UNSPECIFIED;
            case 1: return PUBLISH_ENTRANCE_TOPIC_INFO_EXTRA_KEY_MANAGE_OPERATION;
            case 2: return PUBLISH_ENTRANCE_TOPIC_INFO_EXTRA_KEY_JUMP_PUBLISH_OPERATION;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
