/*
 * Wraps a message with no declared fields, keeping every decoded field as raw unknown bytes.
 * Decoding runs through ProtoAdapter_TimePointInfo into a Builder, and build turns the accumulated
 * buffer into an immutable TimePointInfo. Encoding writes the buffer back; that buffer's byte
 * length is its encoded size, and the buffer alone decides hashing and equality.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class TimePointInfo extends Message<TimePointInfo, TimePointInfo.Builder> {
    public static final ProtoAdapter<TimePointInfo> ADAPTER = new ProtoAdapter_TimePointInfo();
    private static final long serialVersionUID = 0L;

    public TimePointInfo() {
        // The no-argument form yields an instance with no unknown fields.
        this(ByteString.EMPTY);
    }

    public TimePointInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Hands the current unknown bytes to the new builder so a rebuilt message keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TimePointInfo)) return false;
        TimePointInfo o = (TimePointInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Reads the hash cached in Message; 0 is treated as not yet computed.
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
        // The builder is empty, so replace acts on the range 0..0 and the string is just the class
        // name in braces.
        return builder.replace(0, 2, "TimePointInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TimePointInfo, Builder> {

        public Builder() {
        }

        @Override
        public TimePointInfo build() {
            return new TimePointInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TimePointInfo extends ProtoAdapter<TimePointInfo> {

        ProtoAdapter_TimePointInfo() {
            // Declares the type length-delimited, so a parent writes encodedSize as a prefix
            // before these bytes.
            super(FieldEncoding.LENGTH_DELIMITED, TimePointInfo.class);
        }

        @Override
        public int encodedSize(TimePointInfo timePointInfo) {
            int size = 0;
            return size + timePointInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TimePointInfo timePointInfo) throws IOException {
            writer.writeBytes(timePointInfo.unknownFields());
        }

        @Override
        public TimePointInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage once the loop ends, to
            // close this nested message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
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
        public TimePointInfo redact(TimePointInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            // The result has no unknown fields and so compares equal to any other empty
            // TimePointInfo.
            return builder.build();
        }
    }
}
