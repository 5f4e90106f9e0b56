/*
 * An immutable protocol-buffer message with ten optional fields (numbers, a flag and strings),
 * plus a Wire adapter that converts it to and from bytes. Values enter in one of two ways: through
 * the Builder, or through the adapter's decode, which fills a Builder tag by tag and then calls
 * build. encode and encodedSize walk the same fields in tag order and skip nulls. Fields with
 * unrecognised tags are kept as unknown-field bytes, carried through newBuilder, compared in
 * equals and hashCode, and written back after the known fields, so re-encoding keeps them.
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

public final class LivePropEffect extends Message<LivePropEffect, LivePropEffect.Builder> {
    /**
     * Every constructor passes this adapter to the superclass, which ties each instance to this
     * encoding.
     */
    public static final ProtoAdapter<LivePropEffect> ADAPTER = new ProtoAdapter_LivePropEffect();

    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructors nor decode in this file apply these defaults, so a field that was
     * never set or never seen on the wire stays null.
     */
    public static final Long DEFAULT_ID = 0L;

    public static final Boolean DEFAULT_ENABLE = false;

    public static final Long DEFAULT_LEVEL = 0L;

    public static final Long DEFAULT_PRIORITY = 0L;

    public static final String DEFAULT_IMAGE_URL = "";

    public static final String DEFAULT_VIDEO_URL = "";

    public static final String DEFAULT_FILE_URL = "";

    public static final String DEFAULT_KTX_URL_IOS = "";

    public static final String DEFAULT_KTX_URL_ANDROID = "";

    public static final String DEFAULT_CLEAR_BACKGROUND_IMAGE_URL = "";

    /**
     * The tag number, not the field name, identifies the field in encoded bytes, so changing a tag
     * breaks reading of data already written with the old one.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean enable;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long level;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long priority;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_url;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String video_url;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String file_url;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ktx_url_ios;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ktx_url_android;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String clear_background_image_url;

    /**
     * Delegates with ByteString.EMPTY, so a message built here carries no unknown fields.
     */
    public LivePropEffect(Long id, Boolean enable, Long level, Long priority, String image_url,
            String video_url, String file_url, String ktx_url_ios, String ktx_url_android,
            String clear_background_image_url) {
        this(id, enable, level, priority, image_url, video_url, file_url, ktx_url_ios, ktx_url_android, clear_background_image_url, ByteString.EMPTY);
    }

    /**
     * Stores each reference as given, and null means the field is absent. The argument order must
     * match the call in Builder.build.
     */
    public LivePropEffect(Long id, Boolean enable, Long level, Long priority, String image_url,
            String video_url, String file_url, String ktx_url_ios, String ktx_url_android,
            String clear_background_image_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.enable = enable;
        this.level = level;
        this.priority = priority;
        this.image_url = image_url;
        this.video_url = video_url;
        this.file_url = file_url;
        this.ktx_url_ios = ktx_url_ios;
        this.ktx_url_android = ktx_url_android;
        this.clear_background_image_url = clear_background_image_url;
    }

    /**
     * Copies every field and the unknown-field bytes, so calling build on an unchanged builder
     * gives a message equal to this one. redact relies on this copy before it drops the unknown
     * fields.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.enable = enable;
        builder.level = level;
        builder.priority = priority;
        builder.image_url = image_url;
        builder.video_url = video_url;
        builder.file_url = file_url;
        builder.ktx_url_ios = ktx_url_ios;
        builder.ktx_url_android = ktx_url_android;
        builder.clear_background_image_url = clear_background_image_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields are compared first, then each field null-safely. Two messages with the same
     * known fields but different unknown bytes are therefore not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LivePropEffect)) return false;
        LivePropEffect o = (LivePropEffect) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(id, o.id)
                && Internal.equals(enable, o.enable)
                && Internal.equals(level, o.level)
                && Internal.equals(priority, o.priority)
                && Internal.equals(image_url, o.image_url)
                && Internal.equals(video_url, o.video_url)
                && Internal.equals(file_url, o.file_url)
                && Internal.equals(ktx_url_ios, o.ktx_url_ios)
                && Internal.equals(ktx_url_android, o.ktx_url_android)
                && Internal.equals(clear_background_image_url, o.clear_background_image_url);
    }

    /**
     * Lazily computed and cached in the inherited hashCode field, where 0 means not yet computed.
     * A message whose hash really is 0 recomputes on every call, which still gives the same answer
     * because all fields are final. Worked example with only id=5: the start is u, the
     * unknown-field hash, then u*37+5, then nine more multiplications by 37 (one per null field),
     * with int overflow.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (enable != null ? enable.hashCode() : 0);
            result = result * 37 + (level != null ? level.hashCode() : 0);
            result = result * 37 + (priority != null ? priority.hashCode() : 0);
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (video_url != null ? video_url.hashCode() : 0);
            result = result * 37 + (file_url != null ? file_url.hashCode() : 0);
            result = result * 37 + (ktx_url_ios != null ? ktx_url_ios.hashCode() : 0);
            result = result * 37 + (ktx_url_android != null ? ktx_url_android.hashCode() : 0);
            result = result * 37 + (clear_background_image_url != null ? clear_background_image_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each non-null field is appended with a leading ", ", and the first two characters are then
     * replaced by the class prefix. With id=5 and enable=true, ", id=5, enable=true" becomes
     * "LivePropEffect{id=5, enable=true}". With all fields null, replace clamps its end to the
     * empty length, giving "LivePropEffect{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (enable != null) builder.append(", enable=").append(enable);
        if (level != null) builder.append(", level=").append(level);
        if (priority != null) builder.append(", priority=").append(priority);
        if (image_url != null) builder.append(", image_url=").append(image_url);
        if (video_url != null) builder.append(", video_url=").append(video_url);
        if (file_url != null) builder.append(", file_url=").append(file_url);
        if (ktx_url_ios != null) builder.append(", ktx_url_ios=").append(ktx_url_ios);
        if (ktx_url_android != null) builder.append(", ktx_url_android=").append(ktx_url_android);
        if (clear_background_image_url != null) builder.append(", clear_background_image_url=").append(clear_background_image_url);
        return builder.replace(0, 2, "LivePropEffect{").append('}').toString();
    }

    /**
     * A mutable holder whose public fields mirror the message. Its setters return the builder for
     * chaining, and unknown fields build up through the inherited methods that decode calls.
     */
    public static final class Builder extends Message.Builder<LivePropEffect, Builder> {
        public Long id;

        public Boolean enable;

        public Long level;

        public Long priority;

        public String image_url;

        public String video_url;

        public String file_url;

        public String ktx_url_ios;

        public String ktx_url_android;

        public String clear_background_image_url;

        public Builder() {
        }

        /**
         * Each setter overwrites the previous value, and passing null clears the field.
         */
        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder enable(Boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder level(Long level) {
            this.level = level;
            return this;
        }

        public Builder priority(Long priority) {
            this.priority = priority;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder video_url(String video_url) {
            this.video_url = video_url;
            return this;
        }

        public Builder file_url(String file_url) {
            this.file_url = file_url;
            return this;
        }

        public Builder ktx_url_ios(String ktx_url_ios) {
            this.ktx_url_ios = ktx_url_ios;
            return this;
        }

        public Builder ktx_url_android(String ktx_url_android) {
            this.ktx_url_android = ktx_url_android;
            return this;
        }

        public Builder clear_background_image_url(String clear_background_image_url) {
            this.clear_background_image_url = clear_background_image_url;
            return this;
        }

        /**
         * Performs no required-field checks, so any mix of set and null fields builds. The unknown
         * fields gathered so far are attached to the new message.
         */
        @Override
        public LivePropEffect build() {
            return new LivePropEffect(id, enable, level, priority, image_url, video_url, file_url, ktx_url_ios, ktx_url_android, clear_background_image_url, super.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED tells Wire that this message is written as a length-prefixed field when it
     * is nested inside another message.
     */
    public static final class ProtoAdapter_LivePropEffect extends ProtoAdapter<LivePropEffect> {
        public ProtoAdapter_LivePropEffect() {
            super(FieldEncoding.LENGTH_DELIMITED, LivePropEffect.class);
        }

        /**
         * This sum must match exactly what encode writes: tag plus payload for each non-null
         * field, plus the raw unknown bytes. If the two drift apart, length prefixes written for
         * nested messages will be wrong.
         */
        @Override
        public int encodedSize(LivePropEffect value) {
            return (value.id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.id) : 0)
                    + (value.enable != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.enable) : 0)
                    + (value.level != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.level) : 0)
                    + (value.priority != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.priority) : 0)
                    + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.image_url) : 0)
                    + (value.video_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.video_url) : 0)
                    + (value.file_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.file_url) : 0)
                    + (value.ktx_url_ios != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.ktx_url_ios) : 0)
                    + (value.ktx_url_android != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.ktx_url_android) : 0)
                    + (value.clear_background_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.clear_background_image_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LivePropEffect value) throws IOException {
            // Fields are written in ascending tag order, and null fields are skipped so that
            // absent fields take no bytes.
            if (value.id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
            if (value.enable != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.enable);
            if (value.level != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.level);
            if (value.priority != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.priority);
            if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.image_url);
            if (value.video_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.video_url);
            if (value.file_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.file_url);
            if (value.ktx_url_ios != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.ktx_url_ios);
            if (value.ktx_url_android != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.ktx_url_android);
            if (value.clear_background_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.clear_background_image_url);
            // Unknown bytes are written last, as stored, because they already contain their own
            // tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LivePropEffect decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that must be passed back to endMessage once every tag
            // of this message has been read.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. If a tag repeats, the later setter
            // call replaces the earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.enable(ProtoAdapter.BOOL.decode(reader)); break;
                    case 3: builder.level(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.priority(ProtoAdapter.INT64.decode(reader)); break;
                    case 5: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.video_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.file_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.ktx_url_ios(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.ktx_url_android(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.clear_background_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    // An unrecognised tag is read with the raw adapter for its wire type and
                    // stored as an unknown field rather than dropped, so encode can write it back
                    // out.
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
        public LivePropEffect redact(LivePropEffect value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
