/*
 * Defines an immutable protobuf message on the Wire runtime that groups an image poster, video
 * info, video properties, an auto-play interval, a finish mask, an exposure type and full-screen
 * info, each of which may be null. Instances come either from the builder, whose public fields are
 * filled by setters or assigned directly, or from the nested adapter, which reads tags 1 to 7 from
 * a ProtoReader into a builder and then calls buildPoster. The adapter also computes the encoded
 * size, writes the fields in tag order followed by preserved unknown bytes, and produces redacted
 * copies. equals, hashCode and toString all cover the same seven fields, and equals and hashCode
 * also cover the unknown-field bytes.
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
 * Each field is final and may be null. A null field is skipped on encode and left out of toString.
 * unknownFields carries bytes for tags this class does not model, so they survive a decode and
 * re-encode.
 */
public final class AdFeedVideoPoster extends Message<AdFeedVideoPoster, AdFeedVideoPoster.AdFeedVideoPosterBuilder> {
    public static final ProtoAdapter<AdFeedVideoPoster> ADAPTER = new AdFeedVideoPosterAdapter();
    /**
     * Defaults declared for the exposure type and the interval. decodeFrom does not apply them, so
     * a field absent from the input stays null.
     */
    public static final AdExposureType DEFAULT_EXPOSURE_TYPE = AdExposureType.AD_EXPOSURE_TYPE_UNKNOWN;
    public static final Long DEFAULT_AUTO_PLAY_NEXT_VIDEO_INTERVAL = 0L;
    private static final long serialVersionUID = 0;
    /**
     * Tag numbers here must match the case labels in decodeFrom and the tags passed in encodedSize
     * and encodeTo. Changing one without the others changes the wire format.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdFeedImagePoster#ADAPTER")
    public final AdFeedImagePoster image_poster;
    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.AdFeedVideoInfo#ADAPTER")
    public final AdFeedVideoInfo video_info;
    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.AdFeedVideoProperty#ADAPTER")
    public final AdFeedVideoProperty video_property;
    /**
     * Encoded as a protobuf int64 varint, so a negative value takes the full ten bytes.
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long auto_play_next_video_interval;
    @WireField(tag = 5, adapter = "com.tencent.qqlive.protocol.pb.AdPlayFinishMaskInfo#ADAPTER")
    public final AdPlayFinishMaskInfo mask_info;
    /**
     * A wire value with no matching constant leaves this null, and the number goes into
     * unknownFields instead.
     */
    @WireField(tag = 6, adapter = "com.tencent.qqlive.protocol.pb.AdExposureType#ADAPTER")
    public final AdExposureType exposure_type;
    @WireField(tag = 7, adapter = "com.tencent.qqlive.protocol.pb.AdFeedVideoFullScreenInfo#ADAPTER")
    public final AdFeedVideoFullScreenInfo full_screen_info;

    /**
     * Convenience constructor for messages built in code: there are no unknown fields, so it
     * delegates with ByteString.EMPTY.
     */
    public AdFeedVideoPoster(AdFeedImagePoster imagePoster, AdFeedVideoInfo videoInfo, AdFeedVideoProperty videoProperty, Long autoPlayNextVideoInterval, AdPlayFinishMaskInfo maskInfo, AdExposureType exposureType, AdFeedVideoFullScreenInfo fullScreenInfo) {
        this(imagePoster, videoInfo, videoProperty, autoPlayNextVideoInterval, maskInfo, exposureType, fullScreenInfo, ByteString.EMPTY);
    }

    /**
     * Full constructor used by buildPoster. It stores the references as given without checking
     * them, so any field may be null.
     */
    public AdFeedVideoPoster(AdFeedImagePoster image_poster, AdFeedVideoInfo video_info, AdFeedVideoProperty video_property, Long auto_play_next_video_interval, AdPlayFinishMaskInfo mask_info, AdExposureType exposure_type, AdFeedVideoFullScreenInfo full_screen_info, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown bytes, which back unknownFields() and
        // Message's own encoding.
        super(ADAPTER, unknownFields);
        this.image_poster = image_poster;
        this.video_info = video_info;
        this.video_property = video_property;
        this.auto_play_next_video_interval = auto_play_next_video_interval;
        this.mask_info = mask_info;
        this.exposure_type = exposure_type;
        this.full_screen_info = full_screen_info;
    }

