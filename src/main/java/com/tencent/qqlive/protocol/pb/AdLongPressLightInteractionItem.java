/*
 * Holds an immutable protobuf message that nests an AdLightInteractionCommonItem under tag 1 and
 * adds a string and two int32 values under tags 2 to 4, converting it to and from the wire format
 * via Wire. The nested item is sized, written, read and redacted by delegating to
 * AdLightInteractionCommonItem.ADAPTER, so its fields travel as one length-delimited block inside
 * this message. decode fills a Builder tag by tag and keeps unrecognized tags as unknown-field
 * bytes, which encode writes back after the known fields. newBuilder and build move values between
 * the immutable form and the Builder.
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

public final class AdLongPressLightInteractionItem extends Message<AdLongPressLightInteractionItem, AdLongPressLightInteractionItem.Builder> {
    public static final ProtoAdapter<AdLongPressLightInteractionItem> ADAPTER = new ProtoAdapter_AdLongPressLightInteractionItem();
    private static final long serialVersionUID = 0L;
    /**
     * Nothing in this class applies these defaults, so a field missing from the bytes stays null
     * after decode.
     */
    public static final String DEFAULT_ICON_BACKGROUND_COLOR = "";
    public static final Integer DEFAULT_PRESS_TIME = 0;
    public static final Integer DEFAULT_PRESS_AREA_MULTIPLY = 0;

    /**
     * The common part is held by reference, so two items may share one instance. equals compares
     * it by value through the nested message's own equals.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdLightInteractionCommonItem#ADAPTER")
    public final AdLightInteractionCommonItem common_item;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String icon_background_color;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer press_time;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer press_area_multiply;

    public AdLongPressLightInteractionItem(AdLightInteractionCommonItem common_item, String icon_background_color, Integer press_time, Integer press_area_multiply) {
        this(common_item, icon_background_color, press_time, press_area_multiply, ByteString.EMPTY);
    }

    /**
     * No field is checked. A null field means the field is absent from the encoded bytes.
     */
    public AdLongPressLightInteractionItem(AdLightInteractionCommonItem common_item, String icon_background_color, Integer press_time, Integer press_area_multiply, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.common_item = common_item;
        this.icon_background_color = icon_background_color;
        this.press_time = press_time;
        this.press_area_multiply = press_area_multiply;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.common_item = common_item;
        builder.icon_background_color = icon_background_color;
        builder.press_time = press_time;
        builder.press_area_multiply = press_area_multiply;
        // Unknown fields are copied so that an edit-and-rebuild cycle keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdLongPressLightInteractionItem)) return false;
        AdLongPressLightInteractionItem o = (AdLongPressLightInteractionItem) other;
        // Comparing common_item is recursive and includes its own unknown fields, so two items
        // that differ only in unrecognized bytes inside the nested message are unequal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(common_item, o.common_item)
            && Internal.equals(icon_background_color, o.icon_background_color)
            && Internal.equals(press_time, o.press_time)
            && Internal.equals(press_area_multiply, o.press_area_multiply);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // common_item contributes its own cached hash, so the first call here may also compute
            // the nested hash.
            result = result * 37 + (common_item != null ? common_item.hashCode() : 0);
            result = result * 37 + (icon_background_color != null ? icon_background_color.hashCode() : 0);
            result = result * 37 + (press_time != null ? press_time.hashCode() : 0);
            result = result * 37 + (press_area_multiply != null ? press_area_multiply.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (common_item != null) builder.append(", common_item=").append(common_item);
        if (icon_background_color != null) builder.append(", icon_background_color=").append(icon_background_color);
        if (press_time != null) builder.append(", press_time=").append(press_time);
        if (press_area_multiply != null) builder.append(", press_area_multiply=").append(press_area_multiply);
        // The nested item prints through its own toString, giving output such as
        // "AdLongPressLightInteractionItem{common_item=AdLightInteractionCommonItem{...},
        // press_time=...}".
        return builder.replace(0, 2, "AdLongPressLightInteractionItem{").append('}').toString();
    }

    /**
     * Mutable counterpart; the common_item setter stores the reference it is given, and build
     * passes it unchanged into the new message.
     */
    public static final class Builder extends Message.Builder<AdLongPressLightInteractionItem, Builder> {
        public AdLightInteractionCommonItem common_item;
        public String icon_background_color;
        public Integer press_time;
        public Integer press_area_multiply;

        public Builder() {
        }

        public Builder common_item(AdLightInteractionCommonItem common_item) {
            this.common_item = common_item;
            return this;
        }

        public Builder icon_background_color(String icon_background_color) {
            this.icon_background_color = icon_background_color;
            return this;
        }

        public Builder press_time(Integer press_time) {
            this.press_time = press_time;
            return this;
        }

        public Builder press_area_multiply(Integer press_area_multiply) {
            this.press_area_multiply = press_area_multiply;
            return this;
        }

        @Override
        public AdLongPressLightInteractionItem build() {
            return new AdLongPressLightInteractionItem(common_item, icon_background_color, press_time, press_area_multiply, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdLongPressLightInteractionItem extends ProtoAdapter<AdLongPressLightInteractionItem> {

        ProtoAdapter_AdLongPressLightInteractionItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AdLongPressLightInteractionItem.class);
        }

        @Override
        public int encodedSize(AdLongPressLightInteractionItem adLongPressLightInteractionItem) {
            int size = 0;
            // Example: a common_item whose own encoding is 10 bytes adds 12 here, 1 tag byte, 1
            // length byte and the 10 content bytes. A nested item of 128 content bytes needs a
            // 2-byte length.
            if (adLongPressLightInteractionItem.common_item != null) size += AdLightInteractionCommonItem.ADAPTER.encodedSizeWithTag(1, adLongPressLightInteractionItem.common_item);
            if (adLongPressLightInteractionItem.icon_background_color != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, adLongPressLightInteractionItem.icon_background_color);
            if (adLongPressLightInteractionItem.press_time != null) size += ProtoAdapter.INT32.encodedSizeWithTag(3, adLongPressLightInteractionItem.press_time);
            if (adLongPressLightInteractionItem.press_area_multiply != null) size += ProtoAdapter.INT32.encodedSizeWithTag(4, adLongPressLightInteractionItem.press_area_multiply);
            return size + adLongPressLightInteractionItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdLongPressLightInteractionItem adLongPressLightInteractionItem) throws IOException {
            // The nested message is written as tag, length and then its bytes, with the length
            // taken from its encodedSize, so that method and its encode must agree.
            if (adLongPressLightInteractionItem.common_item != null) AdLightInteractionCommonItem.ADAPTER.encodeWithTag(writer, 1, adLongPressLightInteractionItem.common_item);
            if (adLongPressLightInteractionItem.icon_background_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, adLongPressLightInteractionItem.icon_background_color);
            if (adLongPressLightInteractionItem.press_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, adLongPressLightInteractionItem.press_time);
            if (adLongPressLightInteractionItem.press_area_multiply != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, adLongPressLightInteractionItem.press_area_multiply);
            writer.writeBytes(adLongPressLightInteractionItem.unknownFields());
        }

        @Override
        public AdLongPressLightInteractionItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A nested message that appears twice is not merged; the second decoded item
                    // replaces the first.
                    case 1: builder.common_item(AdLightInteractionCommonItem.ADAPTER.decode(reader)); break;
                    case 2: builder.icon_background_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.press_time(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.press_area_multiply(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter picked by wire type consumes the unknown value exactly,
                        // so the next nextTag call lands on a real tag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Pairs with beginMessage using the same token; the builder is only turned into an
            // instance after the whole message has been read.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdLongPressLightInteractionItem redact(AdLongPressLightInteractionItem value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into common_item, which drops that item's unknown fields, then
            // clears this message's own. The three scalar fields are kept.
            if (builder.common_item != null) builder.common_item = AdLightInteractionCommonItem.ADAPTER.redact(builder.common_item);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
