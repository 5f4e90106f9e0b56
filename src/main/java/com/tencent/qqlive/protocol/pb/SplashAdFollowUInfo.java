/*
 * Bundles two picture descriptions and a display time into an immutable protobuf message, with a
 * Builder to construct it and a private adapter to read and write bytes. The two picture fields
 * are messages themselves, so sizing, encoding, decoding and redaction hand them to
 * AdPictureInfo.ADAPTER and hand the time to the INT32 codec. Unknown tags met while decoding are
 * kept on the message and written back after the known fields. A null field means absent: it is
 * skipped when encoding, printing and hashing.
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

public final class SplashAdFollowUInfo extends Message<SplashAdFollowUInfo, SplashAdFollowUInfo.Builder> {
    public static final ProtoAdapter<SplashAdFollowUInfo> ADAPTER = new ProtoAdapter_SplashAdFollowUInfo();
    private static final long serialVersionUID = 0L;
    /**
     * Decoding a message without tag 3 leaves icon_show_time null; this zero is never filled in
     * automatically.
     */
    public static final Integer DEFAULT_ICON_SHOW_TIME = 0;

    /**
     * icon_info and pic_info have the same message type but separate tags, so the decoder never
     * confuses them.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdPictureInfo#ADAPTER")
    public final AdPictureInfo icon_info;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.AdPictureInfo#ADAPTER")
    public final AdPictureInfo pic_info;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer icon_show_time;

    public SplashAdFollowUInfo(AdPictureInfo icon_info, AdPictureInfo pic_info, Integer icon_show_time) {
        this(icon_info, pic_info, icon_show_time, ByteString.EMPTY);
    }

    public SplashAdFollowUInfo(AdPictureInfo icon_info, AdPictureInfo pic_info, Integer icon_show_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.icon_info = icon_info;
        this.pic_info = pic_info;
        this.icon_show_time = icon_show_time;
    }

    @Override
    public Builder newBuilder() {
        // The nested pictures are handed to the builder by reference, not copied.
        Builder builder = new Builder();
        builder.icon_info = icon_info;
        builder.pic_info = pic_info;
        builder.icon_show_time = icon_show_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdFollowUInfo)) return false;
        SplashAdFollowUInfo o = (SplashAdFollowUInfo) other;
        // Nested pictures are compared with their own equals, so equality reaches into them, and
        // the unknown bytes must also match.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(icon_info, o.icon_info)
            && Internal.equals(pic_info, o.pic_info)
            && Internal.equals(icon_show_time, o.icon_show_time);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class, with 0 meaning not computed; each present picture
        // adds its own hash code.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (icon_info != null ? icon_info.hashCode() : 0);
            result = result * 37 + (pic_info != null ? pic_info.hashCode() : 0);
            result = result * 37 + (icon_show_time != null ? icon_show_time.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With every field null the result is "SplashAdFollowUInfo{}", because replace on an empty
        // builder just inserts the prefix.
        if (icon_info != null) builder.append(", icon_info=").append(icon_info);
        if (pic_info != null) builder.append(", pic_info=").append(pic_info);
        if (icon_show_time != null) builder.append(", icon_show_time=").append(icon_show_time);
        return builder.replace(0, 2, "SplashAdFollowUInfo{").append('}').toString();
    }

    /**
     * Setters overwrite the field and return the builder; build() passes nulls through unchanged
     * and attaches the collected unknown fields.
     */
    public static final class Builder extends Message.Builder<SplashAdFollowUInfo, Builder> {
        public AdPictureInfo icon_info;
        public AdPictureInfo pic_info;
        public Integer icon_show_time;

        public Builder() {
        }

        public Builder icon_info(AdPictureInfo icon_info) {
            this.icon_info = icon_info;
            return this;
        }

        public Builder pic_info(AdPictureInfo pic_info) {
            this.pic_info = pic_info;
            return this;
        }

        public Builder icon_show_time(Integer icon_show_time) {
            this.icon_show_time = icon_show_time;
            return this;
        }

        @Override
        public SplashAdFollowUInfo build() {
            return new SplashAdFollowUInfo(icon_info, pic_info, icon_show_time, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdFollowUInfo extends ProtoAdapter<SplashAdFollowUInfo> {

        ProtoAdapter_SplashAdFollowUInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdFollowUInfo.class);
        }

        @Override
        public int encodedSize(SplashAdFollowUInfo splashAdFollowUInfo) {
            // Each present picture adds its key, a length prefix and the body size reported by
            // AdPictureInfo.ADAPTER. The time adds a key and a varint, so a time of 3 costs 2
            // bytes. The total has to equal what encode() writes.
            int size = 0;
            if (splashAdFollowUInfo.icon_info != null) size += AdPictureInfo.ADAPTER.encodedSizeWithTag(1, splashAdFollowUInfo.icon_info);
            if (splashAdFollowUInfo.pic_info != null) size += AdPictureInfo.ADAPTER.encodedSizeWithTag(2, splashAdFollowUInfo.pic_info);
            if (splashAdFollowUInfo.icon_show_time != null) size += ProtoAdapter.INT32.encodedSizeWithTag(3, splashAdFollowUInfo.icon_show_time);
            return size + splashAdFollowUInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdFollowUInfo splashAdFollowUInfo) throws IOException {
            // Writes tags 1, 2 and 3 in order, skipping nulls, then the kept unknown bytes.
            if (splashAdFollowUInfo.icon_info != null) AdPictureInfo.ADAPTER.encodeWithTag(writer, 1, splashAdFollowUInfo.icon_info);
            if (splashAdFollowUInfo.pic_info != null) AdPictureInfo.ADAPTER.encodeWithTag(writer, 2, splashAdFollowUInfo.pic_info);
            if (splashAdFollowUInfo.icon_show_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, splashAdFollowUInfo.icon_show_time);
            writer.writeBytes(splashAdFollowUInfo.unknownFields());
        }

        @Override
        public SplashAdFollowUInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a picture tag appears twice, only the last decoded value is kept.
                    case 1: builder.icon_info(AdPictureInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.pic_info(AdPictureInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.icon_show_time(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // For an unknown tag, the reader reports its wire type, the matching raw
                        // codec reads the value, and the builder stores it so it can be written
                        // back out.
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
        public SplashAdFollowUInfo redact(SplashAdFollowUInfo value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into each present picture, so whatever AdPictureInfo's adapter
            // strips is stripped here too. icon_show_time is kept, and the unknown fields are
            // cleared.
            if (builder.icon_info != null) builder.icon_info = AdPictureInfo.ADAPTER.redact(builder.icon_info);
            if (builder.pic_info != null) builder.pic_info = AdPictureInfo.ADAPTER.redact(builder.pic_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
