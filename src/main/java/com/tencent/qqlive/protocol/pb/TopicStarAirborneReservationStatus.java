/*
 * Binds the integer codes 0, 1 and 2 to three enum constants for Wire encoding. ADAPTER is Wire's
 * enum adapter for this type, and getValue and fromValue convert between a constant and its code
 * in both directions.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TopicStarAirborneReservationStatus implements WireEnum {
    TOPIC_STAR_AIRBORNE_RESERVATION_STATUS_UNKNOWN(0),
    TOPIC_STAR_AIRBORNE_RESERVATION_STATUS_YES(1),
    TOPIC_STAR_AIRBORNE_RESERVATION_STATUS_NO(2);

    public static final ProtoAdapter<TopicStarAirborneReservationStatus> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(TopicStarAirborneReservationStatus.class);
    }

    private TopicStarAirborneReservationStatus(int value) {
        this.value = value;
    }

    /**
     * Any code outside 0 to 2 returns null, so callers must check for it. For example,
     * fromValue(3) gives null.
     */
    public static TopicStarAirborneReservationStatus fromValue(int value) {
        if (value == 0) {
            return TOPIC_STAR_AIRBORNE_RESERVATION_STATUS_UNKNOWN;
        }
        if (value == 1) {
            return TOPIC_STAR_AIRBORNE_RESERVATION_STATUS_YES;
        }
        if (value != 2) {
            return null;
        }
        return TOPIC_STAR_AIRBORNE_RESERVATION_STATUS_NO;
    }

    public int getValue() {
        return this.value;
    }
}
