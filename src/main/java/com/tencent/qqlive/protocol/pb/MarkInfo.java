/*
 * Models a protobuf message that declares no fields, with Wire keeping all received data as
 * unknown-field bytes. decode funnels every field through the Builder, encode emits the bytes as
 * they were stored, and equals and hashCode are based on them; redact produces the empty message.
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

public final class MarkInfo extends Message<MarkInfo, MarkInfo.Builder> {
    /**
     * Codec for this type; the constructors pass it to Message, which uses it to serialize.
     */
    public static final ProtoAdapter<MarkInfo> ADAPTER = new ProtoAdapter_MarkInfo();
    private static final long serialVersionUID = 0L;

    public MarkInfo() {
        this(ByteString.EMPTY);
    }

    public MarkInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        // The new builder keeps the current fields, so building it again yields an equal MarkInfo.
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MarkInfo)) return false;
        MarkInfo o = (MarkInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Computed only while the cached value is 0, then written into the inherited field.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The empty builder makes replace act as an insert, so the result is always MarkInfo{}.
        return builder.replace(0, 2, "MarkInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MarkInfo, Builder> {

        public Builder() {
        }

        @Override
        public MarkInfo build() {
            return new MarkInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MarkInfo extends ProtoAdapter<MarkInfo> {

        ProtoAdapter_MarkInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, MarkInfo.class);
        }

        @Override
        public int encodedSize(MarkInfo markInfo) {
            int size = 0;
            return size + markInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MarkInfo markInfo) throws IOException {
            // The bytes carry each tag and value already encoded, so nothing further is added.
            writer.writeBytes(markInfo.unknownFields());
        }

        @Override
        public MarkInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The peeked encoding chooses the adapter that reads the value; this call
                        // must come straight after nextTag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MarkInfo redact(MarkInfo value) {
            Builder builder = value.newBuilder();
            // Clearing every unknown field leaves nothing, so the redacted message equals new
            // MarkInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
