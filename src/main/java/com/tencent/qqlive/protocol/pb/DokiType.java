/*
 * Maps the wire number 0 to STAR_DOKI and back. fromValue returns null for every other number, so
 * callers must handle values they do not recognise.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DokiType implements WireEnum {
    STAR_DOKI(0);

    public static final ProtoAdapter<DokiType> ADAPTER = ProtoAdapter.newEnumAdapter(DokiType.class);
    private final int value;

    DokiType(int value) {
        this.value = value;
    }

    public static DokiType fromValue(int value) {
        switch (value) {
            case 0:
                return STAR_DOKI;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
