/*
 * Defines an immutable protobuf message carrying eight optional display fields (image URLs, a
 * float ratio, texts and three UnColor values), plus a Wire Builder to assemble it and a
 * ProtoAdapter to turn it into and out of protobuf bytes. Decoding reads tags into a Builder and
 * then calls build(), while newBuilder() copies an existing instance back into a Builder for
 * editing. Tags the adapter does not recognise are kept as unknown fields and written back out
 * after the known fields, so passing a message through this class keeps data it does not model.
 * The adapter's encodedSize and encode must skip exactly the same null fields in the same way, or
 * the declared length will not match the bytes written.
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

public final class DrumstickBgInfo extends Message<DrumstickBgInfo, DrumstickBgInfo.Builder> {
    /**
     * Shared codec instance: the constructor hands it to Message, and nested fields of this type
     * in other messages refer to it by the name in their WireField adapter string.
     */
    public static final ProtoAdapter<DrumstickBgInfo> ADAPTER = new ProtoAdapter_DrumstickBgInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TOP_IMG_URL = "";

    public static final Float DEFAULT_TOP_IMG_RATIO = 0.0f;

    public static final String DEFAULT_SUB_TITLE = "";

    public static final String DEFAULT_TEXTURE_IMG_URL = "";

    public static final String DEFAULT_BOTTOM_TIPS = "";

    /**
     * The tag number, not the field name or its position, identifies each field on the wire, so
     * changing a tag makes old encoded data decode into the wrong field or into unknown fields.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String top_img_url;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float top_img_ratio;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.UnColor#ADAPTER"
    )
    public final UnColor sub_title_color;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.UnColor#ADAPTER"
    )
    public final UnColor bg_color;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String texture_img_url;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bottom_tips;

    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.UnColor#ADAPTER"
    )
    public final UnColor bottom_tips_color;

    /**
     * Delegates with ByteString.EMPTY, so an instance built this way has no unknown fields. Null
     * arguments stay null: nothing here substitutes the DEFAULT_ constants.
     */
    public DrumstickBgInfo(String top_img_url, Float top_img_ratio, String sub_title, UnColor sub_title_color, UnColor bg_color, String texture_img_url, String bottom_tips, UnColor bottom_tips_color) {
        this(top_img_url, top_img_ratio, sub_title, sub_title_color, bg_color, texture_img_url, bottom_tips, bottom_tips_color, ByteString.EMPTY);
    }

    public DrumstickBgInfo(String top_img_url, Float top_img_ratio, String sub_title, UnColor sub_title_color, UnColor bg_color, String texture_img_url, String bottom_tips, UnColor bottom_tips_color, ByteString unknownFields) {
        // Message keeps the adapter and the unknown-field bytes that unknownFields(), equals,
        // hashCode and encode read later.
        super(ADAPTER, unknownFields);
        this.top_img_url = top_img_url;
        this.top_img_ratio = top_img_ratio;
        this.sub_title = sub_title;
        this.sub_title_color = sub_title_color;
        this.bg_color = bg_color;
        this.texture_img_url = texture_img_url;
        this.bottom_tips = bottom_tips;
        this.bottom_tips_color = bottom_tips_color;
    }

    @Override
    public Builder newBuilder() {
        // The Builder gets its own copies of the field references, so reassigning builder fields
        // never changes this instance, whose fields are final.
        Builder builder = new Builder();
        builder.top_img_url = top_img_url;
        builder.top_img_ratio = top_img_ratio;
        builder.sub_title = sub_title;
        builder.sub_title_color = sub_title_color;
        builder.bg_color = bg_color;
        builder.texture_img_url = texture_img_url;
        builder.bottom_tips = bottom_tips;
        builder.bottom_tips_color = bottom_tips_color;
        // Carries the unknown fields across, so a rebuilt copy still re-encodes tags this class
        // does not model.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DrumstickBgInfo)) return false;
        DrumstickBgInfo o = (DrumstickBgInfo) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different extra tags are not equal. Internal.equals counts two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(top_img_url, o.top_img_url)
                && Internal.equals(top_img_ratio, o.top_img_ratio)
                && Internal.equals(sub_title, o.sub_title)
                && Internal.equals(sub_title_color, o.sub_title_color)
                && Internal.equals(bg_color, o.bg_color)
                && Internal.equals(texture_img_url, o.texture_img_url)
                && Internal.equals(bottom_tips, o.bottom_tips)
                && Internal.equals(bottom_tips_color, o.bottom_tips_color);
    }

    @Override
    public int hashCode() {
        // Reads the hash cached in Message; zero means not yet computed.
        int result = hashCode;
        if (result == 0) {
            // Seeds the hash with the unknown bytes and then folds in each field in declaration
            // order as result*37 + fieldHash, with 0 for null. For example, if the seed is s and
            // only top_img_url is set, with hash h, the result is ((s*37 + h)*37^7).
            result = unknownFields().hashCode();
            result = result * 37 + (top_img_url != null ? top_img_url.hashCode() : 0);
            result = result * 37 + (top_img_ratio != null ? top_img_ratio.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (sub_title_color != null ? sub_title_color.hashCode() : 0);
            result = result * 37 + (bg_color != null ? bg_color.hashCode() : 0);
            result = result * 37 + (texture_img_url != null ? texture_img_url.hashCode() : 0);
            result = result * 37 + (bottom_tips != null ? bottom_tips.hashCode() : 0);
            result = result * 37 + (bottom_tips_color != null ? bottom_tips_color.hashCode() : 0);
            // The result is cached, but a result that happens to be 0 is recomputed on every call
            // because 0 doubles as "not cached".
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each set field appends with a leading ", " and null fields are left out of the text
        // entirely.
        if (top_img_url != null) builder.append(", top_img_url=").append(top_img_url);
        if (top_img_ratio != null) builder.append(", top_img_ratio=").append(top_img_ratio);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (sub_title_color != null) builder.append(", sub_title_color=").append(sub_title_color);
        if (bg_color != null) builder.append(", bg_color=").append(bg_color);
        if (texture_img_url != null) builder.append(", texture_img_url=").append(texture_img_url);
        if (bottom_tips != null) builder.append(", bottom_tips=").append(bottom_tips);
        if (bottom_tips_color != null) builder.append(", bottom_tips_color=").append(bottom_tips_color);
        // Replacing the first two characters swaps the first leading ", " for the class name. With
        // only sub_title="a" the text ", sub_title=a" becomes "DrumstickBgInfo{sub_title=a}". With
        // no fields set, the builder is empty, replace clamps the end to length 0, and the result
        // is "DrumstickBgInfo{}".
        return builder.replace(0, 2, "DrumstickBgInfo{").append('}').toString();
    }

    /**
     * Mutable, public-field counterpart of the message, used by decode, redact and callers. Each
     * setter returns this so calls can be chained.
     */
    public static final class Builder extends Message.Builder<DrumstickBgInfo, Builder> {
        public String top_img_url;

        public Float top_img_ratio;

        public String sub_title;

        public UnColor sub_title_color;

        public UnColor bg_color;

        public String texture_img_url;

        public String bottom_tips;

        public UnColor bottom_tips_color;

        public Builder() {
        }

        public Builder top_img_url(String top_img_url) {
            this.top_img_url = top_img_url;
            return this;
        }

        public Builder top_img_ratio(Float top_img_ratio) {
            this.top_img_ratio = top_img_ratio;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder sub_title_color(UnColor sub_title_color) {
            this.sub_title_color = sub_title_color;
            return this;
        }

        public Builder bg_color(UnColor bg_color) {
            this.bg_color = bg_color;
            return this;
        }

        public Builder texture_img_url(String texture_img_url) {
            this.texture_img_url = texture_img_url;
            return this;
        }

        public Builder bottom_tips(String bottom_tips) {
            this.bottom_tips = bottom_tips;
            return this;
        }

        public Builder bottom_tips_color(UnColor bottom_tips_color) {
            this.bottom_tips_color = bottom_tips_color;
            return this;
        }

        @Override
        public DrumstickBgInfo build() {
            // Snapshots the current field values and the unknown fields collected by
            // addUnknownField or addUnknownFields into a new immutable message. The builder can be
            // reused afterwards.
            return new DrumstickBgInfo(top_img_url, top_img_ratio, sub_title, sub_title_color, bg_color, texture_img_url, bottom_tips, bottom_tips_color, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DrumstickBgInfo extends ProtoAdapter<DrumstickBgInfo> {
        public ProtoAdapter_DrumstickBgInfo() {
            // LENGTH_DELIMITED means that when this message is nested in another, it is written as
            // a length prefix followed by the bytes from encode.
            super(FieldEncoding.LENGTH_DELIMITED, DrumstickBgInfo.class);
        }

        @Override
        public int encodedSize(DrumstickBgInfo value) {
            // Sums the tagged size of each non-null field plus the raw unknown bytes. The null
            // checks must match encode exactly, because callers use this size as the length prefix
            // for the bytes encode produces.
            return (value.top_img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.top_img_url) : 0)
                    + (value.top_img_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.top_img_ratio) : 0)
                    + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sub_title) : 0)
                    + (value.sub_title_color != null ? UnColor.ADAPTER.encodedSizeWithTag(4, value.sub_title_color) : 0)
                    + (value.bg_color != null ? UnColor.ADAPTER.encodedSizeWithTag(5, value.bg_color) : 0)
                    + (value.texture_img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.texture_img_url) : 0)
                    + (value.bottom_tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.bottom_tips) : 0)
                    + (value.bottom_tips_color != null ? UnColor.ADAPTER.encodedSizeWithTag(8, value.bottom_tips_color) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DrumstickBgInfo value) throws IOException {
            // Fields are written in tag order and only when non-null, so an empty string or 0.0f
            // ratio is still written, while null produces no bytes at all.
            if (value.top_img_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.top_img_url);
            if (value.top_img_ratio != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.top_img_ratio);
            if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sub_title);
            if (value.sub_title_color != null) UnColor.ADAPTER.encodeWithTag(writer, 4, value.sub_title_color);
            if (value.bg_color != null) UnColor.ADAPTER.encodeWithTag(writer, 5, value.bg_color);
            if (value.texture_img_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.texture_img_url);
            if (value.bottom_tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.bottom_tips);
            if (value.bottom_tips_color != null) UnColor.ADAPTER.encodeWithTag(writer, 8, value.bottom_tips_color);
            // Unknown fields are appended after all known ones as raw bytes that were already
            // tagged when they were decoded.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DrumstickBgInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks the end of this message in the stream, so nextTag stops at that end
            // rather than reading into an enclosing message.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are used up.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A tag that appears more than once simply calls the setter again, so the last
                    // value read wins.
                    case 1: builder.top_img_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.top_img_ratio(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 3: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.sub_title_color(UnColor.ADAPTER.decode(reader)); break;
                    case 5: builder.bg_color(UnColor.ADAPTER.decode(reader)); break;
                    case 6: builder.texture_img_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.bottom_tips(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.bottom_tips_color(UnColor.ADAPTER.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and stored
                        // with that type, so encode can write it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Checks that reading stopped exactly at the message end before the builder is turned
            // into a message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DrumstickBgInfo redact(DrumstickBgInfo value) {
            // Produces a copy without unknown fields. Each non-null colour field is passed through
            // UnColor's own redact, and the string and float fields are copied as they are.
            Builder builder = value.newBuilder();
            if (builder.sub_title_color != null) builder.sub_title_color = UnColor.ADAPTER.redact(builder.sub_title_color);
            if (builder.bg_color != null) builder.bg_color = UnColor.ADAPTER.redact(builder.bg_color);
            if (builder.bottom_tips_color != null) builder.bottom_tips_color = UnColor.ADAPTER.redact(builder.bottom_tips_color);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
