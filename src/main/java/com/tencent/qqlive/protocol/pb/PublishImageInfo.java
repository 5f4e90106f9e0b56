/*
 * Immutable protocol-buffer message built on the Wire library that describes one published image:
 * its width and height, its URL and thumbnail URL, its image type, a business type, an emoji data
 * key and a nested time point. Callers fill a mutable Builder and call build(), which passes every
 * field plus any collected unknown fields to the full constructor. The shared ADAPTER turns an
 * instance into bytes by field tag (1 to 8) and reads bytes back through a fresh Builder. Tags the
 * adapter does not recognise are kept as unknown fields, so decoding and re-encoding preserves
 * them. The hash is computed lazily and stored in the inherited hashCode field.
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

/**
 * Every field may be null, which means "not set": encode skips null fields, and decode leaves
 * absent fields null instead of filling in the DEFAULT_ constants below.
 */
public final class PublishImageInfo extends Message<PublishImageInfo, PublishImageInfo.Builder> {
    /**
     * Fields are declared in a different order from their tags; the tag number alone fixes where a
     * field goes on the wire, so renumbering a tag breaks compatibility with existing encoded
     * data.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.CircleMsgImageBusinessType#ADAPTER", tag = 6)
    public final CircleMsgImageBusinessType business_type;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String emoji_data_key;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer height;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ImageType#ADAPTER", tag = 5)
    public final ImageType image_type;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.TimePointInfo#ADAPTER", tag = 8)
    public final TimePointInfo time_point;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String thumb_url;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String url;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer width;

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_WIDTH = 0;

    public static final Integer DEFAULT_HEIGHT = 0;

    public static final String DEFAULT_URL = "";

    public static final String DEFAULT_THUMB_URL = "";

    public static final ImageType DEFAULT_IMAGE_TYPE = ImageType.IMAGE_TYPE_UNSPECIFIED;

    public static final CircleMsgImageBusinessType DEFAULT_BUSINESS_TYPE = CircleMsgImageBusinessType.CIRCLE_MSG_IMAGE_BUSINESS_TYPE_NONE;

    public static final String DEFAULT_EMOJI_DATA_KEY = "";

    /**
     * The constructors pass this adapter to the superclass, so every instance serialises through
     * it.
     */
    public static final ProtoAdapter<PublishImageInfo> ADAPTER = new ProtoAdapter_PublishImageInfo();

    public PublishImageInfo(Integer width, Integer height, String url, String thumb_url, ImageType image_type,
                            CircleMsgImageBusinessType business_type, String emoji_data_key, TimePointInfo time_point) {
        // Convenience form for freshly created messages, which have no unknown fields yet.
        this(width, height, url, thumb_url, image_type, business_type, emoji_data_key, time_point, ByteString.EMPTY);
    }

    public PublishImageInfo(Integer width, Integer height, String url, String thumb_url, ImageType image_type,
                            CircleMsgImageBusinessType business_type, String emoji_data_key, TimePointInfo time_point, ByteString unknownFields) {
        // The superclass keeps unknownFields so that encode can write them back out unchanged.
        super(ADAPTER, unknownFields);
        this.width = width;
        this.height = height;
        this.url = url;
        this.thumb_url = thumb_url;
        this.image_type = image_type;
        this.business_type = business_type;
        this.emoji_data_key = emoji_data_key;
        this.time_point = time_point;
    }

