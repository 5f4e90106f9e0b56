/*
 * Wraps one optional string under tag 1 as an immutable Wire protobuf message. A null string means
 * the field is absent: encode and encodedSize skip it, toString leaves it out and hashCode counts
 * it as 0. The private adapter decodes into the Builder, keeps unrecognised tags as unknown
 * fields, then calls build(). encode writes tag 1 before appending those unknown bytes. redact
 * keeps the string and drops only the unknown fields.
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

public final class SplashAdBannerAnimation extends Message<SplashAdBannerAnimation, SplashAdBannerAnimation.Builder> {
    public static final ProtoAdapter<SplashAdBannerAnimation> ADAPTER = new ProtoAdapter_SplashAdBannerAnimation();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_ICON_ZIP_URL = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String icon_zip_url;

    public SplashAdBannerAnimation(String icon_zip_url) {
        this(icon_zip_url, ByteString.EMPTY);
    }

    public SplashAdBannerAnimation(String icon_zip_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stored as given, with no check; null is accepted and means the field is absent.
        this.icon_zip_url = icon_zip_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.icon_zip_url = icon_zip_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdBannerAnimation)) return false;
        SplashAdBannerAnimation o = (SplashAdBannerAnimation) other;
        // Internal.equals treats two nulls as equal, and the unknown-field bytes must match as
        // well.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(icon_zip_url, o.icon_zip_url);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Starts from the unknown-field hash and folds in the string with multiplier 37; a
            // null string adds 0.
            result = result * 37 + (icon_zip_url != null ? icon_zip_url.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The value is printed only when non-null. For example, "x" gives
        // SplashAdBannerAnimation{icon_zip_url=x}, and a null value gives
        // SplashAdBannerAnimation{}.
        if (icon_zip_url != null) builder.append(", icon_zip_url=").append(icon_zip_url);
        return builder.replace(0, 2, "SplashAdBannerAnimation{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdBannerAnimation, Builder> {
        public String icon_zip_url;

        public Builder() {
        }

        public Builder icon_zip_url(String icon_zip_url) {
            this.icon_zip_url = icon_zip_url;
            return this;
        }

        @Override
        public SplashAdBannerAnimation build() {
            return new SplashAdBannerAnimation(icon_zip_url, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdBannerAnimation extends ProtoAdapter<SplashAdBannerAnimation> {

        ProtoAdapter_SplashAdBannerAnimation() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdBannerAnimation.class);
        }

        @Override
        public int encodedSize(SplashAdBannerAnimation splashAdBannerAnimation) {
            int size = 0;
            // Tag 1 with length-delimited type takes one tag byte, then a varint length, then the
            // UTF-8 bytes, so "abc" costs 1 + 1 + 3 = 5 bytes.
            if (splashAdBannerAnimation.icon_zip_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, splashAdBannerAnimation.icon_zip_url);
            return size + splashAdBannerAnimation.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdBannerAnimation splashAdBannerAnimation) throws IOException {
            // The null check here must mirror the one in encodedSize so the computed size matches
            // the bytes written.
            if (splashAdBannerAnimation.icon_zip_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, splashAdBannerAnimation.icon_zip_url);
            writer.writeBytes(splashAdBannerAnimation.unknownFields());
        }

        @Override
        public SplashAdBannerAnimation decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If tag 1 appears more than once, the setter overwrites the earlier value and
                    // the last one wins.
                    case 1: builder.icon_zip_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept, so encode can emit them again.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SplashAdBannerAnimation redact(SplashAdBannerAnimation value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are removed; icon_zip_url is kept as is.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
