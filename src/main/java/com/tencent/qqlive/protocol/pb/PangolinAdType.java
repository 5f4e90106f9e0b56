/*
 * Protobuf enum with one constant, PANGOLIN_FEED_SELF_RENDER_AD_TYPE, numbered 0, and the adapter
 * used by messages that carry it, such as PangolinRewardAdInfo.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PangolinAdType implements WireEnum {
    PANGOLIN_FEED_SELF_RENDER_AD_TYPE(0);

    public static final ProtoAdapter<PangolinAdType> ADAPTER = ProtoAdapter.newEnumAdapter(PangolinAdType.class);
    private final int value;

    PangolinAdType(int value) {
        this.value = value;
    }

    /**
     * Returns null for every number except 0, so callers must handle unrecognised values.
     */
    public static PangolinAdType fromValue(int value) {
        switch (value) {
            case 0:
                return PANGOLIN_FEED_SELF_RENDER_AD_TYPE;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
