/*
 * Describes a card built from an image URL, a tips text, a list of background colour strings and a
 * transparency string, stored as an immutable protobuf message. The adapter fills a Builder tag by
 * tag, appending each background_color occurrence, and build() hands the list to the constructor,
 * which stores an immutable copy. The scalar strings are nullable and are omitted when null, while
 * an empty list writes nothing. newBuilder() returns a separate mutable copy of the list, so edits
 * made through it do not reach the original.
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
import java.util.List;

import okio.ByteString;

public final class CarouselCard extends Message<CarouselCard, CarouselCard.Builder> {
    public static final ProtoAdapter<CarouselCard> ADAPTER = new ProtoAdapter_CarouselCard();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_PREFIX_IMAGE_URL = "";
    public static final String DEFAULT_TIPS = "";
    public static final String DEFAULT_BACKGROUND_COLOR = "";
    public static final String DEFAULT_TRANSPARENCY = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String prefix_image_url;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String tips;

    /**
     * This is a repeated field: each element becomes its own tag-3 record on the wire, and the
     * records keep the list's order.
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> background_color;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String transparency;

    public CarouselCard(String prefix_image_url, String tips, List<String> background_color, String transparency) {
        this(prefix_image_url, tips, background_color, transparency, ByteString.EMPTY);
    }

    public CarouselCard(String prefix_image_url, String tips, List<String> background_color, String transparency, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.prefix_image_url = prefix_image_url;
        this.tips = tips;
        // Copying here means later changes to the builder's list do not change this message.
        // Wire's immutableCopyOf rejects a null list.
        this.background_color = Internal.immutableCopyOf("background_color", background_color);
        this.transparency = transparency;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.prefix_image_url = prefix_image_url;
        builder.tips = tips;
        // The builder gets its own mutable list, so adding colours to it leaves this message
        // unchanged.
        builder.background_color = Internal.copyOf("background_color", background_color);
        builder.transparency = transparency;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CarouselCard)) return false;
        CarouselCard o = (CarouselCard) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(prefix_image_url, o.prefix_image_url)
            && Internal.equals(tips, o.tips)
            && background_color.equals(o.background_color)
            && Internal.equals(transparency, o.transparency);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (prefix_image_url != null ? prefix_image_url.hashCode() : 0);
            result = result * 37 + (tips != null ? tips.hashCode() : 0);
            // The list contributes its order-dependent content hash, so an empty list adds the
            // hash of an empty list rather than 0.
            result = result * 37 + background_color.hashCode();
            result = result * 37 + (transparency != null ? transparency.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (prefix_image_url != null) builder.append(", prefix_image_url=").append(prefix_image_url);
        if (tips != null) builder.append(", tips=").append(tips);
        // An empty list is skipped just like a null string; a non-empty list prints in List form,
        // for example background_color=[#fff, #000].
        if (!background_color.isEmpty()) builder.append(", background_color=").append(background_color);
        if (transparency != null) builder.append(", transparency=").append(transparency);
        return builder.replace(0, 2, "CarouselCard{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CarouselCard, Builder> {
        public String prefix_image_url;
        public String tips;
        /**
         * The list starts empty and mutable so that decode() can append to it directly without
         * going through the setter.
         */
        public List<String> background_color = Internal.newMutableList();
        public String transparency;

        public Builder() {
        }

        public Builder prefix_image_url(String prefix_image_url) {
            this.prefix_image_url = prefix_image_url;
            return this;
        }

        public Builder tips(String tips) {
            this.tips = tips;
            return this;
        }

        /**
         * Throws if any element is null, then adopts the caller's list object itself, so later
         * changes to that list show up in the builder until build() copies it.
         */
        public Builder background_color(List<String> background_color) {
            Internal.checkElementsNotNull(background_color);
            this.background_color = background_color;
            return this;
        }

        public Builder transparency(String transparency) {
            this.transparency = transparency;
            return this;
        }

        @Override
        public CarouselCard build() {
            return new CarouselCard(prefix_image_url, tips, background_color, transparency, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CarouselCard extends ProtoAdapter<CarouselCard> {

        ProtoAdapter_CarouselCard() {
            super(FieldEncoding.LENGTH_DELIMITED, CarouselCard.class);
        }

        @Override
        public int encodedSize(CarouselCard carouselCard) {
            int size = 0;
            if (carouselCard.prefix_image_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, carouselCard.prefix_image_url);
            if (carouselCard.tips != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, carouselCard.tips);
            // There is no null check here. The repeated adapter adds a key byte, a length byte and
            // the string bytes for each element, and 0 for an empty list, so the colours "#fff"
            // and "#000" add 2 × (1 + 1 + 4) = 12 bytes.
            size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, carouselCard.background_color);
            if (carouselCard.transparency != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, carouselCard.transparency);
            return size + carouselCard.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CarouselCard carouselCard) throws IOException {
            if (carouselCard.prefix_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, carouselCard.prefix_image_url);
            if (carouselCard.tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, carouselCard.tips);
            // Writes one tag-3 record per element, in list order, and writes nothing for an empty
            // list.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, carouselCard.background_color);
            if (carouselCard.transparency != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, carouselCard.transparency);
            writer.writeBytes(carouselCard.unknownFields());
        }

        @Override
        public CarouselCard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.prefix_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.tips(ProtoAdapter.STRING.decode(reader)); break;
                    // Appends rather than replaces, so repeated occurrences accumulate in arrival
                    // order even when other tags are interleaved between them.
                    case 3: builder.background_color.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.transparency(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // The wire type is peeked so that an unknown tag's single value can be
                        // read and preserved for re-encoding.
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
        public CarouselCard redact(CarouselCard value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are dropped; all four declared fields, including a copy of
            // the colour list, carry over unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
