/*
 * Wraps a single optional int32 at tag 1 in an immutable protobuf message serialized with the Wire
 * library. Instances come from the constructors, the Builder, or the adapter's decode, and
 * newBuilder() copies the value and the unknown-field bytes back for editing. A null height is
 * omitted from the encoding and decodes back to null, while 0 is written explicitly.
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

public final class SplitSpace extends Message<SplitSpace, SplitSpace.Builder> {
    public static final ProtoAdapter<SplitSpace> ADAPTER = new ProtoAdapter_SplitSpace();
    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_HEIGHT = 0;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer height;

    public SplitSpace(Integer height) {
        this(height, ByteString.EMPTY);
    }

    /**
     * height is stored as given, and null marks it absent.
     */
    public SplitSpace(Integer height, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.height = height;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.height = height;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplitSpace)) return false;
        SplitSpace o = (SplitSpace) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(height, o.height);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Cached in the inherited hashCode field; for height=5 the result is the
            // unknown-fields hash times 37, plus 5.
            result = result * 37 + (height != null ? height.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (height != null) builder.append(", height=").append(height);
        // height=5 yields SplitSpace{height=5}; without a height the builder is empty and the
        // result is SplitSpace{}.
        return builder.replace(0, 2, "SplitSpace{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplitSpace, Builder> {
        public Integer height;

        public Builder() {
        }

        public Builder height(Integer height) {
            this.height = height;
            return this;
        }

        @Override
        public SplitSpace build() {
            return new SplitSpace(height, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplitSpace extends ProtoAdapter<SplitSpace> {

        ProtoAdapter_SplitSpace() {
            super(FieldEncoding.LENGTH_DELIMITED, SplitSpace.class);
        }

        @Override
        public int encodedSize(SplitSpace splitSpace) {
            int size = 0;
            // INT32 values are varints: height=300 takes 1 tag byte + 2 value bytes = 3, and a
            // negative height takes 1 + 10 bytes because it is sign-extended to 64 bits.
            if (splitSpace.height != null) size += ProtoAdapter.INT32.encodedSizeWithTag(1, splitSpace.height);
            return size + splitSpace.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplitSpace splitSpace) throws IOException {
            if (splitSpace.height != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, splitSpace.height);
            writer.writeBytes(splitSpace.unknownFields());
        }

        @Override
        public SplitSpace decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If tag 1 appears more than once, the last value read is kept.
                    case 1: builder.height(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Other tags are retained as unknown fields and written back after height
                        // on encode.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SplitSpace redact(SplitSpace value) {
            Builder builder = value.newBuilder();
            // Redaction removes only unknown fields; height is kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
