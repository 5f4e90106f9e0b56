/*
 * Wraps one optional boolean as a protobuf message and converts it to and from the wire through
 * the nested adapter held in ADAPTER. Decoding walks the tags into a Builder, and build() turns
 * that into an immutable message that keeps any unrecognised fields as raw bytes. newBuilder()
 * goes the other way, so a message can be copied and edited. A null value means the field is
 * absent, so it is neither written nor counted in the size.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class BoolValue extends Message<BoolValue, BoolValue.Builder> {
    public static final ProtoAdapter<BoolValue> ADAPTER = new ProtoAdapter_BoolValue();
    private static final long serialVersionUID = 0L;
    /**
     * The decoder never assigns this default, so a message read without tag 1 keeps value null
     * rather than false.
     */
    public static final Boolean DEFAULT_VALUE = false;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean value;

    public BoolValue(Boolean value) {
        this(value, ByteString.EMPTY);
    }

    public BoolValue(Boolean value, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.value = value;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.value = value;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BoolValue)) return false;
        BoolValue o = (BoolValue) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(value, o.value);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class, but a result that happens to be 0 is recomputed on
        // every call. For value true the result is unknownFields' hash times 37 plus 1231, which
        // is the hash of Boolean.TRUE.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (value != null ? value.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (value != null) builder.append(", value=").append(value);
        // Each present field adds a leading ", ", and replacing the first two characters swaps
        // that for the class prefix. With value null the builder is empty and the replace just
        // inserts, which gives BoolValue{}.
        return builder.replace(0, 2, "BoolValue{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<BoolValue, Builder> {
        public Boolean value;

        public Builder() {
        }

        public Builder value(Boolean value) {
            this.value = value;
            return this;
        }

        @Override
        public BoolValue build() {
            return new BoolValue(value, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BoolValue extends ProtoAdapter<BoolValue> {

        ProtoAdapter_BoolValue() {
            super(FieldEncoding.LENGTH_DELIMITED, BoolValue.class);
        }

        @Override
        public int encodedSize(BoolValue boolValue) {
            int size = 0;
            // Only null is skipped, so false is still written. Tag 1 with a varint boolean costs
            // two bytes, one for the key and one for 0 or 1, so a set value gives 2 plus the
            // unknown bytes.
            if (boolValue.value != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, boolValue.value);
            return size + boolValue.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BoolValue boolValue) throws IOException {
            if (boolValue.value != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, boolValue.value);
            writer.writeBytes(boolValue.unknownFields());
        }

        @Override
        public BoolValue decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 at the end of this message's bounds. If tag 1 repeats, the
            // setter overwrites the earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.value(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // stored, so encode() writes them back unchanged.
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
        public BoolValue redact(BoolValue value) {
            Builder builder = value.newBuilder();
            // Redaction drops only the unknown fields; value carries no redaction flag and is
            // kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
