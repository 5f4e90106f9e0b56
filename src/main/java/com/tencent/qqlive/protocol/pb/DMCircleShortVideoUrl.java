/*
 * Defines an immutable Wire protobuf message describing a short video: string links and text, two
 * INT64 numbers, a boolean flag and an optional nested DMAction, under field tags 1 to 14.
 * Instances are made through the nested Builder, either set by hand or filled by
 * ProtoAdapter_DMCircleShortVideoUrl.decode while it walks the wire tags. The static ADAPTER is
 * handed to the Message superclass, so encoding, sizing and redaction all go through that adapter.
 * Any field may be null, and null means the field is not sent. Tags this class does not know are
 * kept as raw unknown-field bytes and written back out on encode.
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

public final class DMCircleShortVideoUrl extends Message<DMCircleShortVideoUrl, DMCircleShortVideoUrl.Builder> {
    /**
     * Built once when the class loads and passed to every instance through super(ADAPTER, ...), so
     * all encode and size calls on any instance use this one adapter.
     */
    public static final ProtoAdapter<DMCircleShortVideoUrl> ADAPTER = new ProtoAdapter_DMCircleShortVideoUrl();

    /**
     * 是否是演示视频
     */
    public static final Boolean DEFAULT_IS_DEMO_VIDEO = false;
    /**
     * The DEFAULT_ constants are not read by the constructors, the builder or decode in this
     * class, so a field missing from the wire stays null rather than taking one of these values.
     */
    public static final String DEFAULT_REPORT_KEY = "";
    public static final String DEFAULT_TITLE = "";
    /**
     * Fixed at zero so Java serialization matches any other build of this class that keeps the
     * same value.
     */
    private static final long serialVersionUID = 0L;
    /**
     * 标识
     */
    public static final String DEFAULT_VID = "";
    /**
     * h5页面地址
     */
    public static final String DEFAULT_H5_URL = "";
    /**
     * Boxed Long, so callers can tell a field that is absent (null) from one that was sent as 0.
     */
    public static final Long DEFAULT_TIME = 0L;
    /**
     * 封面
     */
    public static final String DEFAULT_IMAGE_URL = "";
    /**
     * 播放链接
     */
    public static final String DEFAULT_PLAY_URL = "";
    /**
     * 描述
     */
    public static final String DEFAULT_DESCRIPTION = "";
    public static final String DEFAULT_REPORT_PARAMS = "";
    public static final String DEFAULT_ORIGIN_VID = "";
    /**
     * Both INT64 fields use plain varints, not zigzag encoding, so a negative value such as -1
     * takes ten bytes on the wire, while 0 takes one.
     */
    public static final Long DEFAULT_VIDEO_FILE_SIZE = 0L;
    public static final String DEFAULT_ORIGIN_CID = "";
    /**
     * 是否是演示视频
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_demo_video;
    /**
     * Tags here do not follow field order: report_key is tag 11, but encode and decode work in tag
     * order 1 to 14, not in declaration order.
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String report_key;
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;
    /**
     * 标识
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;
    /**
     * h5页面地址
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String h5_url;
    /**
     * INT64 wire type; decode reads it with ProtoAdapter.INT64, so encode and decode must keep
     * using the same adapter or the stored number changes.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long time;
    /**
     * 封面
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_url;
    /**
     * 播放链接
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String play_url;
    /**
     * 描述
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String description;
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String report_params;
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String origin_vid;
    /**
     * Holds any long value; nothing in this class checks its range or sign.
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long video_file_size;
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String origin_cid;
    /**
     * The only field of message type, and the only one that redact processes further; it is
     * encoded length-delimited under tag 14 by DMAction.ADAPTER.
     */
    @WireField(
            tag = 14,
            adapter = "com.tencent.qqlive.protocol.pb.DMAction#ADAPTER"
    )
    public final DMAction immersive_action;

    /**
     * Convenience constructor for new messages that carry no unknown fields; it passes
     * ByteString.EMPTY so unknownFields() is never null.
     */
    public DMCircleShortVideoUrl(String vid, String h5_url, Long time, String image_url, String play_url, String description, Boolean is_demo_video, String report_params, String origin_vid, Long video_file_size, String report_key, String title, String origin_cid, DMAction immersive_action) {
        this(vid, h5_url, time, image_url, play_url, description, is_demo_video, report_params, origin_vid, video_file_size, report_key, title, origin_cid, immersive_action, ByteString.EMPTY);
    }

    /**
     * Stores every argument as given, with no null checks or defaults; a null argument simply
     * makes that field absent when encoded.
     */
    public DMCircleShortVideoUrl(String vid, String h5_url, Long time, String image_url, String play_url, String description, Boolean is_demo_video, String report_params, String origin_vid, Long video_file_size, String report_key, String title, String origin_cid, DMAction immersive_action, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vid = vid;
        this.h5_url = h5_url;
        this.time = time;
        this.image_url = image_url;
        this.play_url = play_url;
        this.description = description;
        this.is_demo_video = is_demo_video;
        this.report_params = report_params;
        this.origin_vid = origin_vid;
        this.video_file_size = video_file_size;
        this.report_key = report_key;
        this.title = title;
        this.origin_cid = origin_cid;
        this.immersive_action = immersive_action;
    }

    /**
     * Copies the references of all fourteen fields and the unknown bytes into a fresh Builder, so
     * changing the builder never alters this immutable instance, and a nested DMAction is shared,
     * not cloned.
     */
    @Override
    public Builder newBuilder() {
        DMCircleShortVideoUrl.Builder builder = new DMCircleShortVideoUrl.Builder();
        builder.vid = this.vid;
        builder.h5_url = this.h5_url;
        builder.time = this.time;
        builder.image_url = this.image_url;
        builder.play_url = this.play_url;
        builder.description = this.description;
        builder.is_demo_video = this.is_demo_video;
        builder.report_params = this.report_params;
        builder.origin_vid = this.origin_vid;
        builder.video_file_size = this.video_file_size;
        builder.report_key = this.report_key;
        builder.title = this.title;
        builder.origin_cid = this.origin_cid;
        builder.immersive_action = this.immersive_action;
        // Without this step, a message that is rebuilt would silently drop fields it did not
        // recognize when it was decoded.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only if the unknown-field bytes and all fourteen fields match;
     * Internal.equals treats two nulls as equal and a null against a value as unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof DMCircleShortVideoUrl)) {
            return false;
        } else {
            DMCircleShortVideoUrl o = (DMCircleShortVideoUrl) other;
            // The unknown-field bytes are compared first, so two messages with the same known
            // fields differ if only one of them kept extra tags from the wire.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.vid, o.vid) && Internal.equals(this.h5_url, o.h5_url) && Internal.equals(this.time, o.time) && Internal.equals(this.image_url, o.image_url) && Internal.equals(this.play_url, o.play_url) && Internal.equals(this.description, o.description) && Internal.equals(this.is_demo_video, o.is_demo_video) && Internal.equals(this.report_params, o.report_params) && Internal.equals(this.origin_vid, o.origin_vid) && Internal.equals(this.video_file_size, o.video_file_size) && Internal.equals(this.report_key, o.report_key) && Internal.equals(this.title, o.title) && Internal.equals(this.origin_cid, o.origin_cid) && Internal.equals(this.immersive_action, o.immersive_action);
        }
    }

    /**
     * Keeps a field-by-field hash in line with equals, so messages that are equal also hash the
     * same.
     */
    @Override
    public int hashCode() {
        // The hashCode field comes from Message, and zero means not computed yet; if a message's
        // real hash happens to be 0, it is recomputed on every call, though it still comes out the
        // same.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, or 0 for null. For
            // example, starting from unknown hash 0 with vid "a" (hash 97): 0*37+97 = 97; a null
            // h5_url then gives 97*37+0 = 3589.
            result = result * 37 + (this.vid != null ? this.vid.hashCode() : 0);
            result = result * 37 + (this.h5_url != null ? this.h5_url.hashCode() : 0);
            result = result * 37 + (this.time != null ? this.time.hashCode() : 0);
            result = result * 37 + (this.image_url != null ? this.image_url.hashCode() : 0);
            result = result * 37 + (this.play_url != null ? this.play_url.hashCode() : 0);
            result = result * 37 + (this.description != null ? this.description.hashCode() : 0);
            result = result * 37 + (this.is_demo_video != null ? this.is_demo_video.hashCode() : 0);
            result = result * 37 + (this.report_params != null ? this.report_params.hashCode() : 0);
            result = result * 37 + (this.origin_vid != null ? this.origin_vid.hashCode() : 0);
            result = result * 37 + (this.video_file_size != null ? this.video_file_size.hashCode() : 0);
            result = result * 37 + (this.report_key != null ? this.report_key.hashCode() : 0);
            result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
            result = result * 37 + (this.origin_cid != null ? this.origin_cid.hashCode() : 0);
            result = result * 37 + (this.immersive_action != null ? this.immersive_action.hashCode() : 0);
            // Safe to cache because every field is final and the message cannot change after it is
            // built.
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Lists only the non-null fields, each as ", name=value", then fixes the start of the string
     * once all fields are added.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.vid != null) {
            builder.append(", vid=");
            builder.append(this.vid);
        }

        if (this.h5_url != null) {
            builder.append(", h5_url=");
            builder.append(this.h5_url);
        }

        if (this.time != null) {
            builder.append(", time=");
            builder.append(this.time);
        }

        if (this.image_url != null) {
            builder.append(", image_url=");
            builder.append(this.image_url);
        }

        if (this.play_url != null) {
            builder.append(", play_url=");
            builder.append(this.play_url);
        }

        if (this.description != null) {
            builder.append(", description=");
            builder.append(this.description);
        }

        if (this.is_demo_video != null) {
            builder.append(", is_demo_video=");
            builder.append(this.is_demo_video);
        }

        if (this.report_params != null) {
            builder.append(", report_params=");
            builder.append(this.report_params);
        }

        if (this.origin_vid != null) {
            builder.append(", origin_vid=");
            builder.append(this.origin_vid);
        }

        if (this.video_file_size != null) {
            builder.append(", video_file_size=");
            builder.append(this.video_file_size);
        }

        if (this.report_key != null) {
            builder.append(", report_key=");
            builder.append(this.report_key);
        }

        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }

        if (this.origin_cid != null) {
            builder.append(", origin_cid=");
            builder.append(this.origin_cid);
        }

        if (this.immersive_action != null) {
            builder.append(", immersive_action=");
            builder.append(this.immersive_action);
        }

        // Swaps the leading ", " for the class name and brace. With vid "a" and time 5, ", vid=a,
        // time=5" becomes "DMCircleShortVideoUrl{vid=a, time=5}"; if every field is null, replace
        // clamps to the empty buffer and the result is "DMCircleShortVideoUrl{}".
        return builder.replace(0, 2, "DMCircleShortVideoUrl{").append('}').toString();
    }

    /**
     * Turns this message into protobuf bytes and back; encodedSize and encode must cover the same
     * fields with the same tags and adapters, or length prefixes will disagree with the bytes
     * written.
     */
    public static final class ProtoAdapter_DMCircleShortVideoUrl extends ProtoAdapter<DMCircleShortVideoUrl> {
        public ProtoAdapter_DMCircleShortVideoUrl() {
            // LENGTH_DELIMITED tells Wire that, when this message sits inside another one, it is
            // written as a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, DMCircleShortVideoUrl.class);
        }

        /**
         * Adds up the tagged size of each non-null field plus the raw unknown bytes; Wire uses
         * this total to write length prefixes before the actual bytes.
         */
        @Override
        public int encodedSize(DMCircleShortVideoUrl value) {
            // Worked sizes: vid "abc" under tag 1 costs 1 key byte + 1 length byte + 3 bytes = 5;
            // is_demo_video under tag 7 costs 1 key byte + 1 value byte = 2, whether it is true or
            // false.
            return (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid) : 0) + (value.h5_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.h5_url) : 0) + (value.time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.time) : 0) + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.image_url) : 0) + (value.play_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.play_url) : 0) + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.description) : 0) + (value.is_demo_video != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_demo_video) : 0) + (value.report_params != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.report_params) : 0) + (value.origin_vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.origin_vid) : 0) + (value.video_file_size != null ? ProtoAdapter.INT64.encodedSizeWithTag(10, value.video_file_size) : 0) + (value.report_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.report_key) : 0) + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.title) : 0) + (value.origin_cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.origin_cid) : 0) + (value.immersive_action != null ? DMAction.ADAPTER.encodedSizeWithTag(14, value.immersive_action) : 0) + value.unknownFields().size();
        }

        /**
         * Writes the non-null fields in tag order 1 to 14; a Boolean false or an empty string is
         * still written, because the only check is for null.
         */
        @Override
        public void encode(ProtoWriter writer, DMCircleShortVideoUrl value) throws IOException {
            if (value.vid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
            }

            if (value.h5_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.h5_url);
            }

            if (value.time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 3, value.time);
            }

            if (value.image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image_url);
            }

            if (value.play_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.play_url);
            }

            if (value.description != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.description);
            }

            if (value.is_demo_video != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_demo_video);
            }

            if (value.report_params != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.report_params);
            }

            if (value.origin_vid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.origin_vid);
            }

            if (value.video_file_size != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 10, value.video_file_size);
            }

            if (value.report_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 11, value.report_key);
            }

            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, value.title);
            }

            if (value.origin_cid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 13, value.origin_cid);
            }

            if (value.immersive_action != null) {
                DMAction.ADAPTER.encodeWithTag(writer, 14, value.immersive_action);
            }

            // Unknown fields are added after all known tags exactly as they were read, which keeps
            // tags from newer senders through a decode and encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag/value pairs until the end of the enclosing message and sets each one on a
         * Builder; if a tag shows up more than once, the last value wins because each setter
         * overwrites the one before.
         */
        @Override
        public DMCircleShortVideoUrl decode(ProtoReader reader) throws IOException {
            DMCircleShortVideoUrl.Builder builder = new DMCircleShortVideoUrl.Builder();
            // The token marks where this message's bounds begin; it must be passed to endMessage,
            // or the reader cannot return to the enclosing message.
            long token = reader.beginMessage();

            while (true) {
                while (true) {
                    int tag;
                    // nextTag returns -1 once the bytes of this message are used up; the loop then
                    // leaves by returning the built message, so the outer loops never run a second
                    // time.
                    while ((tag = reader.nextTag()) != -1) {
                        switch (tag) {
                            case 1:
                                builder.vid(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 2:
                                builder.h5_url(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 3:
                                builder.time(ProtoAdapter.INT64.decode(reader));
                                break;
                            case 4:
                                builder.image_url(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 5:
                                builder.play_url(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 6:
                                builder.description(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 7:
                                builder.is_demo_video(ProtoAdapter.BOOL.decode(reader));
                                break;
                            case 8:
                                builder.report_params(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 9:
                                builder.origin_vid(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 10:
                                builder.video_file_size(ProtoAdapter.INT64.decode(reader));
                                break;
                            case 11:
                                builder.report_key(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 12:
                                builder.title(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 13:
                                builder.origin_cid(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 14:
                                // The nested message is decoded in full by DMAction's own adapter;
                                // a second tag 14 replaces the first rather than merging with it.
                                builder.immersive_action(DMAction.ADAPTER.decode(reader));
                                break;
                            default:
                                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                // For a tag not listed above, the wire type picks a raw adapter
                                // that reads the value without interpreting it, so the reader
                                // moves past it and the value can be stored.
                                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                                builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }

                    // Checks that decoding stopped exactly at this message's end and restores the
                    // reader's limit, before build() turns the collected fields into an instance.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Builds a copy meant for logging: scalar and string fields stay as they are, since none
         * are marked as redacted here, and only the nested DMAction is passed through its own
         * redact.
         */
        @Override
        public DMCircleShortVideoUrl redact(DMCircleShortVideoUrl value) {
            Builder builder = value.newBuilder();
            if (builder.immersive_action != null) {
                builder.immersive_action = DMAction.ADAPTER.redact(builder.immersive_action);
            }

            // Unknown fields are dropped because their contents cannot be checked for values that
            // ought to be redacted.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * A mutable holder with public fields and chaining setters; it performs no validation, so
     * every field left unset becomes null in the built message.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<DMCircleShortVideoUrl, DMCircleShortVideoUrl.Builder> {
        /**
         * 是否是演示视频
         */
        public Boolean is_demo_video;
        public String report_key;
        public String title;
        /**
         * 标识
         */
        public String vid;
        /**
         * h5页面地址
         */
        public String h5_url;
        public Long time;
        /**
         * 封面
         */
        public String image_url;
        /**
         * 播放链接
         */
        public String play_url;
        /**
         * 描述
         */
        public String description;
        public String report_params;
        public String origin_vid;
        public Long video_file_size;
        public String origin_cid;
        public DMAction immersive_action;

        public Builder() {
        }

        @Override
        public DMCircleShortVideoUrl build() {
            // buildUnknownFields collects what addUnknownField and addUnknownFields gathered, so a
            // builder made by newBuilder or decode keeps the extra tags in the new instance.
            return new DMCircleShortVideoUrl(this.vid, h5_url, time, image_url, play_url, description, is_demo_video, report_params, origin_vid, video_file_size, report_key, title, origin_cid, immersive_action, super.buildUnknownFields());
        }

        /**
         * 是否是演示视频
         */
        public Builder is_demo_video(Boolean is_demo_video) {
            this.is_demo_video = is_demo_video;
            return this;
        }

        /**
         * Each setter only assigns and returns this, so calls can be chained, and passing null
         * clears a field.
         */
        public Builder report_key(String report_key) {
            this.report_key = report_key;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 标识
         */
        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        /**
         * h5页面地址
         */
        public Builder h5_url(String h5_url) {
            this.h5_url = h5_url;
            return this;
        }

        public Builder time(Long time) {
            this.time = time;
            return this;
        }

        /**
         * 封面
         */
        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        /**
         * 播放链接
         */
        public Builder play_url(String play_url) {
            this.play_url = play_url;
            return this;
        }

        /**
         * 描述
         */
        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder report_params(String report_params) {
            this.report_params = report_params;
            return this;
        }

        public Builder origin_vid(String origin_vid) {
            this.origin_vid = origin_vid;
            return this;
        }

        public Builder video_file_size(Long video_file_size) {
            this.video_file_size = video_file_size;
            return this;
        }

        public Builder origin_cid(String origin_cid) {
            this.origin_cid = origin_cid;
            return this;
        }

        /**
         * Stores the reference as given; the built message and this builder then share the same
         * DMAction instance.
         */
        public Builder immersive_action(DMAction immersive_action) {
            this.immersive_action = immersive_action;
            return this;
        }
    }
}