    /**
     * Returns a builder preloaded with this message's fields and unknown bytes, so changing one
     * field and rebuilding keeps everything else. Nested messages are assigned by reference.
     */
    public AdFeedVideoPoster.AdFeedVideoPosterBuilder newBuilder() {
        AdFeedVideoPoster.AdFeedVideoPosterBuilder builder = new AdFeedVideoPoster.AdFeedVideoPosterBuilder();
        builder.imagePoster = this.image_poster;
        builder.videoInfo = this.video_info;
        builder.videoProperty = this.video_property;
        builder.autoPlayNextVideoInterval = this.auto_play_next_video_interval;
        builder.maskInfo = this.mask_info;
        builder.exposureType = this.exposure_type;
        builder.fullScreenInfo = this.full_screen_info;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Compares unknown bytes first, then each field through Internal.equals, which treats two
     * nulls as equal. A message decoded with an unrecognized tag therefore differs from one built
     * without it, even when all seven fields match.
     */
    public boolean equals(Object other) {
        boolean result = true;
        if (other != this) {
            if (!(other instanceof AdFeedVideoPoster)) {
                result = false;
            } else if (!(this.unknownFields().equals(((AdFeedVideoPoster)other).unknownFields()))) {
                result = false;
            } else if (!(Internal.equals(this.image_poster, ((AdFeedVideoPoster)other).image_poster))) {
                result = false;
            } else if (!(Internal.equals(this.video_info, ((AdFeedVideoPoster)other).video_info))) {
                result = false;
            } else if (!(Internal.equals(this.video_property, ((AdFeedVideoPoster)other).video_property))) {
                result = false;
            } else if (!(Internal.equals(this.auto_play_next_video_interval, ((AdFeedVideoPoster)other).auto_play_next_video_interval))) {
                result = false;
            } else if (!(Internal.equals(this.mask_info, ((AdFeedVideoPoster)other).mask_info))) {
                result = false;
            } else if (!(Internal.equals(this.exposure_type, ((AdFeedVideoPoster)other).exposure_type))) {
                result = false;
            } else if (!(Internal.equals(this.full_screen_info, ((AdFeedVideoPoster)other).full_screen_info))) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Caches the hash in the inherited hashCode field, where 0 means not yet computed, so a
     * message whose hash really comes out 0 recomputes it on every call. Each step multiplies by
     * 37 and adds the field's hash, or 0 for null. With every field null and an unknown-field hash
     * h, the result is h times 37 to the seventh, with int overflow wrapping.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.image_poster != null ? this.image_poster.hashCode() : 0);
            result = result * 37 + (this.video_info != null ? this.video_info.hashCode() : 0);
            result = result * 37 + (this.video_property != null ? this.video_property.hashCode() : 0);
            result = result * 37 + (this.auto_play_next_video_interval != null ? this.auto_play_next_video_interval.hashCode() : 0);
            result = result * 37 + (this.mask_info != null ? this.mask_info.hashCode() : 0);
            result = result * 37 + (this.exposure_type != null ? this.exposure_type.hashCode() : 0);
            result = result * 37 + (this.full_screen_info != null ? this.full_screen_info.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Collects ", name=value" pairs for non-null fields only. The leading separator is replaced
     * with the class name at the end.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.image_poster != null) {
            builder.append(", image_poster=");
            builder.append(this.image_poster);
        }

        if (this.video_info != null) {
            builder.append(", video_info=");
            builder.append(this.video_info);
        }

        if (this.video_property != null) {
            builder.append(", video_property=");
            builder.append(this.video_property);
        }

        if (this.auto_play_next_video_interval != null) {
            builder.append(", auto_play_next_video_interval=");
            builder.append(this.auto_play_next_video_interval);
        }

        if (this.mask_info != null) {
            builder.append(", mask_info=");
            builder.append(this.mask_info);
        }

        if (this.exposure_type != null) {
            builder.append(", exposure_type=");
            builder.append(this.exposure_type);
        }

        if (this.full_screen_info != null) {
            builder.append(", full_screen_info=");
            builder.append(this.full_screen_info);
        }

        // With one field the buffer holds ", video_info=X", which becomes
        // "AdFeedVideoPoster{video_info=X}". With no fields the buffer is empty, replace clamps
        // its end to the length, and the result is "AdFeedVideoPoster{}".
        return builder.replace(0, 2, "AdFeedVideoPoster{").append('}').toString();
    }

    /**
     * Raw-typed adapter. The typed methods do the work, and the Object overloads at the end cast
     * and forward to them. LENGTH_DELIMITED is the encoding used when this message is nested
     * inside another.
     */
    private static final class AdFeedVideoPosterAdapter extends ProtoAdapter {
        AdFeedVideoPosterAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedVideoPoster.class);
        }

