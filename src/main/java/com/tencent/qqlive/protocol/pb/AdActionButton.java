/*
 * Holds button styling carried by protobuf: an integer delay, four colour strings and a nested
 * AdActionTitle message, each optional and null when absent. Instances are immutable; to change
 * one, call newBuilder, which copies every field and the unknown bytes, and then call build. The
 * private adapter writes tags 1 to 6 followed by any unknown bytes, and reads them back into a
 * Builder while keeping unrecognised tags. It redacts by recursing into the title and dropping
 * unknown bytes. equals and hashCode cover the six fields plus the unknown bytes, while toString
 * lists only the non-null fields.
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

public final class AdActionButton extends Message<AdActionButton, AdActionButton.Builder> {
    public static final ProtoAdapter<AdActionButton> ADAPTER = new ProtoAdapter_AdActionButton();
    private static final long serialVersionUID = 0L;
    /**
     * The builder and the decoder never apply these defaults. An unset field stays null, so
     * readers who want the default must substitute it themselves.
     */
    public static final Integer DEFAULT_DELAY_HIGHLIGHT_INTERVAL = 0;
    public static final String DEFAULT_BG_COLOR = "";
    public static final String DEFAULT_HIGHLIGHT_COLOR = "";
    public static final String DEFAULT_HIGHLIGHT_BG_COLOR = "";
    public static final String DEFAULT_TEXT_COLOR = "";

    /**
     * The tag in each annotation must match the literal tag repeated in encodedSize, encode and
     * decode below.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer delay_highlight_interval;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String bg_color;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String highlight_color;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String highlight_bg_color;

    /**
     * A nested message encoded through AdActionTitle's own adapter; null means the field is absent
     * and nothing is written.
     */
    @WireField(tag = 5, adapter = "com.tencent.qqlive.protocol.pb.AdActionTitle#ADAPTER")
    public final AdActionTitle action_title;

    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String text_color;

    /**
     * Convenience form for callers that have no unknown bytes; it passes ByteString.EMPTY.
     */
    public AdActionButton(Integer delay_highlight_interval, String bg_color, String highlight_color, String highlight_bg_color, AdActionTitle action_title, String text_color) {
        this(delay_highlight_interval, bg_color, highlight_color, highlight_bg_color, action_title, text_color, ByteString.EMPTY);
    }

    /**
     * Any argument may be null; the references are stored as given, with no checks.
     */
    public AdActionButton(Integer delay_highlight_interval, String bg_color, String highlight_color, String highlight_bg_color, AdActionTitle action_title, String text_color, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.delay_highlight_interval = delay_highlight_interval;
        this.bg_color = bg_color;
        this.highlight_color = highlight_color;
        this.highlight_bg_color = highlight_bg_color;
        this.action_title = action_title;
        this.text_color = text_color;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.delay_highlight_interval = delay_highlight_interval;
        builder.bg_color = bg_color;
        builder.highlight_color = highlight_color;
        builder.highlight_bg_color = highlight_bg_color;
        builder.action_title = action_title;
        builder.text_color = text_color;
        // The unknown bytes are copied too, so calling build() on an untouched copy yields an
        // equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdActionButton)) return false;
        AdActionButton o = (AdActionButton) other;
        // The unknown bytes are compared first. Internal.equals treats two nulls as equal, so an
        // absent field matches only another absent field.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(delay_highlight_interval, o.delay_highlight_interval)
            && Internal.equals(bg_color, o.bg_color)
            && Internal.equals(highlight_color, o.highlight_color)
            && Internal.equals(highlight_bg_color, o.highlight_bg_color)
            && Internal.equals(action_title, o.action_title)
            && Internal.equals(text_color, o.text_color);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and cached in the superclass field, where 0 means not yet
        // computed. Each step multiplies by 37 and adds the next field's hash, or 0 for null,
        // wrapping on int overflow. For example, from a running value r, a delay of 5 gives
        // r*37+5, because Integer's hash is its value.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (delay_highlight_interval != null ? delay_highlight_interval.hashCode() : 0);
            result = result * 37 + (bg_color != null ? bg_color.hashCode() : 0);
            result = result * 37 + (highlight_color != null ? highlight_color.hashCode() : 0);
            result = result * 37 + (highlight_bg_color != null ? highlight_bg_color.hashCode() : 0);
            result = result * 37 + (action_title != null ? action_title.hashCode() : 0);
            result = result * 37 + (text_color != null ? text_color.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field appends a leading ", ", and replace(0, 2, ...) swaps the first one
        // for the class name. With only bg_color set to "red" the result is
        // "AdActionButton{bg_color=red}"; with nothing set it is "AdActionButton{}".
        StringBuilder builder = new StringBuilder();
        if (delay_highlight_interval != null) builder.append(", delay_highlight_interval=").append(delay_highlight_interval);
        if (bg_color != null) builder.append(", bg_color=").append(bg_color);
        if (highlight_color != null) builder.append(", highlight_color=").append(highlight_color);
        if (highlight_bg_color != null) builder.append(", highlight_bg_color=").append(highlight_bg_color);
        if (action_title != null) builder.append(", action_title=").append(action_title);
        if (text_color != null) builder.append(", text_color=").append(text_color);
        return builder.replace(0, 2, "AdActionButton{").append('}').toString();
    }

    /**
     * The mutable counterpart of the message. The setters return this for chaining and do no
     * validation, and build() accepts any mix of nulls.
     */
    public static final class Builder extends Message.Builder<AdActionButton, Builder> {
        public Integer delay_highlight_interval;
        public String bg_color;
        public String highlight_color;
        public String highlight_bg_color;
        public AdActionTitle action_title;
        public String text_color;

        public Builder() {
        }

        public Builder delay_highlight_interval(Integer delay_highlight_interval) {
            this.delay_highlight_interval = delay_highlight_interval;
            return this;
        }

        public Builder bg_color(String bg_color) {
            this.bg_color = bg_color;
            return this;
        }

        public Builder highlight_color(String highlight_color) {
            this.highlight_color = highlight_color;
            return this;
        }

        public Builder highlight_bg_color(String highlight_bg_color) {
            this.highlight_bg_color = highlight_bg_color;
            return this;
        }

        public Builder action_title(AdActionTitle action_title) {
            this.action_title = action_title;
            return this;
        }

        public Builder text_color(String text_color) {
            this.text_color = text_color;
            return this;
        }

        @Override
        public AdActionButton build() {
            // buildUnknownFields hands over the bytes gathered through addUnknownField or
            // addUnknownFields.
            return new AdActionButton(delay_highlight_interval, bg_color, highlight_color, highlight_bg_color, action_title, text_color, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdActionButton extends ProtoAdapter<AdActionButton> {

        ProtoAdapter_AdActionButton() {
            super(FieldEncoding.LENGTH_DELIMITED, AdActionButton.class);
        }

        @Override
        public int encodedSize(AdActionButton adActionButton) {
            int size = 0;
            // This must count exactly the fields that encode writes, using the same null checks,
            // because this size becomes the length prefix when the message is nested.
            if (adActionButton.delay_highlight_interval != null) size += ProtoAdapter.INT32.encodedSizeWithTag(1, adActionButton.delay_highlight_interval);
            if (adActionButton.bg_color != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, adActionButton.bg_color);
            if (adActionButton.highlight_color != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, adActionButton.highlight_color);
            if (adActionButton.highlight_bg_color != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, adActionButton.highlight_bg_color);
            if (adActionButton.action_title != null) size += AdActionTitle.ADAPTER.encodedSizeWithTag(5, adActionButton.action_title);
            if (adActionButton.text_color != null) size += ProtoAdapter.STRING.encodedSizeWithTag(6, adActionButton.text_color);
            return size + adActionButton.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdActionButton adActionButton) throws IOException {
            // Known fields go out in ascending tag order, and the raw unknown bytes are appended
            // afterwards as they were read.
            if (adActionButton.delay_highlight_interval != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, adActionButton.delay_highlight_interval);
            if (adActionButton.bg_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, adActionButton.bg_color);
            if (adActionButton.highlight_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, adActionButton.highlight_color);
            if (adActionButton.highlight_bg_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, adActionButton.highlight_bg_color);
            if (adActionButton.action_title != null) AdActionTitle.ADAPTER.encodeWithTag(writer, 5, adActionButton.action_title);
            if (adActionButton.text_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, adActionButton.text_color);
            writer.writeBytes(adActionButton.unknownFields());
        }

        @Override
        public AdActionButton decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // A tag seen twice overwrites the earlier value, so the last occurrence wins; a
            // repeated action_title is replaced, not merged.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.delay_highlight_interval(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.bg_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.highlight_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.highlight_bg_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.action_title(AdActionTitle.ADAPTER.decode(reader)); break;
                    case 6: builder.text_color(ProtoAdapter.STRING.decode(reader)); break;
                    // Tags outside 1 to 6 are decoded by their wire encoding and kept as unknown
                    // fields, so a later encode carries them forward.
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

        @Override
        public AdActionButton redact(AdActionButton value) {
            Builder builder = value.newBuilder();
            // Only the nested message is redacted. The integer and string fields are copied
            // unchanged, and the unknown bytes are dropped.
            if (builder.action_title != null) builder.action_title = AdActionTitle.ADAPTER.redact(builder.action_title);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
