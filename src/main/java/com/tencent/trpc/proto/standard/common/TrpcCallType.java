package com.tencent.trpc.proto.standard.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Calling type.
 */
public enum TrpcCallType implements WireEnum {

    /**
     * Request-response call.
     */
    TRPC_UNARY_CALL(0),

    /**
     * One way call.
     */
    TRPC_ONEWAY_CALL(1),

    /**
     * Client side stream.
     */
    TRPC_CLIENT_STREAM_CALL(2),

    /**
     * Server side stream.
     */
    TRPC_SERVER_STREAM_CALL(3),

    /**
     * Client side streams and server side streams.
     */
    TRPC_BIDI_STREAM_CALL(4);

    public static final ProtoAdapter<TrpcCallType> ADAPTER =
            ProtoAdapter.newEnumAdapter(TrpcCallType.class);

    private final int value;

    /**
     * The constructor argument is the wire value and must match its case in fromValue.
     */
    TrpcCallType(int value) {
        this.value = value;
    }

    /**
     * Return the constant of this enum type with the specified numeric value.
     */
    public static TrpcCallType fromValue(int value) {
        // Numbers outside 0 to 4 give null, so callers must check the result. For example,
        // fromValue(5) is null.
        switch (value) {
            case 0:
                return TRPC_UNARY_CALL;
            case 1:
                return TRPC_ONEWAY_CALL;
            case 2:
                return TRPC_CLIENT_STREAM_CALL;
            case 3:
                return TRPC_SERVER_STREAM_CALL;
            case 4:
                return TRPC_BIDI_STREAM_CALL;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
