/*
 * Enum of three mode codes 0, 1 and 2 that Wire can encode through ADAPTER. getValue returns a
 * constant's code and fromValue maps a code back to its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TopicTabModType implements WireEnum {
    TOPIC_TAB_MODE_TYPE_UNSPECIFIED(0),
    TOPIC_TAB_MODE_TYPE_NOMAL_PAGE_SERVER(1),
    TOPIC_TAB_MODE_TYPE_NEW_PAGE_SERVER(2);

    public static final ProtoAdapter<TopicTabModType> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(TopicTabModType.class);
    }

    private TopicTabModType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any code other than 0, 1 or 2, such as -1 or 3.
     */
    public static TopicTabModType fromValue(int value) {
        if (value == 0) {
            return TOPIC_TAB_MODE_TYPE_UNSPECIFIED;
        }
        if (value == 1) {
            return TOPIC_TAB_MODE_TYPE_NOMAL_PAGE_SERVER;
        }
        if (value != 2) {
            return null;
        }
        return TOPIC_TAB_MODE_TYPE_NEW_PAGE_SERVER;
    }

    public int getValue() {
        return this.value;
    }
}
