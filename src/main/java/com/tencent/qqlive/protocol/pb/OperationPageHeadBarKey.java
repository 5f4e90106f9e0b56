/*
 * Maps the single protobuf enum constant, numbered 0, to a Java enum that ADAPTER encodes as its
 * wire number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum OperationPageHeadBarKey implements WireEnum {
    OPERATION_PAGE_HEAD_BAR_UNSPECIFIED(0);

    public static final ProtoAdapter<OperationPageHeadBarKey> ADAPTER = ProtoAdapter.newEnumAdapter(OperationPageHeadBarKey.class);
    private final int value;

    OperationPageHeadBarKey(int value) {
        this.value = value;
    }

    /**
     * Numbers other than 0 give null rather than an exception, so callers must check the result.
     */
    public static OperationPageHeadBarKey fromValue(int value) {
        switch (value) {
            case 0:
                return OPERATION_PAGE_HEAD_BAR_UNSPECIFIED;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
