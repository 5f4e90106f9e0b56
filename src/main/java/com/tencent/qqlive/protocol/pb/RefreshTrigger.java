/*
 * RefreshTrigger is a protobuf message with no declared fields, so every field read from the wire
 * survives only as unknown-field bytes. Decoding fills a Builder through its adapter and build()
 * creates the immutable message, while newBuilder() seeds a builder with the same bytes. Because
 * those bytes are the whole content, they alone decide equality, hash, size and encoding, and
 * redact() removes them.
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

public final class RefreshTrigger extends Message<RefreshTrigger, RefreshTrigger.Builder> {
    /**
     * This single adapter is shared by all instances through the constructor's super call.
     */
    public static final ProtoAdapter<RefreshTrigger> ADAPTER = new ProtoAdapter_RefreshTrigger();
    private static final long serialVersionUID = 0L;

    public RefreshTrigger() {
        this(ByteString.EMPTY);
    }

    public RefreshTrigger(ByteString unknownFields) {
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
        if (!(other instanceof RefreshTrigger)) return false;
        RefreshTrigger o = (RefreshTrigger) other;
        // Only the raw unknown bytes are compared, so equal content with fields in another order
        // is not equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // A stored hash of zero is treated as not yet computed, so the value is computed once and
        // cached in the base class field.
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
        // The empty buffer makes replace(0, 2, ...) act as an insert, so the text is always
        // "RefreshTrigger{}".
        return builder.replace(0, 2, "RefreshTrigger{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RefreshTrigger, Builder> {

        public Builder() {
        }

        @Override
        public RefreshTrigger build() {
            return new RefreshTrigger(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RefreshTrigger extends ProtoAdapter<RefreshTrigger> {

        ProtoAdapter_RefreshTrigger() {
            super(FieldEncoding.LENGTH_DELIMITED, RefreshTrigger.class);
        }

        @Override
        public int encodedSize(RefreshTrigger refreshTrigger) {
            int size = 0;
            // No declared fields means the encoded size is the unknown-field byte count; it must
            // match what encode() writes.
            return size + refreshTrigger.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RefreshTrigger refreshTrigger) throws IOException {
            // The kept bytes are copied out verbatim, which preserves fields this class does not
            // know.
            writer.writeBytes(refreshTrigger.unknownFields());
        }

        @Override
        public RefreshTrigger decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() gives -1 at the end of the message; until then each tag is read with the
            // adapter for its wire encoding and stored as an unknown field.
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
        public RefreshTrigger redact(RefreshTrigger value) {
            Builder builder = value.newBuilder();
            // After clearing, the redacted message has no content left.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
