/*
 * Carries six optional header strings, namely titles, a message and light and dark icon addresses,
 * as an immutable protobuf message. Decoding fills a Builder tag by tag and then builds. Encoding
 * writes each non-null string under its tag in order 1 to 6, then the raw unknown-field bytes.
 * Changing a value means newBuilder, a setter, then build, which keeps the source's unknown
 * fields.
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

public final class AdFeedHeaderInfo extends Message<AdFeedHeaderInfo, AdFeedHeaderInfo.Builder> {
    public static final ProtoAdapter<AdFeedHeaderInfo> ADAPTER = new ProtoAdapter_AdFeedHeaderInfo();
    private static final long serialVersionUID = 0L;
    /**
     * These empty-string defaults are not used by the constructor, builder or adapter: an absent
     * field stays null, unlike an explicitly sent empty string, which is non-null and is encoded
     * as a tag byte plus a zero length.
     */
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_SUB_TITLE = "";
    public static final String DEFAULT_MESSAGE = "";
    public static final String DEFAULT_ICON_URL = "";
    public static final String DEFAULT_AD_IP_ICON_URL = "";
    public static final String DEFAULT_AD_IP_ICON_URL_DARK = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String title;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String sub_title;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String message;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String icon_url;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String ad_ip_icon_url;

    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String ad_ip_icon_url_dark;

    public AdFeedHeaderInfo(String title, String sub_title, String message, String icon_url, String ad_ip_icon_url, String ad_ip_icon_url_dark) {
        this(title, sub_title, message, icon_url, ad_ip_icon_url, ad_ip_icon_url_dark, ByteString.EMPTY);
    }

    /**
     * Stores the strings as given, without copying or null checks; unknownFields holds the raw
     * bytes of unrecognised tags that encode appends after the known fields.
     */
    public AdFeedHeaderInfo(String title, String sub_title, String message, String icon_url, String ad_ip_icon_url, String ad_ip_icon_url_dark, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.sub_title = sub_title;
        this.message = message;
        this.icon_url = icon_url;
        this.ad_ip_icon_url = ad_ip_icon_url;
        this.ad_ip_icon_url_dark = ad_ip_icon_url_dark;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.sub_title = sub_title;
        builder.message = message;
        builder.icon_url = icon_url;
        builder.ad_ip_icon_url = ad_ip_icon_url;
        builder.ad_ip_icon_url_dark = ad_ip_icon_url_dark;
        // Copying the unknown fields lets a header edited through its builder still carry tags
        // this class has no field for.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedHeaderInfo)) return false;
        AdFeedHeaderInfo o = (AdFeedHeaderInfo) other;
        // Unknown fields take part in equality, so two headers with the same six strings but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(title, o.title)
            && Internal.equals(sub_title, o.sub_title)
            && Internal.equals(message, o.message)
            && Internal.equals(icon_url, o.icon_url)
            && Internal.equals(ad_ip_icon_url, o.ad_ip_icon_url)
            && Internal.equals(ad_ip_icon_url_dark, o.ad_ip_icon_url_dark);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Fields fold in tag order as result * 37 + hash, a null adding 0; every field
            // compared in equals must appear here so that equal messages hash alike.
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (message != null ? message.hashCode() : 0);
            result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            result = result * 37 + (ad_ip_icon_url != null ? ad_ip_icon_url.hashCode() : 0);
            result = result * 37 + (ad_ip_icon_url_dark != null ? ad_ip_icon_url_dark.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (title != null) builder.append(", title=").append(title);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (message != null) builder.append(", message=").append(message);
        if (icon_url != null) builder.append(", icon_url=").append(icon_url);
        if (ad_ip_icon_url != null) builder.append(", ad_ip_icon_url=").append(ad_ip_icon_url);
        if (ad_ip_icon_url_dark != null) builder.append(", ad_ip_icon_url_dark=").append(ad_ip_icon_url_dark);
        // Strings are appended without quotes, so a value that itself contains ", " looks like a
        // field boundary in the output.
        return builder.replace(0, 2, "AdFeedHeaderInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFeedHeaderInfo, Builder> {
        public String title;
        public String sub_title;
        public String message;
        public String icon_url;
        public String ad_ip_icon_url;
        public String ad_ip_icon_url_dark;

        public Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder ad_ip_icon_url(String ad_ip_icon_url) {
            this.ad_ip_icon_url = ad_ip_icon_url;
            return this;
        }

        public Builder ad_ip_icon_url_dark(String ad_ip_icon_url_dark) {
            this.ad_ip_icon_url_dark = ad_ip_icon_url_dark;
            return this;
        }

        @Override
        public AdFeedHeaderInfo build() {
            // buildUnknownFields turns the unknown fields gathered by decode or addUnknownFields
            // into the bytes the message stores.
            return new AdFeedHeaderInfo(title, sub_title, message, icon_url, ad_ip_icon_url, ad_ip_icon_url_dark, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedHeaderInfo extends ProtoAdapter<AdFeedHeaderInfo> {

        ProtoAdapter_AdFeedHeaderInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedHeaderInfo.class);
        }

        @Override
        public int encodedSize(AdFeedHeaderInfo adFeedHeaderInfo) {
            int size = 0;
            // A string costs the tag byte, its varint length and its UTF-8 bytes: a title of "abc"
            // counts 1 + 1 + 3 = 5.
            if (adFeedHeaderInfo.title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, adFeedHeaderInfo.title);
            if (adFeedHeaderInfo.sub_title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, adFeedHeaderInfo.sub_title);
            if (adFeedHeaderInfo.message != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, adFeedHeaderInfo.message);
            if (adFeedHeaderInfo.icon_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, adFeedHeaderInfo.icon_url);
            if (adFeedHeaderInfo.ad_ip_icon_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(5, adFeedHeaderInfo.ad_ip_icon_url);
            if (adFeedHeaderInfo.ad_ip_icon_url_dark != null) size += ProtoAdapter.STRING.encodedSizeWithTag(6, adFeedHeaderInfo.ad_ip_icon_url_dark);
            return size + adFeedHeaderInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedHeaderInfo adFeedHeaderInfo) throws IOException {
            if (adFeedHeaderInfo.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, adFeedHeaderInfo.title);
            if (adFeedHeaderInfo.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, adFeedHeaderInfo.sub_title);
            if (adFeedHeaderInfo.message != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, adFeedHeaderInfo.message);
            if (adFeedHeaderInfo.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, adFeedHeaderInfo.icon_url);
            if (adFeedHeaderInfo.ad_ip_icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, adFeedHeaderInfo.ad_ip_icon_url);
            if (adFeedHeaderInfo.ad_ip_icon_url_dark != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, adFeedHeaderInfo.ad_ip_icon_url_dark);
            // Unknown fields come after the known ones, so a decoded and re-encoded header can
            // list tags in a different order than its input, though every value is kept.
            writer.writeBytes(adFeedHeaderInfo.unknownFields());
        }

        @Override
        public AdFeedHeaderInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Tags may arrive in any order and may repeat; a repeated tag overwrites the earlier
            // string.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.message(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.icon_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.ad_ip_icon_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.ad_ip_icon_url_dark(ProtoAdapter.STRING.decode(reader)); break;
                    // Any tag other than 1 to 6 is decoded with the raw adapter for its wire
                    // encoding and stored, so no input bytes are dropped.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage takes the token from beginMessage and returns the reader to the enclosing
            // message, so the two calls must pair.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdFeedHeaderInfo redact(AdFeedHeaderInfo value) {
            Builder builder = value.newBuilder();
            // None of the six strings is marked redacted, so all of them survive and only unknown
            // fields are removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
