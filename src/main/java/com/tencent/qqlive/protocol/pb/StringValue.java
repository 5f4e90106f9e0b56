/*
 * Wraps one optional string at tag 1 in an immutable protobuf message serialized with the Wire
 * library. The Builder, newBuilder() and the private adapter move the value and any unknown-field
 * bytes between builder, instance and wire form. Because presence is tracked by null, an empty
 * string is still encoded while null is left out, so the two stay distinct across a round trip.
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

public final class StringValue extends Message<StringValue, StringValue.Builder> {
    public static final ProtoAdapter<StringValue> ADAPTER = new ProtoAdapter_StringValue();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_VALUE = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String value;

    public StringValue(String value) {
        this(value, ByteString.EMPTY);
    }

    /**
     * value is stored unchanged, with null meaning absent; unknownFields keeps the bytes of
     * undeclared tags.
     */
    public StringValue(String value, ByteString unknownFields) {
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
        if (!(other instanceof StringValue)) return false;
        StringValue o = (StringValue) other;
        // Internal.equals makes null equal only to null, so StringValue(null) differs from a
        // StringValue holding an empty string.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(value, o.value);
    }

    @Override
    public int hashCode() {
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
        // value=ab yields StringValue{value=ab}; a null value leaves the builder empty and gives
        // StringValue{}.
        return builder.replace(0, 2, "StringValue{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StringValue, Builder> {
        public String value;

        public Builder() {
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        @Override
        public StringValue build() {
            return new StringValue(value, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_StringValue extends ProtoAdapter<StringValue> {

        ProtoAdapter_StringValue() {
            super(FieldEncoding.LENGTH_DELIMITED, StringValue.class);
        }

        @Override
        public int encodedSize(StringValue stringValue) {
            int size = 0;
            // A non-null value costs a tag byte, a length varint and its UTF-8 bytes. The empty
            // string is 1 + 1 + 0 = 2 bytes, and abc is 1 + 1 + 3 = 5.
            if (stringValue.value != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, stringValue.value);
            return size + stringValue.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StringValue stringValue) throws IOException {
            if (stringValue.value != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, stringValue.value);
            writer.writeBytes(stringValue.unknownFields());
        }

        @Override
        public StringValue decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag 1 replaces the earlier string, so the last one read wins.
                    case 1: builder.value(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Undeclared tags are read by their wire type and kept, so encode writes
                        // them back after value.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public StringValue redact(StringValue value) {
            // Only unknown fields are dropped; value passes through unchanged, so a redacted copy
            // still shows the string.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
