/*
 * Enumerates the content kinds a message summary can report, each with its wire number.
 * MsgAbstract stores one of them in its abstract_type field.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MsgAbstractType implements WireEnum {
    MSG_ABSTRACT_TYPE_UNSPECIFIED(0),
    MSG_ABSTRACT_TYPE_TEXT(1),
    MSG_ABSTRACT_TYPE_IMAGE(2),
    MSG_ABSTRACT_TYPE_VOICE(3),
    MSG_ABSTRACT_TYPE_VIDEO(4),
    MSG_ABSTRACT_TYPE_RICH_TEXT(5);
    
    public static final ProtoAdapter<MsgAbstractType> ADAPTER = ProtoAdapter.newEnumAdapter(MsgAbstractType.class);
    private final int value;

    private MsgAbstractType(int value) {
        this.value = value;
    }

    /**
     * Numbers 0 to 5 map to the constants in order, so 4 gives MSG_ABSTRACT_TYPE_VIDEO. Any other
     * number returns null.
     */
    public static MsgAbstractType fromValue(int value) {
        if (value == 0) {
            return MSG_ABSTRACT_TYPE_UNSPECIFIED;
        }
        if (value == 1) {
            return MSG_ABSTRACT_TYPE_TEXT;
        }
        if (value == 2) {
            return MSG_ABSTRACT_TYPE_IMAGE;
        }
        if (value == 3) {
            return MSG_ABSTRACT_TYPE_VOICE;
        }
        if (value == 4) {
            return MSG_ABSTRACT_TYPE_VIDEO;
        }
        if (value != 5) {
            return null;
        }
        return MSG_ABSTRACT_TYPE_RICH_TEXT;
    }

    /**
     * Returns the same number fromValue accepts, so the two calls are inverses for every declared
     * constant.
     */
    public int getValue() {
        return this.value;
    }
}
