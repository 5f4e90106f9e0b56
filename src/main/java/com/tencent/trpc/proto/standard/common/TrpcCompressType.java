/*
 * Maps each compression kind to its wire integer, 0 to 2, for use in protobuf messages. fromValue
 * is the reverse lookup, and ADAPTER encodes the constants through getValue.
 */
package com.tencent.trpc.proto.standard.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Compression type.
 */
public enum TrpcCompressType implements WireEnum {

    TRPC_DEFAULT_COMPRESS(0),

    TRPC_GZIP_COMPRESS(1),

    TRPC_SNAPPY_COMPRESS(2);

    public static final ProtoAdapter<TrpcCompressType> ADAPTER =
            ProtoAdapter.newEnumAdapter(TrpcCompressType.class);

    private final int value;

    TrpcCompressType(int value) {
        this.value = value;
    }

    /**
     * Return the constant of this enum type with the specified numeric value.
     */
    public static TrpcCompressType fromValue(int value) {
        // Numbers outside 0 to 2 return null rather than throwing, so callers must handle an
        // unknown compression code.
        switch (value) {
            case 0:
                return TRPC_DEFAULT_COMPRESS;
            case 1:
                return TRPC_GZIP_COMPRESS;
            case 2:
                return TRPC_SNAPPY_COMPRESS;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
