/*
 * Defines an immutable protobuf message for a published video's details, built with the Wire
 * library, with ten optional fields covering ids, image and h5 links, category, activities, tags,
 * type and time point. Instances come from the nested Builder, or from the nested adapter's
 * decode, which fills a Builder tag by tag and then calls build. The adapter's encodedSize and
 * encode walk the fields in the same tag order and skip null singular fields. Both also append any
 * unknown fields kept from decoding, so those bytes survive a round trip. newBuilder copies a
 * message back into a Builder, and redact uses that to return a copy with nested messages redacted
 * and unknown fields dropped.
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
import java.util.List;

import okio.ByteString;

/**
 * 发布信息中的视频信息
 */
public final class PublishVideoInfo extends Message<PublishVideoInfo, PublishVideoInfo.Builder> {
    /**
     * The single adapter instance for this message. The constructor passes it to the Message base
     * class, and other messages refer to it by name in their WireField annotations.
     */
    public static final ProtoAdapter<PublishVideoInfo> ADAPTER = new ProtoAdapter_PublishVideoInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_VID = "";

    public static final String DEFAULT_IMAGE_URL = "";

    public static final String DEFAULT_ORIGIN_VID = "";

    public static final String DEFAULT_H5URL = "";

    public static final Integer DEFAULT_VIDEO_INFO_TYPE = 0;

    /**
     * Tag 1. Like every singular field here, it is null when absent, and the adapter writes
     * nothing for a null value.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String vid;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String image_url;

    /**
     * A nested message that is decoded with its own adapter and redacted recursively by redact.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.VideoIdSet#ADAPTER",
            tag = 3
    )
    public final VideoIdSet video_id_set;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.PublishVideoCategoryBaseInfo#ADAPTER",
            tag = 4
    )
    public final PublishVideoCategoryBaseInfo category_base_info;

    /**
     * 活动信息
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.PublishActivityBaseInfo#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 5
    )
    public final List<PublishActivityBaseInfo> activities;

    /**
     * 标签
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.TagBaseInfo#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 6
    )
    public final List<TagBaseInfo> tags;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String origin_vid;

    /**
     * h5链接
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 8
    )
    public final String h5Url;

    /**
     * 视频信息类型
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 9
    )
    public final Integer video_info_type;

    /**
     * 时间点
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.TimePointInfo#ADAPTER",
            tag = 10
    )
    public final TimePointInfo time_point;

    /**
     * Convenience constructor that passes ByteString.EMPTY, so a message built this way carries no
     * unknown fields.
     */
    public PublishVideoInfo(String vid, String image_url, VideoIdSet video_id_set, PublishVideoCategoryBaseInfo category_base_info, List<PublishActivityBaseInfo> activities, List<TagBaseInfo> tags, String origin_vid, String h5Url, Integer video_info_type, TimePointInfo time_point) {
        this(vid, image_url, video_id_set, category_base_info, activities, tags, origin_vid, h5Url, video_info_type, time_point, ByteString.EMPTY);
    }

    /**
     * Main constructor, also reached through Builder.build. Internal.immutableCopyOf copies both
     * lists into unmodifiable lists and rejects a null list, so later changes to the caller's
     * lists do not reach the message. For this reason equals, hashCode, toString and encode call
     * list methods without null checks.
     */
    public PublishVideoInfo(String vid, String image_url, VideoIdSet video_id_set, PublishVideoCategoryBaseInfo category_base_info, List<PublishActivityBaseInfo> activities, List<TagBaseInfo> tags, String origin_vid, String h5Url, Integer video_info_type, TimePointInfo time_point, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vid = vid;
        this.image_url = image_url;
        this.video_id_set = video_id_set;
        this.category_base_info = category_base_info;
        this.activities = Internal.immutableCopyOf("activities", activities);
        this.tags = Internal.immutableCopyOf("tags", tags);
        this.origin_vid = origin_vid;
        this.h5Url = h5Url;
        this.video_info_type = video_info_type;
        this.time_point = time_point;
    }

    @Override
    public Builder newBuilder() {
        // The lists are copied with Internal.copyOf into mutable lists, so adding to the builder's
        // lists never touches this message's unmodifiable ones. Unknown fields are carried over as
        // well, so calling build right away gives an equal message.
        Builder builder = new Builder();
        builder.vid = vid;
        builder.image_url = image_url;
        builder.video_id_set = video_id_set;
        builder.category_base_info = category_base_info;
        builder.activities = Internal.copyOf("activities", activities);
        builder.tags = Internal.copyOf("tags", tags);
        builder.origin_vid = origin_vid;
        builder.h5Url = h5Url;
        builder.video_info_type = video_info_type;
        builder.time_point = time_point;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut that avoids comparing every field.
        if (other == this) return true;
        if (!(other instanceof PublishVideoInfo)) return false;
        PublishVideoInfo o = (PublishVideoInfo) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unknown bytes are not equal. The lists are compared with equals directly
        // because the constructor never leaves them null. The other fields go through
        // Internal.equals, which accepts nulls on either side.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(vid, o.vid)
                && Internal.equals(image_url, o.image_url)
                && Internal.equals(video_id_set, o.video_id_set)
                && Internal.equals(category_base_info, o.category_base_info)
                && activities.equals(o.activities)
                && tags.equals(o.tags)
                && Internal.equals(origin_vid, o.origin_vid)
                && Internal.equals(h5Url, o.h5Url)
                && Internal.equals(video_info_type, o.video_info_type)
                && Internal.equals(time_point, o.time_point);
    }

