/*
 * Holds a Wire protobuf message that declares no fields of its own, so its whole content is
 * whatever unknown fields the wire data carried. The adapter's decode collects each tag into a
 * Builder, build() turns the collected bytes into a message, and encode writes those bytes back
 * verbatim. encodedSize reports exactly their length, so the two agree. Redaction returns an
 * instance with the unknown bytes cleared.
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

public final class OvertUserContent extends Message<OvertUserContent, OvertUserContent.Builder> {
    public static final ProtoAdapter<OvertUserContent> ADAPTER = new ProtoAdapter_OvertUserContent();
    private static final long serialVersionUID = 0L;

    public OvertUserContent() {
        this(ByteString.EMPTY);
    }

    public OvertUserContent(ByteString unknownFields) {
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
        if (!(other instanceof OvertUserContent)) return false;
        OvertUserContent o = (OvertUserContent) other;
        // With no declared fields, two distinct instances are equal only when their preserved
        // unknown bytes match, so two messages compare unequal if any extra tag differs.
        return unknownFields().equals(o.unknownFields());
    }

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
        return builder.replace(0, 2, "OvertUserContent{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<OvertUserContent, Builder> {

        public Builder() {
        }

        @Override
        public OvertUserContent build() {
            return new OvertUserContent(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_OvertUserContent extends ProtoAdapter<OvertUserContent> {

        ProtoAdapter_OvertUserContent() {
            // The adapter uses LENGTH_DELIMITED because an embedded message is written as a length
            // prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, OvertUserContent.class);
        }

        @Override
        public int encodedSize(OvertUserContent overtUserContent) {
            int size = 0;
            return size + overtUserContent.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OvertUserContent overtUserContent) throws IOException {
            writer.writeBytes(overtUserContent.unknownFields());
        }

        @Override
        public OvertUserContent decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Every tag lands here. Peeking the encoding picks the raw adapter
                        // (varint, fixed32, fixed64 or length-delimited) that can read the value
                        // without knowing its meaning.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // This call must pair with the token from beginMessage so the reader returns to the
            // bounds of the enclosing message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public OvertUserContent redact(OvertUserContent value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields removes all of this message's content, so the result
            // equals a default instance.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
