/*
 * Pairs two optional cache flags, one for an image and one for a video, with an optional nested
 * property message, as a protobuf message encoded through the Wire library. Values are set through
 * the constructors or the Builder and read from public final fields; newBuilder starts a Builder
 * from an existing instance. The adapter writes the flags at tags 1 and 2 and the nested message
 * at tag 3, hands the nested part to its own ADAPTER, and keeps other tags as unknown fields. A
 * null flag means not set and is left out of the encoding, so it stays distinct from false.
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

public final class SplashAdRealtimeProperty extends Message<SplashAdRealtimeProperty, SplashAdRealtimeProperty.Builder> {
    public static final ProtoAdapter<SplashAdRealtimeProperty> ADAPTER = new ProtoAdapter_SplashAdRealtimeProperty();
    private static final long serialVersionUID = 0L;
    /**
     * Both flags default to false. The constructors, the Builder and the decoder keep a missing
     * flag as null rather than false.
     */
    public static final Boolean DEFAULT_IMAGE_CACHED = false;
    public static final Boolean DEFAULT_VIDEO_CACHED = false;

    /**
     * BOOL is written as a one-byte varint, so a present flag costs two bytes with its key,
     * whether it is true or false.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean image_cached;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean video_cached;

    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.SplashAdProperty#ADAPTER")
    public final SplashAdProperty property;

    public SplashAdRealtimeProperty(Boolean image_cached, Boolean video_cached, SplashAdProperty property) {
        this(image_cached, video_cached, property, ByteString.EMPTY);
    }

    /**
     * Stores the fields as given, without checks. Any combination of nulls is allowed, and build
     * relies on this constructor.
     */
    public SplashAdRealtimeProperty(Boolean image_cached, Boolean video_cached, SplashAdProperty property, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.image_cached = image_cached;
        this.video_cached = video_cached;
        this.property = property;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.image_cached = image_cached;
        builder.video_cached = video_cached;
        builder.property = property;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdRealtimeProperty)) return false;
        SplashAdRealtimeProperty o = (SplashAdRealtimeProperty) other;
        // Equality is null-safe, so a flag of false does not equal an unset (null) flag. The
        // nested property is compared by its own equals.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(image_cached, o.image_cached)
            && Internal.equals(video_cached, o.video_cached)
            && Internal.equals(property, o.property);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Boolean.hashCode gives 1231 for true and 1237 for false. With unknown-field hash h,
            // image_cached = true and the rest null give (h*37 + 1231)*37*37.
            result = result * 37 + (image_cached != null ? image_cached.hashCode() : 0);
            result = result * 37 + (video_cached != null ? video_cached.hashCode() : 0);
            result = result * 37 + (property != null ? property.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (image_cached != null) builder.append(", image_cached=").append(image_cached);
        if (video_cached != null) builder.append(", video_cached=").append(video_cached);
        // The nested property prints through its own toString. The replace then turns the leading
        // ", " of the first present field into the class name and brace.
        if (property != null) builder.append(", property=").append(property);
        return builder.replace(0, 2, "SplashAdRealtimeProperty{").append('}').toString();
    }

    /**
     * Collects the two flags and the nested property before build. Each setter overwrites any
     * earlier value, so only the last call per field counts.
     */
    public static final class Builder extends Message.Builder<SplashAdRealtimeProperty, Builder> {
        public Boolean image_cached;
        public Boolean video_cached;
        public SplashAdProperty property;

        public Builder() {
        }

        public Builder image_cached(Boolean image_cached) {
            this.image_cached = image_cached;
            return this;
        }

        public Builder video_cached(Boolean video_cached) {
            this.video_cached = video_cached;
            return this;
        }

        public Builder property(SplashAdProperty property) {
            this.property = property;
            return this;
        }

        @Override
        public SplashAdRealtimeProperty build() {
            return new SplashAdRealtimeProperty(image_cached, video_cached, property, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdRealtimeProperty extends ProtoAdapter<SplashAdRealtimeProperty> {

        ProtoAdapter_SplashAdRealtimeProperty() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdRealtimeProperty.class);
        }

        @Override
        public int encodedSize(SplashAdRealtimeProperty splashAdRealtimeProperty) {
            int size = 0;
            // With image_cached = true, video_cached = false, no property and no unknown fields,
            // the size is 2 + 2 = 4 bytes, matching what encode writes.
            if (splashAdRealtimeProperty.image_cached != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, splashAdRealtimeProperty.image_cached);
            if (splashAdRealtimeProperty.video_cached != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, splashAdRealtimeProperty.video_cached);
            if (splashAdRealtimeProperty.property != null) size += SplashAdProperty.ADAPTER.encodedSizeWithTag(3, splashAdRealtimeProperty.property);
            return size + splashAdRealtimeProperty.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdRealtimeProperty splashAdRealtimeProperty) throws IOException {
            if (splashAdRealtimeProperty.image_cached != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, splashAdRealtimeProperty.image_cached);
            if (splashAdRealtimeProperty.video_cached != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, splashAdRealtimeProperty.video_cached);
            // property is written last among the known fields, as a length-delimited nested
            // message. The unknown fields follow it.
            if (splashAdRealtimeProperty.property != null) SplashAdProperty.ADAPTER.encodeWithTag(writer, 3, splashAdRealtimeProperty.property);
            writer.writeBytes(splashAdRealtimeProperty.unknownFields());
        }

        @Override
        public SplashAdRealtimeProperty decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.image_cached(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.video_cached(ProtoAdapter.BOOL.decode(reader)); break;
                    // A repeated tag 3 replaces the earlier property rather than merging the two.
                    case 3: builder.property(SplashAdProperty.ADAPTER.decode(reader)); break;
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
        public SplashAdRealtimeProperty redact(SplashAdRealtimeProperty value) {
            Builder builder = value.newBuilder();
            // The cache flags are kept. Only the nested property is redacted in turn, and the
            // unknown fields are dropped.
            if (builder.property != null) builder.property = SplashAdProperty.ADAPTER.redact(builder.property);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
