/*
 * Models a protobuf message with no declared fields, so every tag read from the wire is kept as an
 * unknown field and written back unchanged. ProtoAdapter_SubTab, shared through ADAPTER, handles
 * decoding, sizing and encoding. decode collects tags into a Builder, and build packs them into
 * the unknownFields bytes that equals, hashCode and encode then use. newBuilder and redact go the
 * other way, turning a message back into a Builder; redact also drops those bytes.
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

public final class SubTab extends Message<SubTab, SubTab.Builder> {
    public static final ProtoAdapter<SubTab> ADAPTER = new ProtoAdapter_SubTab();
    private static final long serialVersionUID = 0L;

    public SubTab() {
        this(ByteString.EMPTY);
    }

    public SubTab(ByteString unknownFields) {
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
        if (!(other instanceof SubTab)) return false;
        SubTab o = (SubTab) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the result, with 0 meaning not yet computed; a message whose
        // unknown-field hash is itself 0 recomputes it on every call and gets the same value each
        // time.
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
        // With no fields to list, the builder is empty, and replace(0, 2, ...) on an empty builder
        // only inserts the prefix, giving SubTab{}.
        return builder.replace(0, 2, "SubTab{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SubTab, Builder> {

        public Builder() {
        }

        @Override
        public SubTab build() {
            return new SubTab(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SubTab extends ProtoAdapter<SubTab> {

        ProtoAdapter_SubTab() {
            super(FieldEncoding.LENGTH_DELIMITED, SubTab.class);
        }

        @Override
        public int encodedSize(SubTab subTab) {
            int size = 0;
            // The size equals the raw unknown-field byte count, matching encode, which writes only
            // those bytes.
            return size + subTab.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SubTab subTab) throws IOException {
            writer.writeBytes(subTab.unknownFields());
        }

        @Override
        public SubTab decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the bounds set by beginMessage; since there is no
            // case for any tag, each one is decoded with the raw adapter for its wire encoding and
            // kept.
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
        public SubTab redact(SubTab value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves a redacted SubTab carrying no data at all.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
