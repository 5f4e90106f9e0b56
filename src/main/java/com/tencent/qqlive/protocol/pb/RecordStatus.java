/*
 * Maps three record states to the wire integers 0, 1 and 2. getValue gives the number that is
 * written, and fromValue turns a number back into a constant for ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RecordStatus implements WireEnum {
    RECORD_STATUS_UNKNOW(0),
    RECORD_STATUS_EXIST(1),
    RECORD_STATUS_DELETE(2);
    
    public static final ProtoAdapter<RecordStatus> ADAPTER = ProtoAdapter.newEnumAdapter(RecordStatus.class);
    private final int value;

    private RecordStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Any number other than 0, 1 or 2 yields null rather than throwing, so callers must handle a
     * missing constant.
     */
    public static RecordStatus fromValue(int value) {
        if (value == 0) {
            return RECORD_STATUS_UNKNOW;
        }
        if (value == 1) {
            return RECORD_STATUS_EXIST;
        }
        if (value != 2) {
            return null;
        }
        return RECORD_STATUS_DELETE;
    }
}
