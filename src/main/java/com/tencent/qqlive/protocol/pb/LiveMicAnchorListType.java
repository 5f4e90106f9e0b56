/*
 * Maps four anchor-list kinds to the wire numbers 0 to 3 for use in Wire protobuf messages.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveMicAnchorListType implements WireEnum {
    LIVE_MIC_ANCHOR_LIST_TYPE_DEFAULT(0),

    LIVE_MIC_ANCHOR_LIST_TYPE_SHOW(1),

    LIVE_MIC_ANCHOR_LIST_TYPE_RECENT(2),

    LIVE_MIC_ANCHOR_LIST_TYPE_SHIELD(3);

    public static final ProtoAdapter<LiveMicAnchorListType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveMicAnchorListType.class);

    private final int value;

    LiveMicAnchorListType(int value) {
        this.value = value;
    }

    /**
     * Returns null for numbers outside 0 to 3, which Wire's enum adapter reports as
     * EnumConstantNotFoundException.
     */
    public static LiveMicAnchorListType fromValue(int value) {
        switch (value) {
        case 0: return LIVE_MIC_ANCHOR_LIST_TYPE_DEFAULT;
        case 1: return LIVE_MIC_ANCHOR_LIST_TYPE_SHOW;
        case 2: return LIVE_MIC_ANCHOR_LIST_TYPE_RECENT;
        case 3: return LIVE_MIC_ANCHOR_LIST_TYPE_SHIELD;
        default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
