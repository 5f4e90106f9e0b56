/*
 * Wire message wrapping one optional int32 at tag 1, plus any unknown fields. decode fills a
 * Builder, build creates the immutable instance, and encode writes tag 1 only when value is
 * non-null, followed by the unknown bytes; encodedSize mirrors that. equals and hashCode combine
 * the unknown buffer with value, and redact keeps value but drops the unknown fields.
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

public final class IntegerValue extends Message<IntegerValue, IntegerValue.Builder> {
    public static final ProtoAdapter<IntegerValue> ADAPTER = new ProtoAdapter_IntegerValue();
    private static final long serialVersionUID = 0L;
    /**
     * Neither encode nor decode consults this, so a null value stays null rather than becoming 0.
     */
    public static final Integer DEFAULT_VALUE = 0;

    /**
     * Tag 1 uses the INT32 adapter: a varint on the wire, with negative numbers sign-extended to
     * ten bytes.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer value;

    public IntegerValue(Integer value) {
        this(value, ByteString.EMPTY);
    }

    public IntegerValue(Integer value, ByteString unknownFields) {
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
        if (!(other instanceof IntegerValue)) return false;
        IntegerValue o = (IntegerValue) other;
        // Internal.equals treats two nulls as equal, so two instances with null values and equal
        // buffers compare equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(value, o.value);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // For example, with unknown-buffer hash h and value 5 the result is h*37+5; a null
            // value adds 0.
            result = result * 37 + (value != null ? value.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // For value 5 this appends ", value=5", and the replace swaps the leading ", " for the
        // class prefix, giving "IntegerValue{value=5}"; with null it gives "IntegerValue{}".
        if (value != null) builder.append(", value=").append(value);
        return builder.replace(0, 2, "IntegerValue{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<IntegerValue, Builder> {
        public Integer value;

        public Builder() {
        }

        public Builder value(Integer value) {
            this.value = value;
            return this;
        }

        @Override
        public IntegerValue build() {
            return new IntegerValue(value, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_IntegerValue extends ProtoAdapter<IntegerValue> {

        ProtoAdapter_IntegerValue() {
            super(FieldEncoding.LENGTH_DELIMITED, IntegerValue.class);
        }

        @Override
        public int encodedSize(IntegerValue integerValue) {
            int size = 0;
            // For example, value 5 costs one tag byte plus one varint byte, 2 in total, while
            // value -1 costs 1 + 10 = 11.
            if (integerValue.value != null) size += ProtoAdapter.INT32.encodedSizeWithTag(1, integerValue.value);
            return size + integerValue.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, IntegerValue integerValue) throws IOException {
            // A non-null 0 is still written, so its presence survives the round trip.
            if (integerValue.value != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, integerValue.value);
            writer.writeBytes(integerValue.unknownFields());
        }

        @Override
        public IntegerValue decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If tag 1 appears more than once, each call overwrites the previous one, so
                    // the last value wins.
                    case 1: builder.value(ProtoAdapter.INT32.decode(reader)); break;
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
        public IntegerValue redact(IntegerValue value) {
            Builder builder = value.newBuilder();
            // value is kept; only the unknown fields are removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
