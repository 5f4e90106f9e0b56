/*
 * Lists the entrance kinds carried in IPDokiEntranceResponse's type field, each tied to its
 * protobuf wire number; ADAPTER maps numbers to constants when decoding and uses getValue when
 * encoding.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum IPDokiEntranceType implements WireEnum {
    IPDOKIENTRANCETYPE_NONE(0),

    IPDOKIENTRANCETYPE_NORMAL(1),

    IPDOKIENTRANCETYPE_LIVE(2),

    IPDOKIENTRANCETYPE_STAR(3);

    public static final ProtoAdapter<IPDokiEntranceType> ADAPTER = ProtoAdapter.newEnumAdapter(IPDokiEntranceType.class);

    private final int value;

    private IPDokiEntranceType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static IPDokiEntranceType fromValue(int value) {
        // Numbers outside 0 to 3 give null, which the enum adapter reports as an unknown constant
        // rather than returning it.
        switch (value) {
            case 0: return IPDOKIENTRANCETYPE_NONE;
            case 1: return IPDOKIENTRANCETYPE_NORMAL;
            case 2: return IPDOKIENTRANCETYPE_LIVE;
            case 3: return IPDOKIENTRANCETYPE_STAR;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
