/*
 * Models a Wire protobuf message with no declared fields, so everything it carries is kept as raw
 * unknown-field bytes. decode gathers each tag into the Builder, and build() freezes the collected
 * bytes into an instance. encode and encodedSize then replay them, equals and hashCode compare
 * them, and redact discards them. As a nested field its length-delimited encoding gives it a
 * length prefix.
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

public final class RecContext extends Message<RecContext, RecContext.Builder> {
    /**
     * One adapter serves every instance. Constructors pass it to the superclass, and callers use
     * it for reading and writing.
     */
    public static final ProtoAdapter<RecContext> ADAPTER = new ProtoAdapter_RecContext();
    private static final long serialVersionUID = 0L;

    public RecContext() {
        this(ByteString.EMPTY);
    }

    public RecContext(ByteString unknownFields) {
        // The given bytes become the message's only state.
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the bytes into the builder keeps all content when a modified or unmodified copy
        // is built.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RecContext)) return false;
        RecContext o = (RecContext) other;
        // Instances are equal when their stored bytes are equal, since nothing else exists to
        // compare.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in super.hashCode after the first call. A computed value of 0 is
        // recomputed each call, with the same result.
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
        // replace on the empty builder clamps end 2 to 0 and inserts the name, producing
        // RecContext{} regardless of content.
        return builder.replace(0, 2, "RecContext{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RecContext, Builder> {

        public Builder() {
        }

        @Override
        public RecContext build() {
            return new RecContext(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RecContext extends ProtoAdapter<RecContext> {

        ProtoAdapter_RecContext() {
            super(FieldEncoding.LENGTH_DELIMITED, RecContext.class);
        }

        @Override
        public int encodedSize(RecContext recContext) {
            int size = 0;
            // Only the raw byte count. For example, a fixed32 field under tag 3 is five bytes.
            return size + recContext.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RecContext recContext) throws IOException {
            // Writes the bytes as stored, so the encoded length always equals encodedSize.
            writer.writeBytes(recContext.unknownFields());
        }

        @Override
        public RecContext decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Continues until nextTag reports -1 at the end of the current message.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Every field goes through default, read with the raw adapter for its wire
                        // type and stored as an unknown field under its tag.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Restores the outer read limit using the token that beginMessage returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RecContext redact(RecContext value) {
            Builder builder = value.newBuilder();
            // Dropping the unknown fields empties the message, so the result equals new
            // RecContext().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
