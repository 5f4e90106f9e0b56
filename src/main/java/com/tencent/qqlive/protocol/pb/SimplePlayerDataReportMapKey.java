/*
 * Wire enum of keys for a simple player's data report map. Each key is tied to a fixed protobuf
 * number from 0 to 3 that getValue returns. fromValue turns a number back into a key and returns
 * null for any number outside that range.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SimplePlayerDataReportMapKey implements WireEnum {
    SIMPLE_PLAYER_DATA_REPORT_MAP_KEY_UNSPECIFIED(0),

    SIMPLE_PLAYER_DATA_REPORT_MAP_KEY_PAGE(1),

    SIMPLE_PLAYER_DATA_REPORT_MAP_KEY_POSTER(2),

    SIMPLE_PLAYER_DATA_REPORT_MAP_KEY_PLAY(3);

    public static final ProtoAdapter<SimplePlayerDataReportMapKey> ADAPTER = ProtoAdapter.newEnumAdapter(SimplePlayerDataReportMapKey.class);

    private final int value;

    private SimplePlayerDataReportMapKey(int value) {
        this.value = value;
    }

    /**
     * For example, fromValue(3) gives the PLAY key, while fromValue(4) or a negative number gives
     * null.
     */
    public static SimplePlayerDataReportMapKey fromValue(int value) {
        switch (value) {
            case 0:
                return SIMPLE_PLAYER_DATA_REPORT_MAP_KEY_UNSPECIFIED;
            case 1:
                return SIMPLE_PLAYER_DATA_REPORT_MAP_KEY_PAGE;
            case 2:
                return SIMPLE_PLAYER_DATA_REPORT_MAP_KEY_POSTER;
            case 3:
                return SIMPLE_PLAYER_DATA_REPORT_MAP_KEY_PLAY;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
