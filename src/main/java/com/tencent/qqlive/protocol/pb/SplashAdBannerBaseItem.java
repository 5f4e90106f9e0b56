/*
 * Groups five optional fields into an immutable Wire protobuf message: nested messages under tags
 * 1 and 3, strings under tags 2 and 4, and an int32 under tag 5. A null field means absent: encode
 * and encodedSize skip it, toString omits it and hashCode counts it as 0. The private adapter
 * decodes tag by tag into the Builder, keeping unknown tags, then calls build(). encode writes
 * fields in tag order and appends the unknown bytes. redact recurses into both nested messages
 * through their adapters before dropping unknown fields.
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

public final class SplashAdBannerBaseItem extends Message<SplashAdBannerBaseItem, SplashAdBannerBaseItem.Builder> {
    public static final ProtoAdapter<SplashAdBannerBaseItem> ADAPTER = new ProtoAdapter_SplashAdBannerBaseItem();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_BACKGROUND_COLOR = "";
    public static final String DEFAULT_BACKGROUND_HIGHLIGHT_COLOR = "";
    public static final Integer DEFAULT_BACKGROUND_HIGHLIGHT_DURATION_MS = 0;

    /**
     * A nested message whose bytes, size and redaction are all delegated to its own ADAPTER.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.SplashAdBannerTextInfo#ADAPTER")
    public final SplashAdBannerTextInfo text_info;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String background_color;

    /**
     * A second nested message, handled through AdArea.ADAPTER in the same way as text_info.
     */
    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.AdArea#ADAPTER")
    public final AdArea area;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String background_highlight_color;

    /**
     * Boxed so that null can mean absent, as opposed to an explicit 0, which is still encoded.
     */
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer background_highlight_duration_ms;

    public SplashAdBannerBaseItem(SplashAdBannerTextInfo text_info, String background_color, AdArea area, String background_highlight_color, Integer background_highlight_duration_ms) {
        this(text_info, background_color, area, background_highlight_color, background_highlight_duration_ms, ByteString.EMPTY);
    }

    /**
     * Assigns each argument directly, with no null checks; the nested messages are held by
     * reference.
     */
    public SplashAdBannerBaseItem(SplashAdBannerTextInfo text_info, String background_color, AdArea area, String background_highlight_color, Integer background_highlight_duration_ms, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.text_info = text_info;
        this.background_color = background_color;
        this.area = area;
        this.background_highlight_color = background_highlight_color;
        this.background_highlight_duration_ms = background_highlight_duration_ms;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // References are copied into the builder, so changing a builder field and rebuilding
        // leaves this message as it was.
        builder.text_info = text_info;
        builder.background_color = background_color;
        builder.area = area;
        builder.background_highlight_color = background_highlight_color;
        builder.background_highlight_duration_ms = background_highlight_duration_ms;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdBannerBaseItem)) return false;
        SplashAdBannerBaseItem o = (SplashAdBannerBaseItem) other;
        // Internal.equals lets two absent values match, and nested messages compare through their
        // own equals; unknown bytes must match as well.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(text_info, o.text_info)
            && Internal.equals(background_color, o.background_color)
            && Internal.equals(area, o.area)
            && Internal.equals(background_highlight_color, o.background_highlight_color)
            && Internal.equals(background_highlight_duration_ms, o.background_highlight_duration_ms);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field's hash, so
            // field order affects the result; null fields add 0.
            result = result * 37 + (text_info != null ? text_info.hashCode() : 0);
            result = result * 37 + (background_color != null ? background_color.hashCode() : 0);
            result = result * 37 + (area != null ? area.hashCode() : 0);
            result = result * 37 + (background_highlight_color != null ? background_highlight_color.hashCode() : 0);
            result = result * 37 + (background_highlight_duration_ms != null ? background_highlight_duration_ms.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (text_info != null) builder.append(", text_info=").append(text_info);
        if (background_color != null) builder.append(", background_color=").append(background_color);
        if (area != null) builder.append(", area=").append(area);
        if (background_highlight_color != null) builder.append(", background_highlight_color=").append(background_highlight_color);
        if (background_highlight_duration_ms != null) builder.append(", background_highlight_duration_ms=").append(background_highlight_duration_ms);
        // Only non-null fields appear, each after ", ", and replace swaps the first separator for
        // the prefix. For example, only background_color "red" gives
        // SplashAdBannerBaseItem{background_color=red}.
        return builder.replace(0, 2, "SplashAdBannerBaseItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdBannerBaseItem, Builder> {
        public SplashAdBannerTextInfo text_info;
        public String background_color;
        public AdArea area;
        public String background_highlight_color;
        public Integer background_highlight_duration_ms;

        public Builder() {
        }

        public Builder text_info(SplashAdBannerTextInfo text_info) {
            this.text_info = text_info;
            return this;
        }

        public Builder background_color(String background_color) {
            this.background_color = background_color;
            return this;
        }

        public Builder area(AdArea area) {
            this.area = area;
            return this;
        }

        public Builder background_highlight_color(String background_highlight_color) {
            this.background_highlight_color = background_highlight_color;
            return this;
        }

        public Builder background_highlight_duration_ms(Integer background_highlight_duration_ms) {
            this.background_highlight_duration_ms = background_highlight_duration_ms;
            return this;
        }

        @Override
        public SplashAdBannerBaseItem build() {
            // No field is required, so any subset of fields, including none, builds a message.
            return new SplashAdBannerBaseItem(text_info, background_color, area, background_highlight_color, background_highlight_duration_ms, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdBannerBaseItem extends ProtoAdapter<SplashAdBannerBaseItem> {

        ProtoAdapter_SplashAdBannerBaseItem() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdBannerBaseItem.class);
        }

        @Override
        public int encodedSize(SplashAdBannerBaseItem splashAdBannerBaseItem) {
            int size = 0;
            // A nested message costs a tag byte, a varint length and whatever size its own adapter
            // reports for the body.
            if (splashAdBannerBaseItem.text_info != null) size += SplashAdBannerTextInfo.ADAPTER.encodedSizeWithTag(1, splashAdBannerBaseItem.text_info);
            if (splashAdBannerBaseItem.background_color != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, splashAdBannerBaseItem.background_color);
            if (splashAdBannerBaseItem.area != null) size += AdArea.ADAPTER.encodedSizeWithTag(3, splashAdBannerBaseItem.area);
            if (splashAdBannerBaseItem.background_highlight_color != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, splashAdBannerBaseItem.background_highlight_color);
            // INT32 is written as a varint. 300 under tag 5 takes one tag byte plus two value
            // bytes, 3 bytes in all, while a negative value is sign-extended to a 10-byte varint.
            if (splashAdBannerBaseItem.background_highlight_duration_ms != null) size += ProtoAdapter.INT32.encodedSizeWithTag(5, splashAdBannerBaseItem.background_highlight_duration_ms);
            return size + splashAdBannerBaseItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdBannerBaseItem splashAdBannerBaseItem) throws IOException {
            // Fields go out in ascending tag order under the same null checks as encodedSize, so
            // the computed size matches the bytes written.
            if (splashAdBannerBaseItem.text_info != null) SplashAdBannerTextInfo.ADAPTER.encodeWithTag(writer, 1, splashAdBannerBaseItem.text_info);
            if (splashAdBannerBaseItem.background_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, splashAdBannerBaseItem.background_color);
            if (splashAdBannerBaseItem.area != null) AdArea.ADAPTER.encodeWithTag(writer, 3, splashAdBannerBaseItem.area);
            if (splashAdBannerBaseItem.background_highlight_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, splashAdBannerBaseItem.background_highlight_color);
            if (splashAdBannerBaseItem.background_highlight_duration_ms != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, splashAdBannerBaseItem.background_highlight_duration_ms);
            // Unknown bytes captured by decode go last, after all known fields.
            writer.writeBytes(splashAdBannerBaseItem.unknownFields());
        }

        @Override
        public SplashAdBannerBaseItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag 1 replaces the earlier nested message instead of merging with
                    // it; the same last-wins rule holds for tags 2 to 5.
                    case 1: builder.text_info(SplashAdBannerTextInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.background_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.area(AdArea.ADAPTER.decode(reader)); break;
                    case 4: builder.background_highlight_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.background_highlight_duration_ms(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Unrecognised tags are kept with their wire encoding so encode can write
                        // them back unchanged.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SplashAdBannerBaseItem redact(SplashAdBannerBaseItem value) {
            Builder builder = value.newBuilder();
            // Each nested message is redacted by its own adapter so redaction reaches the whole
            // tree; the two strings and the int pass through untouched.
            if (builder.text_info != null) builder.text_info = SplashAdBannerTextInfo.ADAPTER.redact(builder.text_info);
            if (builder.area != null) builder.area = AdArea.ADAPTER.redact(builder.area);
            // Unknown fields are cleared last, after the nested fields have been replaced with
            // their redacted copies.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
