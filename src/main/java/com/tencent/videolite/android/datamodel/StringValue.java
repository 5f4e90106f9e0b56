/*
 * Wraps one optional string as a Wire protobuf message, with the string under tag 1. The nested
 * Adapter writes the string if set, followed by any preserved unknown fields. Its decode reads
 * tags until the message ends, routing tag 1 into a Builder and keeping every other tag as an
 * unknown field.
 */
package com.tencent.videolite.android.datamodel;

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
    public static final ProtoAdapter<StringValue> ADAPTER = new Adapter();
    /**
     * The Builder does not use this default. A StringValue built without setValue holds null and
     * encodes to only its unknown fields.
     */
    public static final String DEFAULT_VALUE = "";
    private static final long serialVersionUID = 0L;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String value;

    public StringValue(String value) {
        this(value, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the bytes kept from decoding, which encode writes back verbatim.
     */
    public StringValue(String value, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.value = value;
    }

    @Override
    public StringValue.Builder newBuilder() {
        StringValue.Builder builder = new StringValue.Builder();
        builder.value = value;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof StringValue)) {
            return false;
        } else {
            StringValue stringValue = (StringValue) obj;
            // Compares the string null-safely and includes unknown fields.
            return unknownFields().equals(stringValue.unknownFields()) && Internal.equals(this.value, stringValue.value);
        }
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field; a value of 0 is treated as not yet computed.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.value != null ? this.value.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.value != null) {
            builder.append(", value=").append(this.value);
        }
        // With value "x" the buffer holds ", value=x" and becomes "StringValue{value=x}". With
        // null it stays empty and becomes "StringValue{}".
        return builder.replace(0, 2, "StringValue{").append('}').toString();
    }

    private static final class Adapter extends ProtoAdapter<StringValue> {
        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, StringValue.class);
        }

        @Override
        public int encodedSize(StringValue value) {
            // A null value contributes 0. For example, value "ab" adds 4 bytes: one tag byte, one
            // length byte and two UTF-8 bytes.
            return (value.value != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.value) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StringValue value) throws IOException {
            if (value.value != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StringValue decode(ProtoReader reader) throws IOException {
            StringValue.Builder builder = new StringValue.Builder();
            long token = reader.beginMessage();
            int tag;
            readLoop:
            while (true) {
                while ((tag = reader.nextTag()) != -1) {
                    // Any tag other than 1 is kept as an unknown field, and continue readLoop
                    // simply resumes reading at the next tag.
                    if (tag != 1) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        continue readLoop;
                    }
                    // A repeated tag 1 overwrites the earlier value, so the last one read wins.
                    builder.setValue(ProtoAdapter.STRING.decode(reader));
                }
                // Reached when nextTag returns -1 at the end of this message's bytes.
                reader.endMessage(token);
                return builder.buildStringValue();
            }
        }

        @Override
        public StringValue redact(StringValue value) {
            StringValue.Builder builder = value.newBuilder();
            // The single field is a plain string, so redaction only drops unknown fields.
            builder.clearUnknownFields();
            return builder.buildStringValue();
        }
    }

    public static final class Builder extends Message.Builder<StringValue, StringValue.Builder> {
        public String value;

        public StringValue.Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public StringValue buildStringValue() {
            return new StringValue(this.value, super.buildUnknownFields());
        }

        @Override
        public StringValue build() {
            return this.buildStringValue();
        }
    }
}
