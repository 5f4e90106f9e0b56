/*
 * Defines a protobuf enum whose only constant, COMPETE_SCHEDULE_STATUS_UNSPECIFIED, is numbered 0
 * on the wire; ADAPTER converts between that constant and the integer.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CompetitionStatus implements WireEnum {
    COMPETE_SCHEDULE_STATUS_UNSPECIFIED(0);

    public static final ProtoAdapter<CompetitionStatus> ADAPTER = ProtoAdapter.newEnumAdapter(CompetitionStatus.class);
    private final int value;

    CompetitionStatus(int value) {
        this.value = value;
    }

    /**
     * Any integer other than 0 returns null instead of throwing, so callers must check the result.
     */
    public static CompetitionStatus fromValue(int value) {
        switch (value) {
            case 0:
                return COMPETE_SCHEDULE_STATUS_UNSPECIFIED;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
