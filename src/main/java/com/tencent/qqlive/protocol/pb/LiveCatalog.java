/*
 * Maps the wire integers 0, 1 and 2 to enum constants, with ADAPTER doing the protobuf conversion.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveCatalog implements WireEnum {
    LIVE_CATALOG_UNSPECIFIED(0),

    LIVE_CATALOG_NORMAL(1),

    LIVE_CATALOG_NBA(2);

    public static final ProtoAdapter<LiveCatalog> ADAPTER = ProtoAdapter.newEnumAdapter(LiveCatalog.class);

    private final int value;

    LiveCatalog(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Any other integer returns null, so callers must check for null.
     */
    public static LiveCatalog fromValue(int value) {
        switch (value) {
            case 0: return LIVE_CATALOG_UNSPECIFIED;
            case 1: return LIVE_CATALOG_NORMAL;
            case 2: return LIVE_CATALOG_NBA;
            default: return null;
        }
    }
}