    @Override
    public Builder newBuilder() {
        // Field references and unknown fields are carried over, so calling build() on an unchanged
        // builder yields a message equal to this one.
        Builder builder = new Builder();
        builder.width = width;
        builder.height = height;
        builder.url = url;
        builder.thumb_url = thumb_url;
        builder.image_type = image_type;
        builder.business_type = business_type;
        builder.emoji_data_key = emoji_data_key;
        builder.time_point = time_point;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PublishImageInfo)) return false;
        PublishImageInfo o = (PublishImageInfo) other;
        // Unknown fields take part in equality: two messages with identical known fields but
        // different unrecognised tags compare unequal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(width, o.width)
                && Internal.equals(height, o.height)
                && Internal.equals(url, o.url)
                && Internal.equals(thumb_url, o.thumb_url)
                && Internal.equals(image_type, o.image_type)
                && Internal.equals(business_type, o.business_type)
                && Internal.equals(emoji_data_key, o.emoji_data_key)
                && Internal.equals(time_point, o.time_point);
    }

    @Override
    public int hashCode() {
        // Zero marks "not yet computed"; if the real hash happens to be 0 it is simply recomputed
        // on each call. For example, with only width = 2 set and unknown-field hash u, the result
        // is u*37^8 + 2*37^7, wrapping on int overflow.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (width != null ? width.hashCode() : 0);
            result = result * 37 + (height != null ? height.hashCode() : 0);
            result = result * 37 + (url != null ? url.hashCode() : 0);
            result = result * 37 + (thumb_url != null ? thumb_url.hashCode() : 0);
            result = result * 37 + (image_type != null ? image_type.hashCode() : 0);
            result = result * 37 + (business_type != null ? business_type.hashCode() : 0);
            result = result * 37 + (emoji_data_key != null ? emoji_data_key.hashCode() : 0);
            result = result * 37 + (time_point != null ? time_point.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is prefixed with ", " and only null fields are skipped. The final
        // replace swaps the first two characters for the class prefix, so width=3 and height=4
        // give "PublishImageInfo{width=3, height=4}".
        StringBuilder builder = new StringBuilder();
        if (width != null) builder.append(", width=").append(width);
        if (height != null) builder.append(", height=").append(height);
        if (url != null) builder.append(", url=").append(url);
        if (thumb_url != null) builder.append(", thumb_url=").append(thumb_url);
        if (image_type != null) builder.append(", image_type=").append(image_type);
        if (business_type != null) builder.append(", business_type=").append(business_type);
        if (emoji_data_key != null) builder.append(", emoji_data_key=").append(emoji_data_key);
        if (time_point != null) builder.append(", time_point=").append(time_point);
        // With every field null the builder is empty; replace clamps its end index to the length,
        // so the result is "PublishImageInfo{}" and no exception is thrown.
        return builder.replace(0, 2, "PublishImageInfo{").append('}').toString();
    }

    /**
     * Mutable and unvalidated: build() requires no field to be set and copies whatever the public
     * fields hold at that moment.
     */
    public static final class Builder extends Message.Builder<PublishImageInfo, Builder> {
        public CircleMsgImageBusinessType business_type;

        public String emoji_data_key;

        public Integer height;

        public ImageType image_type;

        public TimePointInfo time_point;

        public String thumb_url;

        public String url;

        public Integer width;

        public Builder() {
        }

        /**
         * Every setter just assigns and returns this so calls can be chained; passing null clears
         * the field.
         */
        public Builder business_type(CircleMsgImageBusinessType business_type) {
            this.business_type = business_type;
            return this;
        }

        public Builder emoji_data_key(String emoji_data_key) {
            this.emoji_data_key = emoji_data_key;
            return this;
        }

        public Builder height(Integer height) {
            this.height = height;
            return this;
        }

        public Builder image_type(ImageType image_type) {
            this.image_type = image_type;
            return this;
        }

        public Builder time_point(TimePointInfo time_point) {
            this.time_point = time_point;
            return this;
        }

        public Builder thumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder width(Integer width) {
            this.width = width;
            return this;
        }

        @Override
        public PublishImageInfo build() {
            // Unknown fields gathered through addUnknownField during decode are attached here.
            return new PublishImageInfo(width, height, url, thumb_url, image_type, business_type, emoji_data_key, time_point, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PublishImageInfo extends ProtoAdapter<PublishImageInfo> {
        public ProtoAdapter_PublishImageInfo() {
            // LENGTH_DELIMITED because a nested message travels as a length-prefixed byte block
            // inside its parent.
            super(FieldEncoding.LENGTH_DELIMITED, PublishImageInfo.class);
        }

        @Override
        public int encodedSize(PublishImageInfo value) {
            // Must add up exactly what encode writes: tag plus value size for each non-null field,
            // plus the raw byte count of the unknown fields. Changing one method without the other
            // corrupts the length prefixes that parents write.
            return (value.width != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.width) : 0)
                    + (value.height != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.height) : 0)
                    + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.url) : 0)
                    + (value.thumb_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.thumb_url) : 0)
                    + (value.image_type != null ? ImageType.ADAPTER.encodedSizeWithTag(5, value.image_type) : 0)
                    + (value.business_type != null
                    ? CircleMsgImageBusinessType.ADAPTER.encodedSizeWithTag(6, value.business_type)
                    : 0)
                    + (value.emoji_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.emoji_data_key)
                    : 0)
                    + (value.time_point != null ? TimePointInfo.ADAPTER.encodedSizeWithTag(8, value.time_point) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublishImageInfo value) throws IOException {
            // Known fields are written in ascending tag order, and null fields are skipped
            // completely.
            if (value.width != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.width);
            if (value.height != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.height);
            if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url);
            if (value.thumb_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.thumb_url);
            if (value.image_type != null) ImageType.ADAPTER.encodeWithTag(writer, 5, value.image_type);
            if (value.business_type != null)
                CircleMsgImageBusinessType.ADAPTER.encodeWithTag(writer, 6, value.business_type);
            if (value.emoji_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.emoji_data_key);
            if (value.time_point != null) TimePointInfo.ADAPTER.encodeWithTag(writer, 8, value.time_point);
            // Unknown fields go last as raw bytes, already tagged, so unrecognised data survives a
            // round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublishImageInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be handed to endMessage after the loop so the reader
            // can check the message boundary.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are used up.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                try {
                    switch (tag) {
                        case 1:
                            // If a tag appears twice, the setter overwrites the earlier value, so
                            // the last occurrence wins.
                            builder.width(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            builder.height(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 3:
                            builder.url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.thumb_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.image_type(ImageType.ADAPTER.decode(reader));
                            break;
                        case 6:
                            builder.business_type(CircleMsgImageBusinessType.ADAPTER.decode(reader));
                            break;
                        case 7:
                            builder.emoji_data_key(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 8:
                            builder.time_point(TimePointInfo.ADAPTER.decode(reader));
                            break;
                        default:
                            // An unrecognised tag is read with the raw adapter for its wire
                            // encoding and stored, so encode can reproduce it later.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                    // Raised when an image type or business type number has no matching enum
                    // constant. The number is kept as a varint unknown field under the same tag,
                    // and the enum field is left as it was. For example, tag 5 with value 99
                    // leaves image_type unset and is written back at the end of the message.
                    builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
            }
            reader.endMessage(token);
            // Absent fields stay null because the Builder starts with every field null.
            return builder.build();
        }

        @Override
        public PublishImageInfo redact(PublishImageInfo value) {
            // Only the nested time point is redacted recursively; the scalar and enum fields are
            // kept as they are, and all unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.time_point != null) builder.time_point = TimePointInfo.ADAPTER.redact(builder.time_point);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
