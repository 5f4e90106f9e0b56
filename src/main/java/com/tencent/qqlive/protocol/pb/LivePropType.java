/*
 * Maps prop kinds to fixed integers; ADAPTER reads and writes them as protobuf enum numbers
 * through getValue and fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LivePropType implements WireEnum {
    LIVE_PROP_TYPE_UNSPECIFIED(0),

    LIVE_PROP_TYPE_NBA_ENTER(1),

    LIVE_PROP_TYPR_STAR_ENTER(2),

    LIVE_PROP_TYPR_OPERATE(3),

    LIVE_PROP_TYPR_BUSINESS(4);

    public static final ProtoAdapter<LivePropType> ADAPTER = ProtoAdapter.newEnumAdapter(LivePropType.class);

    private final int value;

    LivePropType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns the constant for 0 to 4, and null for any other number, such as 7.
     */
    public static LivePropType fromValue(int value) {
        switch (value) {
            case 0: return LIVE_PROP_TYPE_UNSPECIFIED;
            case 1: return LIVE_PROP_TYPE_NBA_ENTER;
            case 2: return LIVE_PROP_TYPR_STAR_ENTER;
            case 3: return LIVE_PROP_TYPR_OPERATE;
            case 4: return LIVE_PROP_TYPR_BUSINESS;
            default: return null;
        }
    }
}
