/*
 * Holds one count condition as an immutable protobuf message: an optional nested IDInfo target
 * under tag 1, and two optional int32 values, action under tag 2 and source_type under tag 3. The
 * Builder collects the fields, and build() passes them, together with any buffered unknown fields,
 * to the four-argument constructor. Adapter.decode fills a Builder from a ProtoReader. encode and
 * encodedSize walk the same three tags in the same order, so the computed size matches the bytes
 * written. Fields with tags this class does not know are kept, so a decode followed by an encode
 * writes them back out.
 */
package com.tencent.trpcprotocol.middle_platform.interact_center.interact_center;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CountSourceCondition extends Message<CountSourceCondition, CountSourceCondition.Builder> {
    /**
     * The constructor passes this adapter to the Message superclass. Messages that nest this one
     * use it to read and write this type.
     */
    public static final ProtoAdapter<CountSourceCondition> ADAPTER = new Adapter();

    /**
     * Zero is the protobuf default for an int32. Neither build() nor decode puts it in place of a
     * missing value, so an absent action stays null.
     */
    public static final Integer DEFAULT_ACTION = 0;

    public static final Integer DEFAULT_SOURCE_TYPE = 0;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.IDInfo#ADAPTER"
    )
    public final IDInfo target;

    /**
     * INT32 writes a negative value as a ten-byte varint, so action = -1 takes more bytes on the
     * wire than any positive action.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer action;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer source_type;

    public CountSourceCondition(IDInfo target, Integer action, Integer source_type) {
        this(target, action, source_type, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of fields whose tags this class does not recognise. encode
     * writes them back after the known fields.
     */
    public CountSourceCondition(IDInfo target, Integer action, Integer source_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.target = target;
        this.action = action;
        this.source_type = source_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.target = target;
        builder.action = action;
        builder.source_type = source_type;
        // Copying the unknown fields into the builder means newBuilder().build() gives a message
        // equal to this one, not one that has lost those bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CountSourceCondition)) {
            return false;
        }
        CountSourceCondition o = (CountSourceCondition) other;
        // Unknown fields count toward equality. Two conditions with the same target, action and
        // source_type but different unrecognised bytes are therefore not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(target, o.target)
                && Internal.equals(action, o.action)
                && Internal.equals(source_type, o.source_type);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache on the Message superclass, and 0 means not yet computed. A message
        // whose hash really comes out as 0 recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (target != null ? target.hashCode() : 0);
            result = result * 37 + (action != null ? action.hashCode() : 0);
            result = result * 37 + (source_type != null ? source_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (target != null) {
            builder.append(", target=");
            builder.append(target);
        }
        if (action != null) {
            builder.append(", action=");
            builder.append(action);
        }
        if (source_type != null) {
            builder.append(", source_type=");
            builder.append(source_type);
        }
        // Each present field adds a leading ", ". replace swaps the first two characters for the
        // class name and brace. With only action = 5 this gives "CountSourceCondition{action=5}".
        // With every field null, the buffer is empty, replace clamps its end to length 0, and the
        // result is "CountSourceCondition{}".
        return builder.replace(0, 2, "CountSourceCondition{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CountSourceCondition, Builder> {
        public IDInfo target;

        public Integer action;

        public Integer source_type;

        public Builder setTarget(IDInfo target) {
            this.target = target;
            return this;
        }

        public Builder setAction(Integer action) {
            this.action = action;
            return this;
        }

        public Builder setSourceType(Integer source_type) {
            this.source_type = source_type;
            return this;
        }

        @Override
        public CountSourceCondition build() {
            return new CountSourceCondition(target, action, source_type, super.buildUnknownFields());
        }
    }

    public static final class Adapter extends ProtoAdapter<CountSourceCondition> {
        public Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, CountSourceCondition.class);
        }

        @Override
        public int encodedSize(CountSourceCondition value) {
            // A null field adds zero bytes here, just as encode skips it. The two methods must
            // change together, or a length prefix written by an enclosing message will not match
            // its contents.
            return (value.target != null ? IDInfo.ADAPTER.encodedSizeWithTag(1, value.target) : 0)
                    + (value.action != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.action) : 0)
                    + (value.source_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.source_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CountSourceCondition value) throws IOException {
            if (value.target != null) IDInfo.ADAPTER.encodeWithTag(writer, 1, value.target);
            if (value.action != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.action);
            if (value.source_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.source_type);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CountSourceCondition decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message's length-delimited bytes end. nextTag returns -1
            // once they are used up, and endMessage must get the same token back.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // If tag 1 appears twice, the second setTarget replaces the first. The
                        // last value wins, and the two are not merged.
                        builder.setTarget(IDInfo.ADAPTER.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.setAction(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.setSourceType(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and kept as
                        // an unknown field, so it is neither lost nor an error.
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
        public CountSourceCondition redact(CountSourceCondition value) {
            Builder builder = value.newBuilder();
            // Redaction goes into the nested target and drops unknown fields, but keeps action and
            // source_type as they are.
            if (builder.target != null) builder.target = IDInfo.ADAPTER.redact(builder.target);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
