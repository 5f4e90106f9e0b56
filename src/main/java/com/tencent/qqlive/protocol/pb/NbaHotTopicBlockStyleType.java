/*
 * Gives the three hot topic block styles as a Wire protobuf enum numbered 0 to 2, with fromValue
 * and getValue converting between number and constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum NbaHotTopicBlockStyleType implements WireEnum {
    NBA_HOT_TOPIC_BLOCK_STYLE_TYPE_UNSPECIFIED(0),
    NBA_HOT_TOPIC_BLOCK_STYLE_TYPE_DETAIL(1),
    NBA_HOT_TOPIC_BLOCK_STYLE_TYPE_LITE(2);
    
    public static final ProtoAdapter<NbaHotTopicBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(NbaHotTopicBlockStyleType.class);
    private final int value;

    private NbaHotTopicBlockStyleType(int value) {
        this.value = value;
    }

    public static NbaHotTopicBlockStyleType fromValue(int value) {
        if (value == 0) {
            return NBA_HOT_TOPIC_BLOCK_STYLE_TYPE_UNSPECIFIED;
        }
        if (value == 1) {
            return NBA_HOT_TOPIC_BLOCK_STYLE_TYPE_DETAIL;
        }
        // The checks run in order 0, 1, then 2, so a number such as 3 or -1 gets null instead of a
        // constant.
        if (value != 2) {
            return null;
        }
        return NBA_HOT_TOPIC_BLOCK_STYLE_TYPE_LITE;
    }

    public int getValue() {
        return this.value;
    }
}
