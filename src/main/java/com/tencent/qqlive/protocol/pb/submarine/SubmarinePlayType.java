/*
 * Maps the play-type codes 0, 1 and 2 to enum constants that Wire can encode and decode through
 * ADAPTER, which writes each constant as its getValue() number.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubmarinePlayType implements WireEnum {
    PLAY_TYPE_UNSPECIFIED(0),
    PLAY_TYPE_AD(1),
    PLAY_TYPE_VIDEO(2);
    
    public static final ProtoAdapter<SubmarinePlayType> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarinePlayType.class);
    private final int value;

    private SubmarinePlayType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any code other than 0, 1 or 2, so callers must handle unknown values.
     */
    public static SubmarinePlayType fromValue(int value) {
        if (value == 0) {
            return PLAY_TYPE_UNSPECIFIED;
        }
        if (value == 1) {
            return PLAY_TYPE_AD;
        }
        if (value != 2) {
            return null;
        }
        return PLAY_TYPE_VIDEO;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