        /**
         * Byte size of the full encoding: each non-null field's tag and value length, as computed
         * by that field's own adapter, plus the raw unknown-field bytes. It must agree with
         * encodeTo, because a writer uses it as the length prefix when this message is nested.
         */
        public int encodedSize(AdFeedVideoPoster message) {
            // The image poster size is held on its own and added at the return. The other fields
            // accumulate in size, which starts from the video info assignment.
            int imagePosterSize;
            if (message.image_poster != null) {
                imagePosterSize = AdFeedImagePoster.ADAPTER.encodedSizeWithTag(1, message.image_poster);
            }
            else {
                imagePosterSize = 0;
            }

            int size = 0;
            if (message.video_info != null) {
                size = AdFeedVideoInfo.ADAPTER.encodedSizeWithTag(2, message.video_info);
            }

            if (message.video_property != null) {
                size += AdFeedVideoProperty.ADAPTER.encodedSizeWithTag(3, message.video_property);
            }

            if (message.auto_play_next_video_interval != null) {
                size += ProtoAdapter.INT64.encodedSizeWithTag(4, message.auto_play_next_video_interval);
            }

            if (message.mask_info != null) {
                size += AdPlayFinishMaskInfo.ADAPTER.encodedSizeWithTag(5, message.mask_info);
            }

            if (message.exposure_type != null) {
                size += AdExposureType.ADAPTER.encodedSizeWithTag(6, message.exposure_type);
            }

            if (message.full_screen_info != null) {
                size += AdFeedVideoFullScreenInfo.ADAPTER.encodedSizeWithTag(7, message.full_screen_info);
            }

            return imagePosterSize + size + message.unknownFields().size();
        }

        /**
         * Writes present fields in ascending tag order, then appends the unknown bytes verbatim,
         * so fields kept from unfamiliar tags are re-emitted after the known ones.
         */
        public void encodeTo(ProtoWriter writer, AdFeedVideoPoster message) throws IOException {
            if (message.image_poster != null) {
                AdFeedImagePoster.ADAPTER.encodeWithTag(writer, 1, message.image_poster);
            }

            if (message.video_info != null) {
                AdFeedVideoInfo.ADAPTER.encodeWithTag(writer, 2, message.video_info);
            }

            if (message.video_property != null) {
                AdFeedVideoProperty.ADAPTER.encodeWithTag(writer, 3, message.video_property);
            }

            if (message.auto_play_next_video_interval != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 4, message.auto_play_next_video_interval);
            }

            if (message.mask_info != null) {
                AdPlayFinishMaskInfo.ADAPTER.encodeWithTag(writer, 5, message.mask_info);
            }

            if (message.exposure_type != null) {
                AdExposureType.ADAPTER.encodeWithTag(writer, 6, message.exposure_type);
            }

            if (message.full_screen_info != null) {
                AdFeedVideoFullScreenInfo.ADAPTER.encodeWithTag(writer, 7, message.full_screen_info);
            }

