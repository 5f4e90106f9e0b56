/*
 * Wire enum of topic detail header styles, each tied to the protobuf number it is encoded as.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TopicDetailHeaderStyle implements WireEnum {
    TOPIC_DETAIL_HEADER_STYLE_UNDEFINE(0),

    TOPIC_DETAIL_HEADER_STYLE_NORMAL(1),

    TOPIC_DETAIL_HEADER_STYLE_ACTIVITY(2),

    TOPIC_DETAIL_HEADER_STYLE_STAR(3),

    TOPIC_DETAIL_HEADER_STYLE_RANK(4);

    public static final ProtoAdapter<TopicDetailHeaderStyle> ADAPTER = ProtoAdapter.newEnumAdapter(TopicDetailHeaderStyle.class);

    /**
     * The number written on the wire, returned by getValue; the adapter encodes with it and not
     * with ordinal().
     */
    private final int value;

    TopicDetailHeaderStyle(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number back to its constant; any number outside 0 to 4 yields null, e.g.
     * fromValue(5) returns null.
     */
    public static TopicDetailHeaderStyle fromValue(int value) {
        switch (value) {
            case 0:
                return TOPIC_DETAIL_HEADER_STYLE_UNDEFINE;
            case 1:
                return TOPIC_DETAIL_HEADER_STYLE_NORMAL;
            case 2:
                return TOPIC_DETAIL_HEADER_STYLE_ACTIVITY;
            case 3:
                return TOPIC_DETAIL_HEADER_STYLE_STAR;
            case 4:
                return TOPIC_DETAIL_HEADER_STYLE_RANK;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
