/*
 * Lists the four statuses a watch record can hold, each tied to its wire number 0 to 3, with a
 * Wire adapter that encodes a constant as that number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WatchRecordKVStatus implements WireEnum {
    WATCH_RECORD_KV_STATUS_UNKNOWN(0),
    WATCH_RECORD_KV_STATUS_SYNC(1),
    WATCH_RECORD_KV_STATUS_PENDING_UPDATE(2),
    WATCH_RECORD_KV_STATUS_PENDING_DELETE(3);
    
    public static final ProtoAdapter<WatchRecordKVStatus> ADAPTER = ProtoAdapter.newEnumAdapter(WatchRecordKVStatus.class);
    private final int value;

    private WatchRecordKVStatus(int value) {
        this.value = value;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }

    /**
     * Reverse lookup by wire number; any number outside 0 to 3, such as 4 or -1, gives null.
     */
    public static WatchRecordKVStatus fromValue(int value) {
        if (value == 0) {
            return WATCH_RECORD_KV_STATUS_UNKNOWN;
        }
        if (value == 1) {
            return WATCH_RECORD_KV_STATUS_SYNC;
        }
        if (value == 2) {
            return WATCH_RECORD_KV_STATUS_PENDING_UPDATE;
        }
        if (value != 3) {
            return null;
        }
        return WATCH_RECORD_KV_STATUS_PENDING_DELETE;
    }
}
