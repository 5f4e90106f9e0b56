/*
 * Maps between the wire enum number and TrackType, with 0 as the only defined value.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TrackType implements WireEnum {
    TRACK_TYPE_NORMAL(0);

    public static final ProtoAdapter<TrackType> ADAPTER = ProtoAdapter.newEnumAdapter(TrackType.class);
    private final int value;

    TrackType(int value) {
        this.value = value;
    }

    public static TrackType fromValue(int value) {
        switch (value) {
            case 0:
                return TRACK_TYPE_NORMAL;
            default:
                // An unknown number gives null rather than an exception, so callers must test the
                // result.
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
