/*
 * Defines an immutable protobuf message for the Wire runtime, with one optional enum field at tag
 * 1 and a set of unknown fields. Changes go through Builder, and ADAPTER turns instances into
 * bytes and back. Decoding fills a Builder tag by tag and then builds the message. Tags it does
 * not know, and enum numbers with no constant, are kept as unknown fields, so encoding writes them
 * back out unchanged.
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

public final class FloatModuleExtraInfo extends Message<FloatModuleExtraInfo, FloatModuleExtraInfo.Builder> {
    /**
     * One shared adapter, passed to the superclass constructor and used for all encoding and
     * decoding of this type.
     */
    public static final ProtoAdapter<FloatModuleExtraInfo> ADAPTER = new ProtoAdapter_FloatModuleExtraInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructors nor the Builder apply this default, so a missing field stays null.
     */
    public static final FloatModulePosition DEFAULT_FLOAT_POSITION = FloatModulePosition.FLOAT_MODULE_POSITION_UNSPECIFIED;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.FloatModulePosition#ADAPTER"
    )
    public final FloatModulePosition float_position;

    public FloatModuleExtraInfo(FloatModulePosition float_position) {
        this(float_position, ByteString.EMPTY);
    }

    public FloatModuleExtraInfo(FloatModulePosition float_position, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.float_position = float_position;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.float_position = float_position;
        // Copying the unknown fields lets a message rebuilt from this builder encode to the same
        // bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FloatModuleExtraInfo)) return false;
        FloatModuleExtraInfo o = (FloatModuleExtraInfo) other;
        // Unknown fields count toward equality, so two messages with the same position but
        // different unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(float_position, o.float_position);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where zero means not yet computed,
        // so a hash that works out to zero is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (float_position != null ? float_position.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (float_position != null) builder.append(", float_position=").append(float_position);
        // The first two characters are the leading ", " from the append above; with a null field
        // the buffer is empty, the replace range is clamped, and the result is
        // "FloatModuleExtraInfo{}".
        return builder.replace(0, 2, "FloatModuleExtraInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FloatModuleExtraInfo, Builder> {
        public FloatModulePosition float_position;

        public Builder float_position(FloatModulePosition float_position) {
            this.float_position = float_position;
            return this;
        }

        @Override
        public FloatModuleExtraInfo build() {
            // Holds any unknown fields added while decoding or through addUnknownFields.
            return new FloatModuleExtraInfo(float_position, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_FloatModuleExtraInfo extends ProtoAdapter<FloatModuleExtraInfo> {
        public ProtoAdapter_FloatModuleExtraInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FloatModuleExtraInfo.class);
        }

        @Override
        public int encodedSize(FloatModuleExtraInfo value) {
            // This must match what encode writes. For example, a null field and no unknown fields
            // give a size of 0.
            return (value.float_position != null ? FloatModulePosition.ADAPTER.encodedSizeWithTag(1, value.float_position) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FloatModuleExtraInfo value) throws IOException {
            if (value.float_position != null) {
                FloatModulePosition.ADAPTER.encodeWithTag(writer, 1, value.float_position);
            }
            // Unknown fields are written as raw bytes after the known field.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FloatModuleExtraInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message starts and must be passed back to endMessage once
            // all tags are read.
            long token = reader.beginMessage();
            // nextTag returns -1 when this message's bytes are used up.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.float_position(FloatModulePosition.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Unknown enum values are kept as raw varints
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // The encoding is peeked so the raw value of an unrecognised tag can be
                        // read and later re-encoded the same way.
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
        public FloatModuleExtraInfo redact(FloatModuleExtraInfo value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are dropped, and float_position is kept unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
