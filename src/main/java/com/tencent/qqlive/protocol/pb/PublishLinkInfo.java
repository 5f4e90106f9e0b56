/*
 * Represents a protobuf message with no declared fields, keeping its whole payload as
 * unknown-field bytes in the Wire Message base. Decoding through the nested adapter stores each
 * tag as an unknown field, and encoding writes those bytes back verbatim, so data passes through
 * unchanged. The Builder moves the bytes into new instances, and equality, hashing and redaction
 * look only at them.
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

public final class PublishLinkInfo extends Message<PublishLinkInfo, PublishLinkInfo.Builder> {
    public static final ProtoAdapter<PublishLinkInfo> ADAPTER = new ProtoAdapter_PublishLinkInfo();
    private static final long serialVersionUID = 0L;

    /**
     * Builds an empty message whose unknown fields are ByteString.EMPTY, which encodes to zero
     * bytes.
     */
    public PublishLinkInfo() {
        this(ByteString.EMPTY);
    }

    public PublishLinkInfo(ByteString unknownFields) {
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
        if (!(other instanceof PublishLinkInfo)) return false;
        PublishLinkInfo o = (PublishLinkInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    /**
     * Caches the hash from the unknown bytes in the inherited field; since 0 means unset, a
     * message whose hash really is 0 recomputes it on each call.
     */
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
        return builder.replace(0, 2, "PublishLinkInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PublishLinkInfo, Builder> {

        public Builder() {
        }

        @Override
        public PublishLinkInfo build() {
            return new PublishLinkInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublishLinkInfo extends ProtoAdapter<PublishLinkInfo> {

        ProtoAdapter_PublishLinkInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PublishLinkInfo.class);
        }

        /**
         * Returns the unknown-field byte count, which must match encode's output, because an
         * enclosing writer uses it for the length prefix.
         */
        @Override
        public int encodedSize(PublishLinkInfo publishLinkInfo) {
            int size = 0;
            return size + publishLinkInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublishLinkInfo publishLinkInfo) throws IOException {
            writer.writeBytes(publishLinkInfo.unknownFields());
        }

        @Override
        public PublishLinkInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Reading the wire type before the value is required to choose the raw
                        // adapter that consumes this field correctly.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Clears every unknown field from a copy, so the result carries none of the input's
         * content.
         */
        @Override
        public PublishLinkInfo redact(PublishLinkInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
