/*
 * Wire protobuf message with no declared fields: whatever it decodes survives only as unknown
 * fields, and those bytes are all it encodes, compares or hashes. The public constructors, the
 * Builder and ADAPTER all pass through the same ByteString. decode builds it tag by tag, and
 * newBuilder() and build() convert between the immutable instance and a mutable copy. redact
 * returns an instance whose unknown fields have been cleared.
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

public final class UplinkContent extends Message<UplinkContent, UplinkContent.Builder> {
    public static final ProtoAdapter<UplinkContent> ADAPTER = new ProtoAdapter_UplinkContent();
    private static final long serialVersionUID = 0L;

    public UplinkContent() {
        this(ByteString.EMPTY);
    }

    public UplinkContent(ByteString unknownFields) {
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
        if (!(other instanceof UplinkContent)) return false;
        UplinkContent o = (UplinkContent) other;
        // Equality rests solely on the unknown bytes, so the default instance equals any other
        // instance that carries no bytes.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // A result of zero looks uncomputed, so the hash is recalculated and stored again on each
        // call until it is nonzero.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nothing is appended before replace, so replacing positions 0 to 2 of an empty builder
        // just inserts the prefix, giving "UplinkContent{}".
        return builder.replace(0, 2, "UplinkContent{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UplinkContent, Builder> {

        public Builder() {
        }

        @Override
        public UplinkContent build() {
            return new UplinkContent(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UplinkContent extends ProtoAdapter<UplinkContent> {

        ProtoAdapter_UplinkContent() {
            super(FieldEncoding.LENGTH_DELIMITED, UplinkContent.class);
        }

        @Override
        public int encodedSize(UplinkContent uplinkContent) {
            int size = 0;
            return size + uplinkContent.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UplinkContent uplinkContent) throws IOException {
            // Writes the stored unknown bytes as they are, without a tag or length of its own;
            // when the message is nested, the length prefix comes from encodedSize.
            writer.writeBytes(uplinkContent.unknownFields());
        }

        @Override
        public UplinkContent decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up, ending the loop;
            // endMessage must then receive the token from beginMessage.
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
        public UplinkContent redact(UplinkContent value) {
            Builder builder = value.newBuilder();
            // Clearing unknown fields leaves nothing, so redacting yields an instance equal to the
            // default one.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
