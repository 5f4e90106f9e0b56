/*
 * Wire message that declares no fields, so all decoded bytes are held as unknown fields and
 * written out again unchanged. The private adapter is the path between bytes and instances.
 * Builder collects the unknown fields during decode or from newBuilder, and build makes the
 * immutable message, whose equals and hashCode depend only on those bytes.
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

public final class InnerVideoBaseInfo extends Message<InnerVideoBaseInfo, InnerVideoBaseInfo.Builder> {
    public static final ProtoAdapter<InnerVideoBaseInfo> ADAPTER = new ProtoAdapter_InnerVideoBaseInfo();
    private static final long serialVersionUID = 0L;

    public InnerVideoBaseInfo() {
        this(ByteString.EMPTY);
    }

    /**
     * The superclass stores unknownFields; this class adds no state of its own.
     */
    public InnerVideoBaseInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InnerVideoBaseInfo)) return false;
        InnerVideoBaseInfo o = (InnerVideoBaseInfo) other;
        // With no declared fields, only the raw buffers decide equality.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // This is the cache check, where 0 means not yet computed.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Stored so that repeated hashing skips the computation.
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Yields "InnerVideoBaseInfo{}", since the two-character replace deletes nothing on an
        // empty builder.
        return builder.replace(0, 2, "InnerVideoBaseInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<InnerVideoBaseInfo, Builder> {

        public Builder() {
        }

        @Override
        public InnerVideoBaseInfo build() {
            return new InnerVideoBaseInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InnerVideoBaseInfo extends ProtoAdapter<InnerVideoBaseInfo> {

        ProtoAdapter_InnerVideoBaseInfo() {
            // LENGTH_DELIMITED because a nested message is written as a length prefix followed by
            // its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, InnerVideoBaseInfo.class);
        }

        @Override
        public int encodedSize(InnerVideoBaseInfo innerVideoBaseInfo) {
            int size = 0;
            return size + innerVideoBaseInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InnerVideoBaseInfo innerVideoBaseInfo) throws IOException {
            // Raw unknown bytes go out exactly as they came in.
            writer.writeBytes(innerVideoBaseInfo.unknownFields());
        }

        @Override
        public InnerVideoBaseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag reaches the default branch, where its value is read with the raw adapter
            // matching the peeked wire type and kept as an unknown field; the loop ends at
            // nextTag's -1.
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
        public InnerVideoBaseInfo redact(InnerVideoBaseInfo value) {
            Builder builder = value.newBuilder();
            // Leaves an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
