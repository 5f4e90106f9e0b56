/*
 * Holds three optional float factors, tags 1 to 3, as an immutable Wire message and converts them
 * to and from the protobuf wire format. Callers set any subset on a Builder and call build, and
 * newBuilder copies all three and the unknown bytes back out. The nested adapter writes the
 * present floats in tag order and then the preserved unknown fields, and encodedSize counts
 * exactly those bytes. decode routes tags 1 to 3 to their fields and keeps any other tag verbatim,
 * so unrecognised data survives a decode and re-encode.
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

public final class AdShakeAccelerateFactor extends Message<AdShakeAccelerateFactor, AdShakeAccelerateFactor.Builder> {
    public static final ProtoAdapter<AdShakeAccelerateFactor> ADAPTER = new ProtoAdapter_AdShakeAccelerateFactor();
    private static final long serialVersionUID = 0L;
    public static final Float DEFAULT_FACTORY_X = 0.0f;
    public static final Float DEFAULT_FACTORY_Y = 0.0f;
    public static final Float DEFAULT_FACTORY_Z = 0.0f;

    /**
     * Each factor is a boxed Float so that null can mean "absent"; an absent factor is neither
     * encoded nor printed.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float factory_x;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float factory_y;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float factory_z;

    public AdShakeAccelerateFactor(Float factory_x, Float factory_y, Float factory_z) {
        this(factory_x, factory_y, factory_z, ByteString.EMPTY);
    }

    /**
     * Any mix of null and non-null factors is accepted; the constructor does not substitute the
     * DEFAULT_ constants for null.
     */
    public AdShakeAccelerateFactor(Float factory_x, Float factory_y, Float factory_z, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.factory_x = factory_x;
        this.factory_y = factory_y;
        this.factory_z = factory_z;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.factory_x = factory_x;
        builder.factory_y = factory_y;
        builder.factory_z = factory_z;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdShakeAccelerateFactor)) return false;
        AdShakeAccelerateFactor o = (AdShakeAccelerateFactor) other;
        // Internal.equals falls back to Float.equals, which compares bit patterns: NaN equals NaN,
        // but 0.0f and -0.0f are not equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(factory_x, o.factory_x)
            && Internal.equals(factory_y, o.factory_y)
            && Internal.equals(factory_z, o.factory_z);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The fields are chained in tag order, each step computing result * 37 plus the
            // field's hash, with null adding 0; the total is cached in Message's hashCode field.
            result = result * 37 + (factory_x != null ? factory_x.hashCode() : 0);
            result = result * 37 + (factory_y != null ? factory_y.hashCode() : 0);
            result = result * 37 + (factory_z != null ? factory_z.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (factory_x != null) builder.append(", factory_x=").append(factory_x);
        if (factory_y != null) builder.append(", factory_y=").append(factory_y);
        if (factory_z != null) builder.append(", factory_z=").append(factory_z);
        // Each present factor appends ", name=value", and the first two characters are then
        // replaced by the class name; if only factory_y = 1.5 is set, the output is
        // "AdShakeAccelerateFactor{factory_y=1.5}".
        return builder.replace(0, 2, "AdShakeAccelerateFactor{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdShakeAccelerateFactor, Builder> {
        public Float factory_x;
        public Float factory_y;
        public Float factory_z;

        public Builder() {
        }

        public Builder factory_x(Float factory_x) {
            this.factory_x = factory_x;
            return this;
        }

        public Builder factory_y(Float factory_y) {
            this.factory_y = factory_y;
            return this;
        }

        public Builder factory_z(Float factory_z) {
            this.factory_z = factory_z;
            return this;
        }

        @Override
        public AdShakeAccelerateFactor build() {
            // Null factors stay null in the built message.
            return new AdShakeAccelerateFactor(factory_x, factory_y, factory_z, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdShakeAccelerateFactor extends ProtoAdapter<AdShakeAccelerateFactor> {

        ProtoAdapter_AdShakeAccelerateFactor() {
            super(FieldEncoding.LENGTH_DELIMITED, AdShakeAccelerateFactor.class);
        }

        @Override
        public int encodedSize(AdShakeAccelerateFactor adShakeAccelerateFactor) {
            int size = 0;
            // A float uses fixed 32-bit encoding, so each present factor costs 1 key byte plus 4
            // value bytes: all three set gives 15 bytes, plus the unknown bytes.
            if (adShakeAccelerateFactor.factory_x != null) size += ProtoAdapter.FLOAT.encodedSizeWithTag(1, adShakeAccelerateFactor.factory_x);
            if (adShakeAccelerateFactor.factory_y != null) size += ProtoAdapter.FLOAT.encodedSizeWithTag(2, adShakeAccelerateFactor.factory_y);
            if (adShakeAccelerateFactor.factory_z != null) size += ProtoAdapter.FLOAT.encodedSizeWithTag(3, adShakeAccelerateFactor.factory_z);
            return size + adShakeAccelerateFactor.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdShakeAccelerateFactor adShakeAccelerateFactor) throws IOException {
            // Fields are written in ascending tag order, followed by the raw unknown bytes; this
            // matches the count in encodedSize.
            if (adShakeAccelerateFactor.factory_x != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 1, adShakeAccelerateFactor.factory_x);
            if (adShakeAccelerateFactor.factory_y != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, adShakeAccelerateFactor.factory_y);
            if (adShakeAccelerateFactor.factory_z != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, adShakeAccelerateFactor.factory_z);
            writer.writeBytes(adShakeAccelerateFactor.unknownFields());
        }

        @Override
        public AdShakeAccelerateFactor decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each float is read as a fixed 32-bit value; if a tag repeats, the later
                    // value overwrites the earlier one.
                    case 1: builder.factory_x(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 2: builder.factory_y(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 3: builder.factory_z(ProtoAdapter.FLOAT.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Tags other than 1 to 3 are read by their own wire type and kept as
                        // unknown fields.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdShakeAccelerateFactor redact(AdShakeAccelerateFactor value) {
            Builder builder = value.newBuilder();
            // Redaction keeps all three factors and drops only the unknown bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
