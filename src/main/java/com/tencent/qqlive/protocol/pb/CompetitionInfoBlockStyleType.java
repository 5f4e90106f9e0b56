/*
 * Wire enum that ties four competition-info block styles to protobuf numbers 0 to 3, plus an
 * adapter to encode and decode them.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CompetitionInfoBlockStyleType implements WireEnum {
    COMPETITION_INFO_BLOCK_STYLE_TYPE_UNSPECIFIED(0),

    COMPETITION_INFO_BLOCK_STYLE_TYPE_WHY_ME(1),

    COMPETITION_INFO_BLOCK_STYLE_TYPE_SPORT(2),

    COMPETITION_INFO_BLOCK_STYLE_TYPE_SPORT_SCHEDULE(3);

    /**
     * On decode, a number with no constant raises EnumConstantNotFoundException, which message
     * decoders catch to keep the raw number.
     */
    public static final ProtoAdapter<CompetitionInfoBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(CompetitionInfoBlockStyleType.class);

    private final int value;

    private CompetitionInfoBlockStyleType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static CompetitionInfoBlockStyleType fromValue(int value) {
        switch (value) {
            case 0: return COMPETITION_INFO_BLOCK_STYLE_TYPE_UNSPECIFIED;
            case 1: return COMPETITION_INFO_BLOCK_STYLE_TYPE_WHY_ME;
            case 2: return COMPETITION_INFO_BLOCK_STYLE_TYPE_SPORT;
            case 3: return COMPETITION_INFO_BLOCK_STYLE_TYPE_SPORT_SCHEDULE;
            // Numbers outside 0 to 3 return null instead of throwing.
            default: return null;
        }
    }
}
