/*
 * Protobuf enum with the numbers 0 and 1; getValue() returns the number written on the wire for
 * each constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RequestType implements WireEnum {
    REQUEST_TYPE_UNSPECIFIED(0),

    REQUEST_TYPE_DIALOG(1);

    public static final ProtoAdapter<RequestType> ADAPTER = ProtoAdapter.newEnumAdapter(RequestType.class);
    private final int value;

    RequestType(int value) {
        this.value = value;
    }

    /**
     * Returns the constant for 0 or 1; any other number, including a new one from a peer, gives
     * null.
     */
    public static RequestType fromValue(int value) {
        switch (value) {
            case 0:
                return REQUEST_TYPE_UNSPECIFIED;
            case 1:
                return REQUEST_TYPE_DIALOG;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
