/*
 * Wraps a protobuf message that has no declared fields, keeping everything it receives as
 * unknown-field bytes in the Wire Message base. The nested adapter decodes each tag, whatever its
 * number, into the builder's unknown fields and encodes by writing those bytes straight back. A
 * decode then encode round trip is therefore byte-for-byte. Builder, equals, hashCode and redact
 * all operate only on that stored byte string.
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

public final class PublishBindEverythingImageInfo extends Message<PublishBindEverythingImageInfo, PublishBindEverythingImageInfo.Builder> {
    public static final ProtoAdapter<PublishBindEverythingImageInfo> ADAPTER = new ProtoAdapter_PublishBindEverythingImageInfo();
    private static final long serialVersionUID = 0L;

    public PublishBindEverythingImageInfo() {
        this(ByteString.EMPTY);
    }

    public PublishBindEverythingImageInfo(ByteString unknownFields) {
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
        if (!(other instanceof PublishBindEverythingImageInfo)) return false;
        PublishBindEverythingImageInfo o = (PublishBindEverythingImageInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Zero marks the cached hash as unset, so the first call computes it from the unknown
        // bytes and stores it in the inherited field for later calls.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.replace(0, 2, "PublishBindEverythingImageInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PublishBindEverythingImageInfo, Builder> {

        public Builder() {
        }

        /**
         * Builds from whatever unknown fields were added through newBuilder or addUnknownField;
         * with none, the result is an empty message.
         */
        @Override
        public PublishBindEverythingImageInfo build() {
            return new PublishBindEverythingImageInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublishBindEverythingImageInfo extends ProtoAdapter<PublishBindEverythingImageInfo> {

        ProtoAdapter_PublishBindEverythingImageInfo() {
            // LENGTH_DELIMITED is declared because a message nested in another is written as a
            // length-prefixed field.
            super(FieldEncoding.LENGTH_DELIMITED, PublishBindEverythingImageInfo.class);
        }

        @Override
        public int encodedSize(PublishBindEverythingImageInfo publishBindEverythingImageInfo) {
            int size = 0;
            return size + publishBindEverythingImageInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublishBindEverythingImageInfo publishBindEverythingImageInfo) throws IOException {
            writer.writeBytes(publishBindEverythingImageInfo.unknownFields());
        }

        @Override
        public PublishBindEverythingImageInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Peeking the wire type picks a raw adapter that can read this field's
                        // value without knowing its meaning, for example a varint as a number or a
                        // length-delimited field as a byte string.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Storing the tag, encoding and value together lets encode later write the
                        // field exactly as it arrived.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PublishBindEverythingImageInfo redact(PublishBindEverythingImageInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
