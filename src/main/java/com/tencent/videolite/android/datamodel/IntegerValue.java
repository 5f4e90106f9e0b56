/*
 * Wraps one optional 32-bit integer in an immutable protobuf message and converts it through the
 * Wire library. The nested adapter sizes, writes and reads the bytes. The builder gathers the
 * value while decoding or editing and then produces the instance. A null value means the field is
 * absent, and unrecognised tags are kept as raw bytes that encode writes back.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class IntegerValue extends Message<IntegerValue, IntegerValue.Builder> {
    public static final ProtoAdapter<IntegerValue> ADAPTER = new IntegerValueAdapter();
    private static final long serialVersionUID = 0;
    /**
     * No shown method substitutes this constant for a null value; decode leaves an absent field
     * null.
     */
    public static final Integer DEFAULT_VALUE = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer value;

    public IntegerValue(Integer value) {
        this(value, ByteString.EMPTY);
    }

    public IntegerValue(Integer value, ByteString unknownFields) {
        // The base class keeps unknownFields, and those bytes take part in equality, hashing, size
        // and encoding.
        super(ADAPTER, unknownFields);
        this.value = value;
    }

    @Override
    public IntegerValue.Builder newBuilder() {
        IntegerValue.Builder builder = new IntegerValue.Builder();
        // Copies the value and the unknown bytes, so building without changes gives an equal
        // instance.
        builder.value = this.value;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof IntegerValue)) {
            return false;
        } else {
            IntegerValue o = (IntegerValue) other;
            // Equal when both the unknown bytes and the value match; two null values compare as
            // equal.
            return !this.unknownFields().equals(o.unknownFields()) || !com.squareup.wire.internal.Internal.equals(this.value, o.value) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Cached in the base-class field, with 0 meaning not computed; an instance whose hash is
        // exactly 0 recomputes it on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.value != null ? this.value.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.value != null) {
            builder.append(", value=");
            builder.append(this.value);
        }

        // For example, value 5 gives ", value=5", whose leading ", " is replaced to produce
        // "IntegerValue{value=5}". A null value leaves the builder empty and yields
        // "IntegerValue{}".
        return builder.replace(0, 2, "IntegerValue{").append('}').toString();
    }

    private static final class IntegerValueAdapter extends ProtoAdapter<IntegerValue> {
        IntegerValueAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, IntegerValue.class);
        }

        @Override
        public int encodedSize(IntegerValue value) {
            // For example, value 300 needs one key byte and a two-byte varint, 3 bytes in all,
            // plus the length of any unknown fields. A null value adds nothing.
            return (value.value != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.value) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, IntegerValue value) throws IOException {
            if (value.value != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.value);
            }

            writer.writeBytes(value.unknownFields());
        }

        @Override
        public IntegerValue decode(ProtoReader reader) throws IOException {
            IntegerValue.Builder builder = new IntegerValue.Builder();
            // beginMessage and endMessage bracket the loop; endMessage takes the returned token
            // after nextTag signals the end with -1.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildIntegerValue();
                }

                // Any tag other than 1 is kept raw with its wire encoding. A repeated tag 1
                // overwrites, so the last value read wins.
                if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.setValue(ProtoAdapter.INT32.decode(reader));
                }
            }
        }

        @Override
        public IntegerValue redact(IntegerValue value) {
            // Removes only the unknown fields and leaves the value itself unchanged.
            IntegerValue.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildIntegerValue();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<IntegerValue, IntegerValue.Builder> {
        public Integer value;

        public Builder() {
        }

        public IntegerValue.Builder setValue(Integer value) {
            this.value = value;
            return this;
        }

        public IntegerValue buildIntegerValue() {
            // Combines the builder's value with the unknown fields gathered through
            // addUnknownField or addUnknownFields.
            return new IntegerValue(this.value, super.buildUnknownFields());
        }

        @Override
        public IntegerValue build() {
            return this.buildIntegerValue();
        }
    }
}
