/*
 * Models a protobuf message that declares no fields, so it keeps everything it decodes as unknown
 * fields. ADAPTER's decode adds each tag to a Builder, build() turns the collection into a
 * ByteString, and encode writes that ByteString back unchanged. equals and hashCode depend only on
 * that ByteString.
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

public final class DmContainer extends Message<DmContainer, DmContainer.Builder> {
    public static final ProtoAdapter<DmContainer> ADAPTER = new ProtoAdapter_DmContainer();
    private static final long serialVersionUID = 0L;

    public DmContainer() {
        this(ByteString.EMPTY);
    }

    public DmContainer(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder inherits the unknown fields, so rebuilding produces an equal instance.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DmContainer)) return false;
        DmContainer o = (DmContainer) other;
        // Equality depends only on the unknown-field bytes, since no fields are declared.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base-class field, where 0 means not computed. A real hash of 0
        // is recomputed on each call.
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
        // Because the builder is empty, replace(0, 2, ...) only inserts the prefix. The output is
        // always "DmContainer{}".
        return builder.replace(0, 2, "DmContainer{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DmContainer, Builder> {

        public Builder() {
        }

        @Override
        public DmContainer build() {
            return new DmContainer(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DmContainer extends ProtoAdapter<DmContainer> {

        ProtoAdapter_DmContainer() {
            super(FieldEncoding.LENGTH_DELIMITED, DmContainer.class);
        }

        @Override
        public int encodedSize(DmContainer dmContainer) {
            int size = 0;
            // The size is just the unknown-field bytes that encode writes.
            return size + dmContainer.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DmContainer dmContainer) throws IOException {
            writer.writeBytes(dmContainer.unknownFields());
        }

        @Override
        public DmContainer decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Each tag before the -1 end marker falls to default, where its value is decoded with
            // its own wire encoding and stored as an unknown field.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage, using the matching token.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DmContainer redact(DmContainer value) {
            Builder builder = value.newBuilder();
            // Removing the unknown fields leaves an empty message, which is the redacted result.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
