/*
 * Defines an immutable protobuf message that pairs an interaction type with an Any payload and a
 * gone flag, all optional and nullable. Instances come from the nested Builder or from the nested
 * adapter, which maps tags 1 to 3 and keeps any other tags as unknown fields so that they survive
 * re-encoding. newBuilder copies a message back into a Builder, and equals and hashCode include
 * the unknown fields.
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

public final class InteractionElement extends Message<InteractionElement, InteractionElement.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<InteractionElement> ADAPTER = new ProtoAdapter_InteractionElement();

    public static final InteractionType DEFAULT_TYPE = InteractionType.INTERACTION_UNSPECIFIED;

    /**
     * Value to assume when gone is null; decode does not apply it, so a message without tag 3
     * keeps gone as null, which encode and toString treat as absent.
     */
    public static final Boolean DEFAULT_GONE = false;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.InteractionType#ADAPTER",
            tag = 1
    )
    public final InteractionType type;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER",
            tag = 2
    )
    public final Any data;

    /**
     * Boxed so that "not set" (null) differs from an explicit false; an explicit false is still
     * written on encode.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 3
    )
    public final Boolean gone;

    public InteractionElement(InteractionType type, Any data, Boolean gone) {
        this(type, data, gone, ByteString.EMPTY);
    }

    public InteractionElement(InteractionType type, Any data, Boolean gone, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.data = data;
        this.gone = gone;
    }

    @Override
    public Builder newBuilder() {
        // Field references and unknown bytes are copied as they are, so build() on the result
        // gives an equal element.
        Builder builder = new Builder();
        builder.type = type;
        builder.data = data;
        builder.gone = gone;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InteractionElement)) return false;
        InteractionElement o = (InteractionElement) other;
        // Unknown fields count toward equality; a null field only equals another null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(type, o.type)
                && Internal.equals(data, o.data)
                && Internal.equals(gone, o.gone);
    }

    @Override
    public int hashCode() {
        // Cached after the first computation; a result of exactly 0 is not remembered and is
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (data != null ? data.hashCode() : 0);
            result = result * 37 + (gone != null ? gone.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (type != null) builder.append(", type=").append(type);
        if (data != null) builder.append(", data=").append(data);
        if (gone != null) builder.append(", gone=").append(gone);
        // Drops the leading ", " of the first set field; only gone = true gives
        // "InteractionElement{gone=true}", and nothing set gives "InteractionElement{}".
        return builder.replace(0, 2, "InteractionElement{").append('}').toString();
    }

    /**
     * Mutable staging area; build() checks nothing, so unset fields stay null in the built
     * element.
     */
    public static final class Builder extends Message.Builder<InteractionElement, Builder> {
        public InteractionType type;

        public Any data;

        public Boolean gone;

        public Builder() {
        }

        public Builder type(InteractionType type) {
            this.type = type;
            return this;
        }

        public Builder data(Any data) {
            this.data = data;
            return this;
        }

        public Builder gone(Boolean gone) {
            this.gone = gone;
            return this;
        }

        @Override
        public InteractionElement build() {
            return new InteractionElement(type, data, gone, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_InteractionElement extends ProtoAdapter<InteractionElement> {
        public ProtoAdapter_InteractionElement() {
            super(FieldEncoding.LENGTH_DELIMITED, InteractionElement.class);
        }

        @Override
        public int encodedSize(InteractionElement value) {
            // Must skip the same nulls as encode; with only gone = false set the size is 2, one
            // key byte (24, tag 3 as a varint) plus one value byte.
            return (value.type != null ? InteractionType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
                    + (value.data != null ? Any.ADAPTER.encodedSizeWithTag(2, value.data) : 0)
                    + (value.gone != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.gone) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InteractionElement value) throws IOException {
            if (value.type != null) InteractionType.ADAPTER.encodeWithTag(writer, 1, value.type);
            if (value.data != null) Any.ADAPTER.encodeWithTag(writer, 2, value.data);
            if (value.gone != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.gone);
            // Preserved unknown bytes are appended after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InteractionElement decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.type(InteractionType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            // An unknown enum number is kept as a varint under tag 1 rather than
                            // aborting the decode, and type is not set from it.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.data(Any.ADAPTER.decode(reader)); break;
                    case 3: builder.gone(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // Other tags are read with the raw adapter for their wire encoding and
                        // stored as unknown fields.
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
        public InteractionElement redact(InteractionElement value) {
            // Only data is a message, so it alone is redacted through Any's adapter; type and gone
            // are copied unchanged and unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.data != null) builder.data = Any.ADAPTER.redact(builder.data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
