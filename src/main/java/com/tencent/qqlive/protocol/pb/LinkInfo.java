/*
 * Models a protobuf message with no declared fields; anything received for it survives only as
 * unknown-field bytes. The adapter decodes each tag into the Builder's buffer, build() wraps the
 * buffer, and encode writes it back, so the payload round-trips unchanged. equals and hashCode use
 * only those bytes, with the hash cached after the first computation.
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

public final class LinkInfo extends Message<LinkInfo, LinkInfo.Builder> {
    public static final ProtoAdapter<LinkInfo> ADAPTER = new ProtoAdapter_LinkInfo();
    private static final long serialVersionUID = 0L;

    public LinkInfo() {
        this(ByteString.EMPTY);
    }

    public LinkInfo(ByteString unknownFields) {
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
        if (!(other instanceof LinkInfo)) return false;
        LinkInfo o = (LinkInfo) other;
        // Comparison is on the raw unknown bytes, so equal content in a different field order is
        // unequal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            // Lazily computed and stored in the base class field; zero is taken to mean the hash
            // is not yet set.
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nothing precedes the replace, so the prefix is inserted and the text is LinkInfo{}.
        return builder.replace(0, 2, "LinkInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LinkInfo, Builder> {

        public Builder() {
        }

        @Override
        public LinkInfo build() {
            return new LinkInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LinkInfo extends ProtoAdapter<LinkInfo> {

        ProtoAdapter_LinkInfo() {
            // The length-delimited encoding makes the message appear as a length-prefixed field
            // when it is nested.
            super(FieldEncoding.LENGTH_DELIMITED, LinkInfo.class);
        }

        @Override
        public int encodedSize(LinkInfo linkInfo) {
            int size = 0;
            return size + linkInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LinkInfo linkInfo) throws IOException {
            // The unknown bytes already contain the tags and values, so writing them reproduces
            // the decoded fields.
            writer.writeBytes(linkInfo.unknownFields());
        }

        @Override
        public LinkInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Each unrecognised field is appended to the builder in the order read,
                        // which keeps the original field order.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LinkInfo redact(LinkInfo value) {
            Builder builder = value.newBuilder();
            // Redaction removes the unknown fields, the only content, so the result is empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
