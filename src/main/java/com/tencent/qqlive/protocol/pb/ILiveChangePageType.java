/*
 * Maps four page-change kinds to their protobuf integer values 0 to 3; ADAPTER reads and writes
 * them by these numbers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ILiveChangePageType implements WireEnum {
    LIVE_CHANGE_PAGE_TYPE_UNKNOWN(0),

    LIVE_CHANGE_PAGE_TYPE_INIT(1),

    LIVE_CHANGE_PAGE_TYPE_NEXT(2),

    LIVE_CHANGE_PAGE_TYPE_PREVIOUS(3);

    public static final ProtoAdapter<ILiveChangePageType> ADAPTER = ProtoAdapter.newEnumAdapter(ILiveChangePageType.class);

    private final int value;

    ILiveChangePageType(int value) {
        this.value = value;
    }

    public static ILiveChangePageType fromValue(int value) {
        switch (value) {
            case 0: return LIVE_CHANGE_PAGE_TYPE_UNKNOWN;
            case 1: return LIVE_CHANGE_PAGE_TYPE_INIT;
            case 2: return LIVE_CHANGE_PAGE_TYPE_NEXT;
            case 3: return LIVE_CHANGE_PAGE_TYPE_PREVIOUS;
            // Values outside 0 to 3 return null rather than throwing, so callers must handle an
            // unrecognised number.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
