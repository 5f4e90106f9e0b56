/*
 * Defines a protobuf message with no declared fields, encoded and decoded through the Wire
 * runtime. Because no tag is recognised, decode stores every field it meets as raw unknownFields
 * bytes. Encode writes those bytes back unchanged, so the content passes through a round trip
 * intact. Instances are immutable: newBuilder moves the unknown bytes into a builder, and build
 * wraps them in a new instance.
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

public final class MultiStateTagInfo extends Message<MultiStateTagInfo, MultiStateTagInfo.Builder> {
    public static final ProtoAdapter<MultiStateTagInfo> ADAPTER = new ProtoAdapter_MultiStateTagInfo();
    private static final long serialVersionUID = 0L;

    public MultiStateTagInfo() {
        this(ByteString.EMPTY);
    }

    public MultiStateTagInfo(ByteString unknownFields) {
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
        if (!(other instanceof MultiStateTagInfo)) return false;
        MultiStateTagInfo o = (MultiStateTagInfo) other;
        // Only the unknown bytes are compared, since the message declares no fields of its own.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Caches the hash in the base class field; zero stands for "not yet computed".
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
        // The builder is empty, so replace only inserts the name and the text is always
        // "MultiStateTagInfo{}", whatever bytes are held.
        return builder.replace(0, 2, "MultiStateTagInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MultiStateTagInfo, Builder> {

        public Builder() {
        }

        @Override
        public MultiStateTagInfo build() {
            return new MultiStateTagInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MultiStateTagInfo extends ProtoAdapter<MultiStateTagInfo> {

        ProtoAdapter_MultiStateTagInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, MultiStateTagInfo.class);
        }

        @Override
        public int encodedSize(MultiStateTagInfo multiStateTagInfo) {
            int size = 0;
            // Size equals the unknown bytes alone, which is exactly what encode writes.
            return size + multiStateTagInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MultiStateTagInfo multiStateTagInfo) throws IOException {
            writer.writeBytes(multiStateTagInfo.unknownFields());
        }

        @Override
        public MultiStateTagInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Each tag is decoded with the adapter for its wire type and kept as an unknown field,
            // until nextTag returns -1 at the message end.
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
        public MultiStateTagInfo redact(MultiStateTagInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves an instance equal to new MultiStateTagInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
