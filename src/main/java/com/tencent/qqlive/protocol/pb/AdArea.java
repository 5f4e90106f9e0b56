/*
 * Carries four optional 32-bit integers, three margins and a height, as a protobuf message that
 * its nested Wire adapter reads and writes. A field is null when it is absent, and the adapter
 * skips null fields when it sizes and encodes the message. Decode fills a Builder tag by tag and
 * keeps any tag other than 1 to 4 as an unknown field, so encode writes it back. newBuilder copies
 * every field and the unknown bytes, so building again gives an equal message.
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

public final class AdArea extends Message<AdArea, AdArea.Builder> {
    public static final ProtoAdapter<AdArea> ADAPTER = new ProtoAdapter_AdArea();
    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_MARGIN_BOTTOM = 0;
    public static final Integer DEFAULT_MARGIN_LEFT = 0;
    public static final Integer DEFAULT_MARGIN_RIGHT = 0;
    public static final Integer DEFAULT_HEIGHT = 0;

    /**
     * Each tag number here must agree with its case in decode and with the tags used in encode and
     * encodedSize, or values land in the wrong field.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer margin_bottom;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer margin_left;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer margin_right;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer height;

    public AdArea(Integer margin_bottom, Integer margin_left, Integer margin_right, Integer height) {
        this(margin_bottom, margin_left, margin_right, height, ByteString.EMPTY);
    }

    /**
     * Values are stored as given, null included; a null field counts as absent and is left out on
     * encode.
     */
    public AdArea(Integer margin_bottom, Integer margin_left, Integer margin_right, Integer height, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.margin_bottom = margin_bottom;
        this.margin_left = margin_left;
        this.margin_right = margin_right;
        this.height = height;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.margin_bottom = margin_bottom;
        builder.margin_left = margin_left;
        builder.margin_right = margin_right;
        builder.height = height;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdArea)) return false;
        AdArea o = (AdArea) other;
        // Internal.equals compares without failing on null, so two absent fields count as equal,
        // while a field set to 0 differs from an absent one.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(margin_bottom, o.margin_bottom)
            && Internal.equals(margin_left, o.margin_left)
            && Internal.equals(margin_right, o.margin_right)
            && Internal.equals(height, o.height);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 before adding the next field, so the same value placed in
            // a different field gives a different hash; a null field adds 0.
            result = result * 37 + (margin_bottom != null ? margin_bottom.hashCode() : 0);
            result = result * 37 + (margin_left != null ? margin_left.hashCode() : 0);
            result = result * 37 + (margin_right != null ? margin_right.hashCode() : 0);
            result = result * 37 + (height != null ? height.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (margin_bottom != null) builder.append(", margin_bottom=").append(margin_bottom);
        if (margin_left != null) builder.append(", margin_left=").append(margin_left);
        if (margin_right != null) builder.append(", margin_right=").append(margin_right);
        if (height != null) builder.append(", height=").append(height);
        // Every appended part starts with ", ", and replace swaps the first two characters for the
        // prefix; with only height 7 set the text is "AdArea{height=7}", and with nothing set it
        // is "AdArea{}".
        return builder.replace(0, 2, "AdArea{").append('}').toString();
    }

    /**
     * Mutable staging area for an AdArea; the setters return the builder for chaining and accept
     * null or any int without checking.
     */
    public static final class Builder extends Message.Builder<AdArea, Builder> {
        public Integer margin_bottom;
        public Integer margin_left;
        public Integer margin_right;
        public Integer height;

        public Builder() {
        }

        public Builder margin_bottom(Integer margin_bottom) {
            this.margin_bottom = margin_bottom;
            return this;
        }

        public Builder margin_left(Integer margin_left) {
            this.margin_left = margin_left;
            return this;
        }

        public Builder margin_right(Integer margin_right) {
            this.margin_right = margin_right;
            return this;
        }

        public Builder height(Integer height) {
            this.height = height;
            return this;
        }

        @Override
        public AdArea build() {
            // buildUnknownFields passes on whatever unknown fields were added, such as those that
            // decode kept.
            return new AdArea(margin_bottom, margin_left, margin_right, height, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdArea extends ProtoAdapter<AdArea> {

        ProtoAdapter_AdArea() {
            super(FieldEncoding.LENGTH_DELIMITED, AdArea.class);
        }

        @Override
        public int encodedSize(AdArea adArea) {
            int size = 0;
            // An INT32 field costs one tag byte plus a varint: margin_bottom 5 costs 2 bytes,
            // while a negative value such as -1 is sign-extended to a 10-byte varint and costs 11.
            if (adArea.margin_bottom != null) size += ProtoAdapter.INT32.encodedSizeWithTag(1, adArea.margin_bottom);
            if (adArea.margin_left != null) size += ProtoAdapter.INT32.encodedSizeWithTag(2, adArea.margin_left);
            if (adArea.margin_right != null) size += ProtoAdapter.INT32.encodedSizeWithTag(3, adArea.margin_right);
            if (adArea.height != null) size += ProtoAdapter.INT32.encodedSizeWithTag(4, adArea.height);
            return size + adArea.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdArea adArea) throws IOException {
            // Fields are written in tag order with the unknown bytes last; skipping nulls here, as
            // encodedSize does, keeps the two methods in step.
            if (adArea.margin_bottom != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, adArea.margin_bottom);
            if (adArea.margin_left != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, adArea.margin_left);
            if (adArea.margin_right != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, adArea.margin_right);
            if (adArea.height != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, adArea.height);
            writer.writeBytes(adArea.unknownFields());
        }

        @Override
        public AdArea decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // A repeated tag overwrites the earlier value, so the last occurrence of a field wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.margin_bottom(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.margin_left(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.margin_right(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.height(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept rather than dropped, so encoding the message again preserves them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage, given the token from beginMessage, closes this nested message so that
            // reading resumes at the parent's next field.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdArea redact(AdArea value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are removed; the four integers stay as they were.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