    @Override
    public int hashCode() {
        // hashCode is a cached field from the Message base class, and 0 means it has not been
        // computed yet. A message whose hash really works out to 0 therefore recomputes it on
        // every call. Fields are mixed in declaration order with a multiplier of 37, and a null
        // field counts as 0. Int overflow simply wraps.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (video_id_set != null ? video_id_set.hashCode() : 0);
            result = result * 37 + (category_base_info != null ? category_base_info.hashCode() : 0);
            result = result * 37 + activities.hashCode();
            result = result * 37 + tags.hashCode();
            result = result * 37 + (origin_vid != null ? origin_vid.hashCode() : 0);
            result = result * 37 + (h5Url != null ? h5Url.hashCode() : 0);
            result = result * 37 + (video_info_type != null ? video_info_type.hashCode() : 0);
            result = result * 37 + (time_point != null ? time_point.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each null or empty field is skipped, and each present one adds a piece that starts with
        // ", ".
        if (vid != null) builder.append(", vid=").append(vid);
        if (image_url != null) builder.append(", image_url=").append(image_url);
        if (video_id_set != null) builder.append(", video_id_set=").append(video_id_set);
        if (category_base_info != null) builder.append(", category_base_info=").append(category_base_info);
        if (!activities.isEmpty()) builder.append(", activities=").append(activities);
        if (!tags.isEmpty()) builder.append(", tags=").append(tags);
        if (origin_vid != null) builder.append(", origin_vid=").append(origin_vid);
        if (h5Url != null) builder.append(", h5Url=").append(h5Url);
        if (video_info_type != null) builder.append(", video_info_type=").append(video_info_type);
        if (time_point != null) builder.append(", time_point=").append(time_point);
        // replace(0, 2, ...) swaps the first ", " for the class name and brace, so with only vid
        // "a" set, ", vid=a" becomes "PublishVideoInfo{vid=a}". When nothing is set the builder is
        // empty, replace clamps the end to the length, and the result is "PublishVideoInfo{}".
        return builder.replace(0, 2, "PublishVideoInfo{").append('}').toString();
    }

    /**
     * Mutable holder for the fields with no synchronization. Each setter returns this for
     * chaining, and build turns the current values into an immutable message.
     */
    public static final class Builder extends Message.Builder<PublishVideoInfo, Builder> {
        public String vid;

        public String image_url;

        public VideoIdSet video_id_set;

        public PublishVideoCategoryBaseInfo category_base_info;

        public List<PublishActivityBaseInfo> activities;

        public List<TagBaseInfo> tags;

        public String origin_vid;

        public String h5Url;

        public Integer video_info_type;

        public TimePointInfo time_point;

        /**
         * Both lists start as empty mutable lists so that decode can call add on them directly. A
         * Builder whose lists are never touched builds a message with empty lists.
         */
        public Builder() {
            activities = Internal.newMutableList();
            tags = Internal.newMutableList();
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder video_id_set(VideoIdSet video_id_set) {
            this.video_id_set = video_id_set;
            return this;
        }

        public Builder category_base_info(PublishVideoCategoryBaseInfo category_base_info) {
            this.category_base_info = category_base_info;
            return this;
        }

        /**
         * Internal.checkElementsNotNull rejects a null list or a null element before the list is
         * stored. The caller's list itself is kept without copying until build copies it.
         */
        public Builder activities(List<PublishActivityBaseInfo> activities) {
            Internal.checkElementsNotNull(activities);
            this.activities = activities;
            return this;
        }

        /**
         * Same rule as activities: null lists and null elements are rejected, and the list is held
         * as given until build.
         */
        public Builder tags(List<TagBaseInfo> tags) {
            Internal.checkElementsNotNull(tags);
            this.tags = tags;
            return this;
        }

        public Builder origin_vid(String origin_vid) {
            this.origin_vid = origin_vid;
            return this;
        }

        public Builder h5Url(String h5Url) {
            this.h5Url = h5Url;
            return this;
        }

        public Builder video_info_type(Integer video_info_type) {
            this.video_info_type = video_info_type;
            return this;
        }

        public Builder time_point(TimePointInfo time_point) {
            this.time_point = time_point;
            return this;
        }

        @Override
        public PublishVideoInfo build() {
            // super.buildUnknownFields returns the bytes gathered through addUnknownField or
            // addUnknownFields, which newBuilder and decode feed.
            return new PublishVideoInfo(vid, image_url, video_id_set, category_base_info, activities, tags, origin_vid, h5Url, video_info_type, time_point, super.buildUnknownFields());
        }
    }

    /**
     * Reads and writes the message as a length-delimited protobuf record.
     */
    public static final class ProtoAdapter_PublishVideoInfo extends ProtoAdapter<PublishVideoInfo> {
        public ProtoAdapter_PublishVideoInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PublishVideoInfo.class);
        }

        @Override
        public int encodedSize(PublishVideoInfo value) {
            // Must equal the number of bytes encode writes, because an enclosing message writes
            // this value as the length prefix before the body. Null singular fields add 0, and
            // repeated fields add one tagged entry per element, which is 0 for an empty list. The
            // raw unknown-field bytes are added as they are.
            return (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid) : 0)
                    + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.image_url) : 0)
                    + (value.video_id_set != null ? VideoIdSet.ADAPTER.encodedSizeWithTag(3, value.video_id_set) : 0)
                    + (value.category_base_info != null ? PublishVideoCategoryBaseInfo.ADAPTER.encodedSizeWithTag(4, value.category_base_info) : 0)
                    + PublishActivityBaseInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.activities)
                    + TagBaseInfo.ADAPTER.asRepeated().encodedSizeWithTag(6, value.tags)
                    + (value.origin_vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.origin_vid) : 0)
                    + (value.h5Url != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.h5Url) : 0)
                    + (value.video_info_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.video_info_type) : 0)
                    + (value.time_point != null ? TimePointInfo.ADAPTER.encodedSizeWithTag(10, value.time_point) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublishVideoInfo value) throws IOException {
            // Fields are written in tag order from 1 to 10, followed by the unknown-field bytes
            // kept from decoding. That way a decoded message re-encodes with data this class does
            // not model.
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
            if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.image_url);
            if (value.video_id_set != null) VideoIdSet.ADAPTER.encodeWithTag(writer, 3, value.video_id_set);
            if (value.category_base_info != null) PublishVideoCategoryBaseInfo.ADAPTER.encodeWithTag(writer, 4, value.category_base_info);
            // Each element is written as its own tag-5 record, and an empty list writes nothing.
            PublishActivityBaseInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.activities);
            TagBaseInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.tags);
            if (value.origin_vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.origin_vid);
            if (value.h5Url != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.h5Url);
            if (value.video_info_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.video_info_type);
            if (value.time_point != null) TimePointInfo.ADAPTER.encodeWithTag(writer, 10, value.time_point);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublishVideoInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage needs to close this message's bounds.
            // The loop reads tags until nextTag returns -1 at the end of the message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a singular field appears twice, the last value wins, because each setter
                    // overwrites the previous one.
                    case 1: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.video_id_set(VideoIdSet.ADAPTER.decode(reader)); break;
                    case 4: builder.category_base_info(PublishVideoCategoryBaseInfo.ADAPTER.decode(reader)); break;
                    // Repeated fields append one element per occurrence, so two tag-5 records give
                    // a two-element list.
                    case 5: builder.activities.add(PublishActivityBaseInfo.ADAPTER.decode(reader)); break;
                    case 6: builder.tags.add(TagBaseInfo.ADAPTER.decode(reader)); break;
                    case 7: builder.origin_vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.h5Url(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.video_info_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 10: builder.time_point(TimePointInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read with the raw adapter for its wire encoding
                        // and kept as an unknown field. It is then written back by encode and
                        // counts in equals.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must be called after the loop and before build, using the token from beginMessage,
            // so the reader returns to the enclosing message's state.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PublishVideoInfo redact(PublishVideoInfo value) {
            // Works on a Builder copy, so the original message is unchanged. The strings and
            // video_info_type are kept as they are. Nested messages and list elements are replaced
            // with their adapters' redacted forms, and unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.video_id_set != null) builder.video_id_set = VideoIdSet.ADAPTER.redact(builder.video_id_set);
            if (builder.category_base_info != null) builder.category_base_info = PublishVideoCategoryBaseInfo.ADAPTER.redact(builder.category_base_info);
            // Internal.redactElements replaces each element in place in the builder's mutable copy
            // of the list.
            Internal.redactElements(builder.activities, PublishActivityBaseInfo.ADAPTER);
            Internal.redactElements(builder.tags, TagBaseInfo.ADAPTER);
            if (builder.time_point != null) builder.time_point = TimePointInfo.ADAPTER.redact(builder.time_point);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
