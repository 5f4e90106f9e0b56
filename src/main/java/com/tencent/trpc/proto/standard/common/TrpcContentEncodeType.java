/*
 * Maps each body serialization kind to its wire integer, 0 to 4, for use in protobuf messages.
 * fromValue turns a decoded number back into a constant, and ADAPTER writes the constants through
 * getValue.
 */
package com.tencent.trpc.proto.standard.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Serialization type.
 */
public enum TrpcContentEncodeType implements WireEnum {

    TRPC_PROTO_ENCODE(0),

    TRPC_JCE_ENCODE(1),

    TRPC_JSON_ENCODE(2),

    TRPC_FLATBUFFER_ENCODE(3),

    TRPC_NOOP_ENCODE(4);

    public static final ProtoAdapter<TrpcContentEncodeType> ADAPTER =
            ProtoAdapter.newEnumAdapter(TrpcContentEncodeType.class);

    private final int value;

    TrpcContentEncodeType(int value) {
        this.value = value;
    }

    /**
     * Return the constant of this enum type with the specified numeric value.
     */
    public static TrpcContentEncodeType fromValue(int value) {
        // Any number outside 0 to 4, such as 5, yields null instead of an exception, so a caller
        // reading an unrecognised serialization code must check for null.
        switch (value) {
            case 0:
                return TRPC_PROTO_ENCODE;
            case 1:
                return TRPC_JCE_ENCODE;
            case 2:
                return TRPC_JSON_ENCODE;
            case 3:
                return TRPC_FLATBUFFER_ENCODE;
            case 4:
                return TRPC_NOOP_ENCODE;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
