/*
 * Represents a protobuf message with no declared fields, so its whole content is the unknownFields
 * bytes. Instances come from the constructors, Builder.build or ADAPTER.decode, which files every
 * tag it reads as an unknown field. encode writes those bytes back unchanged, and equals and
 * hashCode compare and hash nothing else.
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

public final class CreatorDetailInfo extends Message<CreatorDetailInfo, CreatorDetailInfo.Builder> {
    public static final ProtoAdapter<CreatorDetailInfo> ADAPTER = new ProtoAdapter_CreatorDetailInfo();
    private static final long serialVersionUID = 0L;

    public CreatorDetailInfo() {
        this(ByteString.EMPTY);
    }

    public CreatorDetailInfo(ByteString unknownFields) {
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
        if (!(other instanceof CreatorDetailInfo)) return false;
        CreatorDetailInfo o = (CreatorDetailInfo) other;
        // Equality rests entirely on the unknown-field bytes, so two messages decoded from
        // identical input compare equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in the superclass field; 0 stands for not yet computed, so a real
        // hash of 0 is recomputed on each call.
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
        // Nothing is appended, so the result is always CreatorDetailInfo{} even when unknown
        // fields are present.
        return builder.replace(0, 2, "CreatorDetailInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CreatorDetailInfo, Builder> {

        public Builder() {
        }

        @Override
        public CreatorDetailInfo build() {
            return new CreatorDetailInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CreatorDetailInfo extends ProtoAdapter<CreatorDetailInfo> {

        ProtoAdapter_CreatorDetailInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, CreatorDetailInfo.class);
        }

        @Override
        public int encodedSize(CreatorDetailInfo creatorDetailInfo) {
            int size = 0;
            // The size is the length of the unknown-field bytes alone, matching what encode
            // writes.
            return size + creatorDetailInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CreatorDetailInfo creatorDetailInfo) throws IOException {
            writer.writeBytes(creatorDetailInfo.unknownFields());
        }

        @Override
        public CreatorDetailInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // No tag is known here, so every field falls through to this branch and is
                    // kept rather than lost.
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
        public CreatorDetailInfo redact(CreatorDetailInfo value) {
            // Dropping unknown fields empties the message, so redacting always yields one equal to
            // new CreatorDetailInfo().
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
