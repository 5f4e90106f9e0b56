/*
 * Defines an immutable protobuf message for one splash ad's media: a display duration, a media
 * kind enum, picture, video, rich-media, landscape-picture and sub-resource payloads, and a
 * priority. The nested ProtoAdapter reads wire bytes tag by tag into a Builder and then builds the
 * message. It writes a message back by emitting each non-null field with its tag, followed by any
 * preserved unknown bytes. Builder holds mutable copies of every field, and newBuilder and build
 * move data between it and the message. Unknown tags and unrecognised enum numbers survive a
 * decode and encode round trip through unknownFields.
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

public final class SplashAdMediaInfo extends Message<SplashAdMediaInfo, SplashAdMediaInfo.Builder> {
    /**
     * Shared codec passed to the superclass constructor; encoding, decoding, sizing and redacting
     * this type all go through it.
     */
    public static final ProtoAdapter<SplashAdMediaInfo> ADAPTER = new ProtoAdapter_SplashAdMediaInfo();

    /**
     * Defaults for the proto fields; build does not apply them, so a field missing from the input
     * stays null rather than taking these values.
     */
    public static final Integer DEFAULT_DURATION = 0;

    public static final SplashAdMediaType DEFAULT_MEDIA_TYPE = SplashAdMediaType.SPLASH_AD_MEDIA_TYPE_UNKNOWN;

    public static final Integer DEFAULT_ORDER_RESOURCE_PRIORITY = 0;

    private static final long serialVersionUID = 0L;

    /**
     * 素材展示时长
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer duration;

    /**
     * 素材类型
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.SplashAdMediaType#ADAPTER",
            tag = 2
    )
    public final SplashAdMediaType media_type;

    /**
     * 图片广告信息
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdPictureInfo#ADAPTER",
            tag = 3
    )
    public final AdPictureInfo pic_info;

    /**
     * 视频广告信息
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.SplashAdVideoInfo#ADAPTER",
            tag = 4
    )
    public final SplashAdVideoInfo video_info;

    /**
     * 富媒体广告物料
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.SplashAdRichMediaInfo#ADAPTER",
            tag = 5
    )
    public final SplashAdRichMediaInfo rich_media_info;

    /**
     * 图片广告的横屏数据
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdPictureInfo#ADAPTER",
            tag = 6
    )
    public final AdPictureInfo horizontal_pic_info;

    /**
     * 副物料信息
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.SplashAdSubResourceInfo#ADAPTER",
            tag = 7
    )
    public final SplashAdSubResourceInfo sub_resource_info;

    /**
     * 物料的优先级
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 8
    )
    public final Integer order_resource_priority;

    /**
     * Constructor for creating a message from scratch: it passes ByteString.EMPTY, so the result
     * carries no unknown fields and encodes only the known tags that are non-null.
     */
    public SplashAdMediaInfo(Integer duration, SplashAdMediaType media_type, AdPictureInfo pic_info,
                             SplashAdVideoInfo video_info, SplashAdRichMediaInfo rich_media_info,
                             AdPictureInfo horizontal_pic_info, SplashAdSubResourceInfo sub_resource_info,
                             Integer order_resource_priority) {
        this(duration, media_type, pic_info, video_info, rich_media_info, horizontal_pic_info, sub_resource_info, order_resource_priority, ByteString.EMPTY);
    }

    /**
     * Main constructor, reached by build and by the constructor above; unknownFields holds raw
     * bytes of fields this class does not declare and is written back verbatim on encode. Any
     * other argument may be null, meaning the field is absent.
     */
    public SplashAdMediaInfo(Integer duration, SplashAdMediaType media_type, AdPictureInfo pic_info,
                             SplashAdVideoInfo video_info, SplashAdRichMediaInfo rich_media_info,
                             AdPictureInfo horizontal_pic_info, SplashAdSubResourceInfo sub_resource_info,
                             Integer order_resource_priority, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.duration = duration;
        this.media_type = media_type;
        this.pic_info = pic_info;
        this.video_info = video_info;
        this.rich_media_info = rich_media_info;
        this.horizontal_pic_info = horizontal_pic_info;
        this.sub_resource_info = sub_resource_info;
        this.order_resource_priority = order_resource_priority;
    }

    /**
     * Copies every field reference and the unknown bytes into a fresh Builder, so a caller can
     * change one field and build a new message while this one stays unchanged; nested messages are
     * shared by reference, not copied.
     */
    @Override
    public Builder newBuilder() {
        SplashAdMediaInfo.Builder builder = new SplashAdMediaInfo.Builder();
        builder.duration = duration;
        builder.media_type = media_type;
        builder.pic_info = pic_info;
        builder.video_info = video_info;
        builder.rich_media_info = rich_media_info;
        builder.horizontal_pic_info = horizontal_pic_info;
        builder.sub_resource_info = sub_resource_info;
        builder.order_resource_priority = order_resource_priority;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SplashAdMediaInfo)) {
            return false;
        }
        SplashAdMediaInfo other = (SplashAdMediaInfo) o;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different preserved unknown bytes are not equal; Internal.equals treats two nulls as
        // equal.
        return unknownFields().equals(other.unknownFields())
                && Internal.equals(duration, other.duration)
                && Internal.equals(media_type, other.media_type)
                && Internal.equals(pic_info, other.pic_info)
                && Internal.equals(video_info, other.video_info)
                && Internal.equals(rich_media_info, other.rich_media_info)
                && Internal.equals(horizontal_pic_info, other.horizontal_pic_info)
                && Internal.equals(sub_resource_info, other.sub_resource_info)
                && Internal.equals(order_resource_priority, other.order_resource_priority);
    }

    @Override
    public int hashCode() {
        // hashCode here is the cache field inherited from Message, and zero means not yet
        // computed, so a hash that genuinely comes out as zero is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 before adding the next field, so field order matters, and
            // a null field contributes 0.
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            result = result * 37 + (media_type != null ? media_type.hashCode() : 0);
            result = result * 37 + (pic_info != null ? pic_info.hashCode() : 0);
            result = result * 37 + (video_info != null ? video_info.hashCode() : 0);
            result = result * 37 + (rich_media_info != null ? rich_media_info.hashCode() : 0);
            result = result * 37 + (horizontal_pic_info != null ? horizontal_pic_info.hashCode() : 0);
            result = result * 37 + (sub_resource_info != null ? sub_resource_info.hashCode() : 0);
            result = result * 37 + (order_resource_priority != null ? order_resource_priority.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", ", and null fields are left out
        // entirely.
        if (duration != null) builder.append(", duration=").append(duration);
        if (media_type != null) builder.append(", media_type=").append(media_type);
        if (pic_info != null) builder.append(", pic_info=").append(pic_info);
        if (video_info != null) builder.append(", video_info=").append(video_info);
        if (rich_media_info != null) builder.append(", rich_media_info=").append(rich_media_info);
        if (horizontal_pic_info != null)
            builder.append(", horizontal_pic_info=").append(horizontal_pic_info);
        if (sub_resource_info != null)
            builder.append(", sub_resource_info=").append(sub_resource_info);
        if (order_resource_priority != null)
            builder.append(", order_resource_priority=").append(order_resource_priority);
        // Replacing the first two characters swaps the leading ", " for the class name and brace;
        // for example, only duration=5 gives "SplashAdMediaInfo{duration=5}". With every field
        // null the buffer is empty, replace clamps its end to the length, and the result is
        // "SplashAdMediaInfo{}".
        return builder.replace(0, 2, "SplashAdMediaInfo{").append('}').toString();
    }

    public static final class ProtoAdapter_SplashAdMediaInfo extends ProtoAdapter<SplashAdMediaInfo> {
        public ProtoAdapter_SplashAdMediaInfo() {
            // The message is length-delimited on the wire, so when nested inside another message
            // it is written as a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdMediaInfo.class);
        }

        @Override
        public SplashAdMediaInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that must be handed back to endMessage after the loop,
            // and nextTag returns -1 once this message's bytes are used up. A tag seen twice
            // overwrites the earlier builder value, so the last occurrence wins, including for
            // nested messages.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.duration(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        // An enum number not listed in SplashAdMediaType throws here, and it is
                        // kept as a VARINT unknown field under tag 2 instead, so media_type stays
                        // null but the number is still re-emitted on encode.
                        try {
                            builder.media_type(SplashAdMediaType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 3:
                        builder.pic_info(AdPictureInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.video_info(SplashAdVideoInfo.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.rich_media_info(SplashAdRichMediaInfo.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.horizontal_pic_info(AdPictureInfo.ADAPTER.decode(reader));
                        break;
                    case 7:
                        builder.sub_resource_info(SplashAdSubResourceInfo.ADAPTER.decode(reader));
                        break;
                    case 8:
                        builder.order_resource_priority(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire type and stored
                        // unchanged, so fields this class does not declare pass through decode and
                        // encode intact.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdMediaInfo value) throws IOException {
            // Fields are written in tag order, and a null field emits nothing, which is how
            // absence is expressed on the wire.
            if (value.duration != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.duration);
            if (value.media_type != null)
                SplashAdMediaType.ADAPTER.encodeWithTag(writer, 2, value.media_type);
            if (value.pic_info != null)
                AdPictureInfo.ADAPTER.encodeWithTag(writer, 3, value.pic_info);
            if (value.video_info != null)
                SplashAdVideoInfo.ADAPTER.encodeWithTag(writer, 4, value.video_info);
            if (value.rich_media_info != null)
                SplashAdRichMediaInfo.ADAPTER.encodeWithTag(writer, 5, value.rich_media_info);
            if (value.horizontal_pic_info != null)
                AdPictureInfo.ADAPTER.encodeWithTag(writer, 6, value.horizontal_pic_info);
            if (value.sub_resource_info != null)
                SplashAdSubResourceInfo.ADAPTER.encodeWithTag(writer, 7, value.sub_resource_info);
            if (value.order_resource_priority != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.order_resource_priority);
            // Unknown bytes go last, after all known fields, so a decoded message round-trips with
            // its extra fields placed at the end.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(SplashAdMediaInfo value) {
            // Must add up exactly what encode writes, field for field with the same null checks,
            // because this size is used as the length prefix when the message is nested; any
            // mismatch would corrupt the enclosing message.
            return (value.duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.duration) : 0)
                    + (value.media_type != null ? SplashAdMediaType.ADAPTER.encodedSizeWithTag(2, value.media_type) : 0)
                    + (value.pic_info != null ? AdPictureInfo.ADAPTER.encodedSizeWithTag(3, value.pic_info) : 0)
                    + (value.video_info != null ? SplashAdVideoInfo.ADAPTER.encodedSizeWithTag(4, value.video_info) : 0)
                    + (value.rich_media_info != null ? SplashAdRichMediaInfo.ADAPTER.encodedSizeWithTag(5, value.rich_media_info) : 0)
                    + (value.horizontal_pic_info != null ? AdPictureInfo.ADAPTER.encodedSizeWithTag(6, value.horizontal_pic_info) : 0)
                    + (value.sub_resource_info != null ? SplashAdSubResourceInfo.ADAPTER.encodedSizeWithTag(7, value.sub_resource_info) : 0)
                    + (value.order_resource_priority != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.order_resource_priority) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public SplashAdMediaInfo redact(SplashAdMediaInfo value) {
            SplashAdMediaInfo.Builder builder = value.newBuilder();
            if (builder.pic_info != null)
                builder.pic_info = AdPictureInfo.ADAPTER.redact(builder.pic_info);
            if (builder.video_info != null)
                builder.video_info = SplashAdVideoInfo.ADAPTER.redact(builder.video_info);
            if (builder.rich_media_info != null)
                builder.rich_media_info = SplashAdRichMediaInfo.ADAPTER.redact(builder.rich_media_info);
            if (builder.horizontal_pic_info != null)
                builder.horizontal_pic_info = AdPictureInfo.ADAPTER.redact(builder.horizontal_pic_info);
            if (builder.sub_resource_info != null)
                builder.sub_resource_info = SplashAdSubResourceInfo.ADAPTER.redact(builder.sub_resource_info);
            // Unknown bytes are dropped, so a redacted message never carries fields whose content
            // this class cannot see into.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart of the message: the decoder and callers set fields through chaining
     * setters or directly on the public fields, then call build. Setters accept null, which clears
     * a field.
     */
    public static final class Builder extends Message.Builder<SplashAdMediaInfo, Builder> {
        public Integer duration;

        public SplashAdMediaType media_type;

        public AdPictureInfo pic_info;

        public SplashAdVideoInfo video_info;

        public SplashAdRichMediaInfo rich_media_info;

        public AdPictureInfo horizontal_pic_info;

        public SplashAdSubResourceInfo sub_resource_info;

        public Integer order_resource_priority;

        public Builder duration(Integer duration) {
            this.duration = duration;
            return this;
        }

        public Builder media_type(SplashAdMediaType media_type) {
            this.media_type = media_type;
            return this;
        }

        public Builder pic_info(AdPictureInfo pic_info) {
            this.pic_info = pic_info;
            return this;
        }

        public Builder video_info(SplashAdVideoInfo video_info) {
            this.video_info = video_info;
            return this;
        }

        public Builder rich_media_info(SplashAdRichMediaInfo rich_media_info) {
            this.rich_media_info = rich_media_info;
            return this;
        }

        public Builder horizontal_pic_info(AdPictureInfo horizontal_pic_info) {
            this.horizontal_pic_info = horizontal_pic_info;
            return this;
        }

        public Builder sub_resource_info(SplashAdSubResourceInfo sub_resource_info) {
            this.sub_resource_info = sub_resource_info;
            return this;
        }

        public Builder order_resource_priority(Integer order_resource_priority) {
            this.order_resource_priority = order_resource_priority;
            return this;
        }

        @Override
        public SplashAdMediaInfo build() {
            // Passes along the unknown bytes collected by the base builder; no field is checked,
            // so any combination of nulls produces a message.
            return new SplashAdMediaInfo(duration, media_type, pic_info, video_info, rich_media_info, horizontal_pic_info, sub_resource_info, order_resource_priority, super.buildUnknownFields());
        }
    }
}
