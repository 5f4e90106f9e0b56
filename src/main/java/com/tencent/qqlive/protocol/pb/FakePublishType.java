/*
 * Lists the four publish types with wire numbers 0 to 3. ADAPTER, from
 * ProtoAdapter.newEnumAdapter, is the codec FakePublishEntity uses for its tag-1 field, and
 * getValue() gives each constant's number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FakePublishType implements WireEnum {
    PUBLISH_TYPE_UNSPECIFIED(0),

    /**
     * 假正文
     */
    PUBLISH_TYPE_PRIMARY_FEED(1),

    /**
     * 假聊天室
     */
    PUBLISH_TYPE_CHATROOM(2),

    /**
     * 假答题
     */
    PUBLISH_TYPE_QUESTION(3);

    public static final ProtoAdapter<FakePublishType> ADAPTER = ProtoAdapter.newEnumAdapter(FakePublishType.class);

    private final int value;

    private FakePublishType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static FakePublishType fromValue(int value) {
        // Numbers outside 0 to 3 return null; for example, fromValue(4) is null.
        switch (value) {
            case 0: return PUBLISH_TYPE_UNSPECIFIED;
            case 1: return PUBLISH_TYPE_PRIMARY_FEED;
            case 2: return PUBLISH_TYPE_CHATROOM;
            case 3: return PUBLISH_TYPE_QUESTION;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
