/*
 * Wire protobuf message with no declared fields, plus a nested enum with one constant. The message
 * keeps every decoded field as unknown bytes; the adapter fills a Builder from the tags, build()
 * freezes it, and encode writes the bytes back unchanged. Equality, hashing and size depend only
 * on those bytes. The enum maps the wire value 0 to its constant, and any other value maps to
 * null.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class LiveInfo extends Message<LiveInfo, LiveInfo.Builder> {
    /**
     * Codec registered with Message through the constructors, used for both encoding and decoding
     * this type.
     */
    public static final ProtoAdapter<LiveInfo> ADAPTER = new ProtoAdapter_LiveInfo();
    private static final long serialVersionUID = 0L;

    public LiveInfo() {
        this(ByteString.EMPTY);
    }

    public LiveInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        // A builder made here already holds this instance's bytes, so build() without changes
        // gives an equal message.
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveInfo)) return false;
        LiveInfo o = (LiveInfo) other;
        // Two instances are equal when their unknown bytes match; empty instances always compare
        // equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Inserts the name into an empty builder, since replace clamps its end to length 0, giving
        // "LiveInfo{}".
        return builder.replace(0, 2, "LiveInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveInfo, Builder> {

        public Builder() {
        }

        @Override
        public LiveInfo build() {
            return new LiveInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveInfo extends ProtoAdapter<LiveInfo> {

        ProtoAdapter_LiveInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveInfo.class);
        }

        @Override
        public int encodedSize(LiveInfo liveInfo) {
            int size = 0;
            // With 4 stored bytes, size is 0 + 4 = 4, the same count encode writes.
            return size + liveInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveInfo liveInfo) throws IOException {
            writer.writeBytes(liveInfo.unknownFields());
        }

        @Override
        public LiveInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Each tag lands in default, so the value is read by its wire type and
                        // kept as unknown.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiveInfo redact(LiveInfo value) {
            Builder builder = value.newBuilder();
            // With the bytes cleared, the redacted instance encodes to zero bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public enum LiveType implements WireEnum {
        LIVE_TYPE_UNKNOW(0);

        /**
         * Adapter built from the enum class; it converts wire integers to LiveType constants and
         * back.
         */
        public static final ProtoAdapter<LiveType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveType.class);
        private final int value;

        LiveType(int value) {
            this.value = value;
        }

        /**
         * Maps a wire integer to its constant; only 0 is known, so callers must handle null for
         * anything else.
         */
        public static LiveType fromValue(int value) {
            switch (value) {
                case 0:
                    return LIVE_TYPE_UNKNOW;
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            // Returns the number written on the wire for this constant, 0 for LIVE_TYPE_UNKNOW.
            return this.value;
        }
    }
}
