/*
 * Immutable Wire protobuf message for one light-interaction style entry: an
 * AdFocusLightInteractionStyle under tag 1, int32 start_time and duration under tags 2 and 3, and
 * a highlight_color string under tag 4. Each field is optional and is null when absent.
 * ADAPTER.decode fills a Builder tag by tag and calls build. encode and encodedSize walk the same
 * four fields with the same null checks, then append any unknown fields kept from decoding.
 * newBuilder copies an instance back into a Builder for edits.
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

public final class AdFocusLightInteractionStyleItem extends Message<AdFocusLightInteractionStyleItem, AdFocusLightInteractionStyleItem.Builder> {
    public static final ProtoAdapter<AdFocusLightInteractionStyleItem> ADAPTER = new ProtoAdapter_AdFocusLightInteractionStyleItem();

    private static final long serialVersionUID = 0L;

    /**
     * Defaults declared for the fields; the constructors and build leave unset fields null rather
     * than filling these in, and encode skips null fields.
     */
    public static final AdFocusLightInteractionStyle DEFAULT_STYLE = AdFocusLightInteractionStyle.AD_FOCUS_LIGHT_INTERACTION_STYLE_UNKNOWN;

    public static final Integer DEFAULT_START_TIME = 0;

    public static final Integer DEFAULT_DURATION = 0;

    public static final String DEFAULT_HIGHLIGHT_COLOR = "";

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFocusLightInteractionStyle#ADAPTER",
            tag = 1
    )
    public final AdFocusLightInteractionStyle style;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer start_time;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer duration;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String highlight_color;

    public AdFocusLightInteractionStyleItem(AdFocusLightInteractionStyle style, Integer start_time,
            Integer duration, String highlight_color) {
        this(style, start_time, duration, highlight_color, ByteString.EMPTY);
    }

    public AdFocusLightInteractionStyleItem(AdFocusLightInteractionStyle style, Integer start_time,
            Integer duration, String highlight_color, ByteString unknownFields) {
        // No defensive copies are needed because the enum, Integer and String values are
        // immutable.
        super(ADAPTER, unknownFields);
        this.style = style;
        this.start_time = start_time;
        this.duration = duration;
        this.highlight_color = highlight_color;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.style = style;
        builder.start_time = start_time;
        builder.duration = duration;
        builder.highlight_color = highlight_color;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFocusLightInteractionStyleItem)) return false;
        AdFocusLightInteractionStyleItem o = (AdFocusLightInteractionStyleItem) other;
        // Compares fields null-safely along with the unknown fields, so items that differ only in
        // unrecognized tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(style, o.style)
                && Internal.equals(start_time, o.start_time)
                && Internal.equals(duration, o.duration)
                && Internal.equals(highlight_color, o.highlight_color);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field with 0 as not computed; each null field
        // contributes 0, folded in with a multiplier of 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (style != null ? style.hashCode() : 0);
            result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            result = result * 37 + (highlight_color != null ? highlight_color.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (style != null) builder.append(", style=").append(style);
        if (start_time != null) builder.append(", start_time=").append(start_time);
        if (duration != null) builder.append(", duration=").append(duration);
        if (highlight_color != null) builder.append(", highlight_color=").append(highlight_color);
        // The first ", " separator is replaced by the prefix; for example, only duration=300 set
        // gives "AdFocusLightInteractionStyleItem{duration=300}".
        return builder.replace(0, 2, "AdFocusLightInteractionStyleItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFocusLightInteractionStyleItem, Builder> {
        public AdFocusLightInteractionStyle style;

        public Integer start_time;

        public Integer duration;

        public String highlight_color;

        /**
         * Every field starts null, so a fresh Builder builds an item that encodes to zero bytes.
         */
        public Builder() {
        }

        public Builder style(AdFocusLightInteractionStyle style) {
            this.style = style;
            return this;
        }

        public Builder start_time(Integer start_time) {
            this.start_time = start_time;
            return this;
        }

        public Builder duration(Integer duration) {
            this.duration = duration;
            return this;
        }

        public Builder highlight_color(String highlight_color) {
            this.highlight_color = highlight_color;
            return this;
        }

        @Override
        public AdFocusLightInteractionStyleItem build() {
            return new AdFocusLightInteractionStyleItem(style, start_time, duration, highlight_color, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AdFocusLightInteractionStyleItem extends ProtoAdapter<AdFocusLightInteractionStyleItem> {
        public ProtoAdapter_AdFocusLightInteractionStyleItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFocusLightInteractionStyleItem.class);
        }

        @Override
        public int encodedSize(AdFocusLightInteractionStyleItem value) {
            // Must total exactly what encode writes, because this size becomes the length prefix
            // when the item is nested in another message.
            return (value.style != null ? AdFocusLightInteractionStyle.ADAPTER.encodedSizeWithTag(1, value.style) : 0) + (value.start_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.start_time) : 0) + (value.duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.duration) : 0) + (value.highlight_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.highlight_color) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFocusLightInteractionStyleItem value) throws IOException {
            // Fields are written in tag order 1 to 4 and only when non-null, so an absent field
            // costs no bytes.
            if (value.style != null) AdFocusLightInteractionStyle.ADAPTER.encodeWithTag(writer, 1, value.style);
            if (value.start_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.start_time);
            if (value.duration != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.duration);
            if (value.highlight_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.highlight_color);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdFocusLightInteractionStyleItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // An enum number with no matching constant, such as 7, makes the adapter
                        // throw. The catch leaves style null and stores 7 as a varint unknown
                        // field under tag 1, so re-encoding writes it back unchanged.
                        try {
                            builder.style(AdFocusLightInteractionStyle.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // A later occurrence of the same tag overwrites the value read earlier.
                    case 2: builder.start_time(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.duration(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.highlight_color(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is read by the raw adapter for its wire type and kept as
                        // an unknown field.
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
        public AdFocusLightInteractionStyleItem redact(AdFocusLightInteractionStyleItem value) {
            // Only unknown fields are dropped; none of the four fields is redacted, so they pass
            // through unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
