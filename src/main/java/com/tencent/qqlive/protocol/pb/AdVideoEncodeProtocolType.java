/*
 * Wire enum that declares no constants, so fromValue returns null for every number and no value of
 * this type can be decoded into a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdVideoEncodeProtocolType implements WireEnum {
;

    public static final ProtoAdapter<AdVideoEncodeProtocolType> ADAPTER = ProtoAdapter.newEnumAdapter(AdVideoEncodeProtocolType.class);
    private final int value;

    AdVideoEncodeProtocolType(int value) {
        this.value = value;
    }

    public static AdVideoEncodeProtocolType fromValue(int value) {
        switch (value) {
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
