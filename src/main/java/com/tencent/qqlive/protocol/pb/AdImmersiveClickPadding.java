/*
 * Protobuf message with one optional 32-bit integer, read and written through the Wire runtime.
 * Builder or the constructors create instances. ADAPTER writes top under tag 1 when it is non-null
 * and appends any unknown bytes kept from decoding. AdImmersivePoster embeds this type as its
 * click_padding field.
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

public final class AdImmersiveClickPadding extends Message<AdImmersiveClickPadding, AdImmersiveClickPadding.Builder> {
    public static final ProtoAdapter<AdImmersiveClickPadding> ADAPTER = new ProtoAdapter_AdImmersiveClickPadding();
    private static final long serialVersionUID = 0L;
    /**
     * Never applied by this class. A missing top stays null rather than 0, so callers must fall
     * back to this value themselves.
     */
    public static final Integer DEFAULT_TOP = 0;

    /**
     * Presence is decided by null, not by value. A top of 0 is still encoded and printed, while
     * null is left out everywhere.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer top;

    public AdImmersiveClickPadding(Integer top) {
        this(top, ByteString.EMPTY);
    }

    /**
     * Any int value is accepted with no range check, including negatives.
     */
    public AdImmersiveClickPadding(Integer top, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.top = top;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.top = top;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown bytes take part in equality, and Internal.equals treats two null tops as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdImmersiveClickPadding)) return false;
        AdImmersiveClickPadding o = (AdImmersiveClickPadding) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(top, o.top);
    }

    /**
     * The hash is cached in the superclass, with 0 meaning not computed. With unknown-field hash u
     * and top 5 the result is 37 * u + 5, because an Integer hashes to its own value. A null top
     * adds 0.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (top != null ? top.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // For top 0 this prints "AdImmersiveClickPadding{top=0}". For null top the buffer is empty
        // and the result is "AdImmersiveClickPadding{}".
        StringBuilder builder = new StringBuilder();
        if (top != null) builder.append(", top=").append(top);
        return builder.replace(0, 2, "AdImmersiveClickPadding{").append('}').toString();
    }

    /**
     * build performs no validation, so a builder with top left null produces a message that
     * encodes to only its unknown bytes.
     */
    public static final class Builder extends Message.Builder<AdImmersiveClickPadding, Builder> {
        public Integer top;

        public Builder() {
        }

        public Builder top(Integer top) {
            this.top = top;
            return this;
        }

        @Override
        public AdImmersiveClickPadding build() {
            return new AdImmersiveClickPadding(top, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdImmersiveClickPadding extends ProtoAdapter<AdImmersiveClickPadding> {

        ProtoAdapter_AdImmersiveClickPadding() {
            super(FieldEncoding.LENGTH_DELIMITED, AdImmersiveClickPadding.class);
        }

        /**
         * Must equal the byte count encode writes, because Wire uses it as the length prefix when
         * this message is nested. top 5 costs a 1-byte key plus a 1-byte varint, which is 2. top
         * -1 costs 11, because a negative int32 is written as a sign-extended ten-byte varint.
         */
        @Override
        public int encodedSize(AdImmersiveClickPadding adImmersiveClickPadding) {
            int size = 0;
            if (adImmersiveClickPadding.top != null) size += ProtoAdapter.INT32.encodedSizeWithTag(1, adImmersiveClickPadding.top);
            return size + adImmersiveClickPadding.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdImmersiveClickPadding adImmersiveClickPadding) throws IOException {
            // The unknown bytes are appended after the known field, so their original position
            // relative to tag 1 is not kept.
            if (adImmersiveClickPadding.top != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, adImmersiveClickPadding.top);
            writer.writeBytes(adImmersiveClickPadding.unknownFields());
        }

        @Override
        public AdImmersiveClickPadding decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1 at this message's end. A second tag 1 replaces the
            // first value, and other tags are kept as unknown fields according to the wire type in
            // their key.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.top(ProtoAdapter.INT32.decode(reader)); break;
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

        /**
         * Redaction only strips unknown fields; top is always kept.
         */
        @Override
        public AdImmersiveClickPadding redact(AdImmersiveClickPadding value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
