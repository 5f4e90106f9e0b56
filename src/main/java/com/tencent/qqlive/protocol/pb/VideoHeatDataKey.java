/*
 * Maps the wire integers 0 to 4 to named heat-data kinds. ADAPTER encodes each constant as its
 * number, and fromValue does the reverse lookup.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoHeatDataKey implements WireEnum {
    VIDEO_HEAT_DATA_KEY_UNSPECIFIED(0),
    VIDEO_HEAT_DATA_KEY_POSTERIOR(1),
    VIDEO_HEAT_DATA_KEY_BARRAGE(2),
    VIDEO_HEAT_DATA_KEY_MODEL(3),
    VIDEO_HEAT_DATA_KEY_ENSEMBLE(4);

    public static final ProtoAdapter<VideoHeatDataKey> ADAPTER = ProtoAdapter.newEnumAdapter(VideoHeatDataKey.class);

    private final int value;

    VideoHeatDataKey(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Any number outside 0 to 4 yields null rather than an exception, so callers must handle the
     * null.
     */
    public static VideoHeatDataKey fromValue(int value) {
        switch (value) {
            case 0: return VIDEO_HEAT_DATA_KEY_UNSPECIFIED;
            case 1: return VIDEO_HEAT_DATA_KEY_POSTERIOR;
            case 2: return VIDEO_HEAT_DATA_KEY_BARRAGE;
            case 3: return VIDEO_HEAT_DATA_KEY_MODEL;
            case 4: return VIDEO_HEAT_DATA_KEY_ENSEMBLE;
            default: return null;
        }
    }
}
