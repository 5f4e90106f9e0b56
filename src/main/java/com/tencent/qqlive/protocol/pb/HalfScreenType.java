/*
 * Maps the half-screen type codes 0, 1 and 2 to three enum constants for Wire, whose ADAPTER reads
 * and writes each constant as its numeric getValue() code.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum HalfScreenType implements WireEnum {
    HALF_SCREEN_TYPE_UNKNOWN(0),
    HALF_SCREEN_TYPE_NORMAL(1),
    HALF_SCREEN_TYPE_DOWNLOAD(2);
    
    public static final ProtoAdapter<HalfScreenType> ADAPTER = ProtoAdapter.newEnumAdapter(HalfScreenType.class);
    private final int value;

    private HalfScreenType(int value) {
        this.value = value;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for any code other than 0, 1 or 2, so callers must handle unrecognized values
     * themselves.
     */
    public static HalfScreenType fromValue(int value) {
        if (value == 0) {
            return HALF_SCREEN_TYPE_UNKNOWN;
        }
        if (value == 1) {
            return HALF_SCREEN_TYPE_NORMAL;
        }
        if (value != 2) {
            return null;
        }
        return HALF_SCREEN_TYPE_DOWNLOAD;
    }
}