            writer.writeBytes(message.unknownFields());
        }

        /**
         * Reads fields until nextTag returns -1 at the end of this message's bounds. Tags may
         * arrive in any order. A repeated tag calls the same setter again, so the last occurrence
         * replaces earlier ones, including for nested messages.
         */
        public AdFeedVideoPoster decodeFrom(ProtoReader reader) throws IOException {
            AdFeedVideoPoster.AdFeedVideoPosterBuilder builder = new AdFeedVideoPoster.AdFeedVideoPosterBuilder();
            // beginMessage returns a token that endMessage must receive after the loop. It marks
            // where this message's bytes end within the enclosing input.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }

                switch (tag) {
                    case 1:
                        builder.setImagePoster(AdFeedImagePoster.ADAPTER.decode(reader));
                        continue;
                    case 2:
                        builder.setVideoInfo(AdFeedVideoInfo.ADAPTER.decode(reader));
                        continue;
                    case 3:
                        builder.setVideoProperty(AdFeedVideoProperty.ADAPTER.decode(reader));
                        continue;
                    case 4:
                        builder.setAutoPlayNextVideoInterval(ProtoAdapter.INT64.decode(reader));
                        continue;
                    case 5:
                        builder.setMaskInfo(AdPlayFinishMaskInfo.ADAPTER.decode(reader));
                        continue;
                    case 6:
                        try {
                            builder.setExposureType(AdExposureType.ADAPTER.decode(reader));
                        }
                        catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // an enum value this version does not know is kept as an unknown field
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        continue;
                    case 7:
                        builder.setFullScreenInfo(AdFeedVideoFullScreenInfo.ADAPTER.decode(reader));
                        continue;
                    // Any other tag is kept. Its wire encoding is peeked, the value is read with
                    // the matching raw adapter, and it is stored with its tag and encoding so
                    // encodeTo writes it back out.
                    default:
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        continue;
                }
            }

            // The message must be closed before building so the reader continues at the parent's
            // next field.
            reader.endMessage(token);
            return builder.buildPoster();
        }

        /**
         * Returns a copy in which each nested message is redacted by its own adapter and all
         * unknown fields are dropped. The interval and the exposure type are scalar and enum
         * values and are carried over unchanged.
         */
        public AdFeedVideoPoster redact(AdFeedVideoPoster message) {
            AdFeedVideoPoster.AdFeedVideoPosterBuilder builder = message.newBuilder();
            if (builder.imagePoster != null) {
                builder.imagePoster = AdFeedImagePoster.ADAPTER.redact(builder.imagePoster);
            }

            if (builder.videoInfo != null) {
                builder.videoInfo = AdFeedVideoInfo.ADAPTER.redact(builder.videoInfo);
            }

            if (builder.videoProperty != null) {
                builder.videoProperty = AdFeedVideoProperty.ADAPTER.redact(builder.videoProperty);
            }

            if (builder.maskInfo != null) {
                builder.maskInfo = AdPlayFinishMaskInfo.ADAPTER.redact(builder.maskInfo);
            }

            if (builder.fullScreenInfo != null) {
                builder.fullScreenInfo = AdFeedVideoFullScreenInfo.ADAPTER.redact(builder.fullScreenInfo);
            }

            // Unknown bytes come from tags this class does not interpret, so they are removed
            // rather than passed through.
            builder.clearUnknownFields();
            return builder.buildPoster();
        }

        /**
         * These four overloads adapt the untyped ProtoAdapter API to the typed methods above. A
         * value of any other class fails the cast with ClassCastException.
         */
        public Object decode(ProtoReader reader) throws IOException {
            return this.decodeFrom(reader);
        }

        public void encode(ProtoWriter writer, Object value) throws IOException {
            this.encodeTo(writer, ((AdFeedVideoPoster)value));
        }

        public int encodedSize(Object value) {
            return this.encodedSize(((AdFeedVideoPoster)value));
        }

        public Object redact(Object value) {
            return this.redact(((AdFeedVideoPoster)value));
        }
    }

    /**
     * Mutable builder. Its fields are public so newBuilder and redact can assign them directly,
     * and each setter returns this for chaining. Nothing is required, so an empty builder yields a
     * message with all fields null.
     */
    public static final class AdFeedVideoPosterBuilder extends Message.Builder<AdFeedVideoPoster, AdFeedVideoPoster.AdFeedVideoPosterBuilder> {
        public AdExposureType exposureType;
        public AdFeedImagePoster imagePoster;
        public AdPlayFinishMaskInfo maskInfo;
        public AdFeedVideoInfo videoInfo;
        public AdFeedVideoProperty videoProperty;
        public Long autoPlayNextVideoInterval;
        public AdFeedVideoFullScreenInfo fullScreenInfo;

        public AdFeedVideoPosterBuilder() {
            super();
        }

        /**
         * Gives the same result as buildPoster, which decodeFrom and redact call directly.
         */
        public AdFeedVideoPoster build() {
            return this.buildPoster();
        }

        public AdFeedVideoPoster.AdFeedVideoPosterBuilder setAutoPlayNextVideoInterval(Long autoPlayNextVideoInterval) {
            this.autoPlayNextVideoInterval = autoPlayNextVideoInterval;
            return this;
        }

        public AdFeedVideoPoster.AdFeedVideoPosterBuilder setExposureType(AdExposureType exposureType) {
            this.exposureType = exposureType;
            return this;
        }

        public AdFeedVideoPoster.AdFeedVideoPosterBuilder setFullScreenInfo(AdFeedVideoFullScreenInfo fullScreenInfo) {
            this.fullScreenInfo = fullScreenInfo;
            return this;
        }

        public AdFeedVideoPoster.AdFeedVideoPosterBuilder setImagePoster(AdFeedImagePoster imagePoster) {
            this.imagePoster = imagePoster;
            return this;
        }

        public AdFeedVideoPoster.AdFeedVideoPosterBuilder setMaskInfo(AdPlayFinishMaskInfo maskInfo) {
            this.maskInfo = maskInfo;
            return this;
        }

        public AdFeedVideoPoster.AdFeedVideoPosterBuilder setVideoInfo(AdFeedVideoInfo videoInfo) {
            this.videoInfo = videoInfo;
            return this;
        }

        public AdFeedVideoPoster.AdFeedVideoPosterBuilder setVideoProperty(AdFeedVideoProperty videoProperty) {
            this.videoProperty = videoProperty;
            return this;
        }

        public AdFeedVideoPoster buildPoster() {
            // buildUnknownFields gathers the bytes added through addUnknownField and
            // addUnknownFields, so unrecognized tags and enum numbers from decoding end up in the
            // built message.
            return new AdFeedVideoPoster(this.imagePoster, this.videoInfo, this.videoProperty, this.autoPlayNextVideoInterval, this.maskInfo, this.exposureType, this.fullScreenInfo, super.buildUnknownFields());
        }
    }
}
