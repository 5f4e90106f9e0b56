/*
 * Wire protobuf message that has no declared fields and keeps only the unknown-field bytes seen
 * while decoding. ProtoAdapter_PublishActivityBaseInfo reads each tag into the Builder as an
 * unknown field, and build wraps the collected bytes in an immutable instance. encode writes that
 * ByteString back verbatim and encodedSize reports its length, so a decode and re-encode
 * round-trips the input. equals, hashCode and redact depend on those bytes alone.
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

public final class PublishActivityBaseInfo extends Message<PublishActivityBaseInfo, PublishActivityBaseInfo.Builder> {
    /**
     * Codec for this message; the constructor also hands it to Message so instance-level encoding
     * uses the adapter below.
     */
    public static final ProtoAdapter<PublishActivityBaseInfo> ADAPTER = new ProtoAdapter_PublishActivityBaseInfo();
    private static final long serialVersionUID = 0L;

    public PublishActivityBaseInfo() {
        // A default instance holds no bytes and encodes to an empty byte sequence.
        this(ByteString.EMPTY);
    }

    public PublishActivityBaseInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the unknown fields into the new builder, so build without changes returns an
        // equal object.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PublishActivityBaseInfo)) return false;
        PublishActivityBaseInfo o = (PublishActivityBaseInfo) other;
        // Only the unknown-field bytes are compared; instances decoded from identical input are
        // equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Computed once and cached in the inherited field; zero is the "not computed" marker, so a
        // real hash of zero is recomputed on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // No fields are appended before the replace, so the output is always
        // "PublishActivityBaseInfo{}".
        return builder.replace(0, 2, "PublishActivityBaseInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PublishActivityBaseInfo, Builder> {

        public Builder() {
        }

        @Override
        public PublishActivityBaseInfo build() {
            return new PublishActivityBaseInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublishActivityBaseInfo extends ProtoAdapter<PublishActivityBaseInfo> {

        ProtoAdapter_PublishActivityBaseInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PublishActivityBaseInfo.class);
        }

        @Override
        public int encodedSize(PublishActivityBaseInfo publishActivityBaseInfo) {
            int size = 0;
            // Must equal the number of bytes encode writes, because an enclosing message uses it
            // as this message's length prefix.
            return size + publishActivityBaseInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublishActivityBaseInfo publishActivityBaseInfo) throws IOException {
            writer.writeBytes(publishActivityBaseInfo.unknownFields());
        }

        @Override
        public PublishActivityBaseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Keeps reading until nextTag returns -1 at the end of this message.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter for the peeked wire type consumes the value so the
                        // reader advances, and the value is stored for encode to emit again.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must be called with the token from beginMessage to close this message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PublishActivityBaseInfo redact(PublishActivityBaseInfo value) {
            Builder builder = value.newBuilder();
            // With unknown fields cleared, the redacted copy is always an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
