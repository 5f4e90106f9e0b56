/*
 * Holds three optional strings and a nested AdThemeUIConfig in an immutable protobuf message,
 * under tags 1 to 4. newBuilder and build convert between immutable instances and a mutable
 * Builder, carrying unknown fields across. The private adapter writes tags 1 to 4 in order and
 * then the unknown bytes. It reads fields back in any order while keeping unrecognised tags, and
 * its redact recurses into the theme config and drops unknown fields.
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

public final class AdFocusBottomInfo extends Message<AdFocusBottomInfo, AdFocusBottomInfo.Builder> {
    public static final ProtoAdapter<AdFocusBottomInfo> ADAPTER = new ProtoAdapter_AdFocusBottomInfo();
    private static final long serialVersionUID = 0L;
    /**
     * Only sub_title and icon_url have default constants, and neither is applied here; any unset
     * string, title included, stays null and is omitted on encode.
     */
    public static final String DEFAULT_SUB_TITLE = "";
    public static final String DEFAULT_ICON_URL = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String sub_title;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String icon_url;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String title;

    @WireField(tag = 4, adapter = "com.tencent.qqlive.protocol.pb.AdThemeUIConfig#ADAPTER")
    public final AdThemeUIConfig theme_ui_config;

    public AdFocusBottomInfo(String sub_title, String icon_url, String title, AdThemeUIConfig theme_ui_config) {
        this(sub_title, icon_url, title, theme_ui_config, ByteString.EMPTY);
    }

    /**
     * The shorter constructor delegates here with ByteString.EMPTY, so messages built directly
     * carry no unknown fields.
     */
    public AdFocusBottomInfo(String sub_title, String icon_url, String title, AdThemeUIConfig theme_ui_config, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.sub_title = sub_title;
        this.icon_url = icon_url;
        this.title = title;
        this.theme_ui_config = theme_ui_config;
    }

    @Override
    public Builder newBuilder() {
        // Copies all four fields and the unknown fields; the theme config reference is shared, not
        // copied.
        Builder builder = new Builder();
        builder.sub_title = sub_title;
        builder.icon_url = icon_url;
        builder.title = title;
        builder.theme_ui_config = theme_ui_config;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFocusBottomInfo)) return false;
        AdFocusBottomInfo o = (AdFocusBottomInfo) other;
        // Compares the unknown fields first, then each field with Internal.equals, which counts
        // two nulls as equal and defers to AdThemeUIConfig's equals for the nested message.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(sub_title, o.sub_title)
            && Internal.equals(icon_url, o.icon_url)
            && Internal.equals(title, o.title)
            && Internal.equals(theme_ui_config, o.theme_ui_config);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            // The hash is built lazily and cached. Order matters because each step multiplies by
            // 37, so swapping the title and sub_title values changes the result.
            result = unknownFields().hashCode();
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (theme_ui_config != null ? theme_ui_config.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (icon_url != null) builder.append(", icon_url=").append(icon_url);
        if (title != null) builder.append(", title=").append(title);
        if (theme_ui_config != null) builder.append(", theme_ui_config=").append(theme_ui_config);
        // Only non-null fields appear, so title "A" alone gives AdFocusBottomInfo{title=A}.
        return builder.replace(0, 2, "AdFocusBottomInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFocusBottomInfo, Builder> {
        public String sub_title;
        public String icon_url;
        public String title;
        public AdThemeUIConfig theme_ui_config;

        public Builder() {
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder theme_ui_config(AdThemeUIConfig theme_ui_config) {
            this.theme_ui_config = theme_ui_config;
            return this;
        }

        @Override
        public AdFocusBottomInfo build() {
            // Passes the collected unknown fields into the new instance, so values added during
            // decode survive.
            return new AdFocusBottomInfo(sub_title, icon_url, title, theme_ui_config, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFocusBottomInfo extends ProtoAdapter<AdFocusBottomInfo> {

        ProtoAdapter_AdFocusBottomInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFocusBottomInfo.class);
        }

        @Override
        public int encodedSize(AdFocusBottomInfo adFocusBottomInfo) {
            int size = 0;
            // Each string costs a key byte, a length varint and its UTF-8 bytes, so a
            // two-character ASCII title adds 1 + 1 + 2 = 4 bytes.
            if (adFocusBottomInfo.sub_title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, adFocusBottomInfo.sub_title);
            if (adFocusBottomInfo.icon_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, adFocusBottomInfo.icon_url);
            if (adFocusBottomInfo.title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, adFocusBottomInfo.title);
            // The nested config adds its key, a length varint and its own encodedSize, which must
            // agree with what its encode writes.
            if (adFocusBottomInfo.theme_ui_config != null) size += AdThemeUIConfig.ADAPTER.encodedSizeWithTag(4, adFocusBottomInfo.theme_ui_config);
            return size + adFocusBottomInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFocusBottomInfo adFocusBottomInfo) throws IOException {
            if (adFocusBottomInfo.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, adFocusBottomInfo.sub_title);
            if (adFocusBottomInfo.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, adFocusBottomInfo.icon_url);
            if (adFocusBottomInfo.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, adFocusBottomInfo.title);
            if (adFocusBottomInfo.theme_ui_config != null) AdThemeUIConfig.ADAPTER.encodeWithTag(writer, 4, adFocusBottomInfo.theme_ui_config);
            // Unknown bytes follow the four known tags, matching the last term of encodedSize.
            writer.writeBytes(adFocusBottomInfo.unknownFields());
        }

        @Override
        public AdFocusBottomInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag reports -1 at the message boundary. A repeated tag
            // replaces the earlier value, and the nested config is replaced the same way.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.icon_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.theme_ui_config(AdThemeUIConfig.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognised tags are kept with their wire type so they can be written
                        // back unchanged.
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
        public AdFocusBottomInfo redact(AdFocusBottomInfo value) {
            Builder builder = value.newBuilder();
            // The nested config is redacted by its own adapter first, and then this message's
            // unknown fields are cleared; the three strings are kept.
            if (builder.theme_ui_config != null) builder.theme_ui_config = AdThemeUIConfig.ADAPTER.redact(builder.theme_ui_config);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
