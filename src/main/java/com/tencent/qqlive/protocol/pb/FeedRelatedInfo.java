/*
 * Defines an immutable protobuf message about a feed item, with Wire-style encoding, decoding,
 * builder and redaction support. It holds five repeated lists (topics, image tags, related source
 * tags and two lists of OvertContent), four optional singular fields (three sub-messages and a
 * Boolean), and any unrecognised wire fields as unknown bytes. Instances come from the
 * constructors or from Builder.build(). newBuilder() turns an instance back into a mutable
 * builder. The nested adapter maps tags 1–5 and 8–11 to fields in both directions, and keeps every
 * other tag as an unknown field so it survives a decode/encode round trip. hashCode() caches its
 * result in the hashCode field inherited from Message.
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

public final class FeedRelatedInfo extends Message<FeedRelatedInfo, FeedRelatedInfo.Builder> {
    /**
     * Single codec shared by every instance; the constructor hands it to the Message superclass,
     * which uses it when the message is serialized.
     */
    public static final ProtoAdapter<FeedRelatedInfo> ADAPTER = new ProtoAdapter_FeedRelatedInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Schema default for on_top; the field itself stays null when it is not set, so readers of
     * on_top must handle null rather than assume this value.
     */
    public static final Boolean DEFAULT_ON_TOP = false;

    /**
     * The constructor stores an immutable copy, and equals, hashCode and toString call methods on
     * each list field without a null check, so they rely on the list fields never being null.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.FeedTopicInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<FeedTopicInfo> topics;

    /**
     * Optional singular field: null means absent, and encode and encodedSize then skip tag 2
     * entirely.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.FeedSource#ADAPTER"
    )
    public final FeedSource content_source;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ImageTagText> image_tags;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.FeedSource#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<FeedSource> relate_tag_list;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.FeedGradeInfo#ADAPTER"
    )
    public final FeedGradeInfo grade_info;

    /**
     * Tags 8 and 10 both carry OvertContent, but decode routes them by tag into separate lists, so
     * entries from the two lists never mix.
     */
    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.OvertContent#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<OvertContent> overt_content;

    /**
     * Three states: null (absent, not written), true, or an explicit false; encode checks only for
     * null, so false is still written on the wire.
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean on_top;

    @WireField(
            tag = 10,
            adapter = "com.tencent.qqlive.protocol.pb.OvertContent#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<OvertContent> overt_content_video_time;

    @WireField(
            tag = 11,
            adapter = "com.tencent.qqlive.protocol.pb.FeedArtificialQualityInfo#ADAPTER"
    )
    public final FeedArtificialQualityInfo artificial_quality;

    /**
     * Convenience form for messages built in code: it passes empty unknown fields.
     */
    public FeedRelatedInfo(List<FeedTopicInfo> topics, FeedSource content_source, List<ImageTagText> image_tags, List<FeedSource> relate_tag_list, FeedGradeInfo grade_info, List<OvertContent> overt_content, Boolean on_top, List<OvertContent> overt_content_video_time, FeedArtificialQualityInfo artificial_quality) {
        this(topics, content_source, image_tags, relate_tag_list, grade_info, overt_content, on_top, overt_content_video_time, artificial_quality, ByteString.EMPTY);
    }

    /**
     * Copies every list into an immutable list, so later changes to the caller's lists cannot
     * change this message. Singular fields are stored by reference.
     */
    public FeedRelatedInfo(List<FeedTopicInfo> topics, FeedSource content_source, List<ImageTagText> image_tags, List<FeedSource> relate_tag_list, FeedGradeInfo grade_info, List<OvertContent> overt_content, Boolean on_top, List<OvertContent> overt_content_video_time, FeedArtificialQualityInfo artificial_quality, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.topics = Internal.immutableCopyOf("topics", topics);
        this.content_source = content_source;
        this.image_tags = Internal.immutableCopyOf("image_tags", image_tags);
        this.relate_tag_list = Internal.immutableCopyOf("relate_tag_list", relate_tag_list);
        this.grade_info = grade_info;
        this.overt_content = Internal.immutableCopyOf("overt_content", overt_content);
        this.on_top = on_top;
        this.overt_content_video_time = Internal.immutableCopyOf("overt_content_video_time", overt_content_video_time);
        this.artificial_quality = artificial_quality;
    }

    /**
     * Gives the builder mutable copies of the lists, so editing the builder leaves this instance
     * untouched. It also carries over the unknown fields, so rebuilding without changes produces
     * an equal message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.topics = Internal.copyOf("topics", this.topics);
        builder.content_source = this.content_source;
        builder.image_tags = Internal.copyOf("image_tags", this.image_tags);
        builder.relate_tag_list = Internal.copyOf("relate_tag_list", this.relate_tag_list);
        builder.grade_info = this.grade_info;
        builder.overt_content = Internal.copyOf("overt_content", this.overt_content);
        builder.on_top = this.on_top;
        builder.overt_content_video_time = Internal.copyOf("overt_content_video_time", this.overt_content_video_time);
        builder.artificial_quality = this.artificial_quality;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields take part in equality, so two messages that differ only in unrecognised tags
     * are not equal; Internal.equals lets the optional fields be compared when null.
     */
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedRelatedInfo)) return false;
        FeedRelatedInfo o = (FeedRelatedInfo) other;
        return unknownFields().equals(o.unknownFields())
                && topics.equals(o.topics)
                && Internal.equals(content_source, o.content_source)
                && image_tags.equals(o.image_tags)
                && relate_tag_list.equals(o.relate_tag_list)
                && Internal.equals(grade_info, o.grade_info)
                && overt_content.equals(o.overt_content)
                && Internal.equals(on_top, o.on_top)
                && overt_content_video_time.equals(o.overt_content_video_time)
                && Internal.equals(artificial_quality, o.artificial_quality);
    }

    /**
     * A value of 0 in the cached field means "not yet computed", so a message whose hash really
     * comes out as 0 is recomputed on each call. Each step multiplies the running total by 37 and
     * adds the next field's hash, with 0 for a null optional field.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + topics.hashCode();
            result = result * 37 + (content_source != null ? content_source.hashCode() : 0);
            result = result * 37 + image_tags.hashCode();
            result = result * 37 + relate_tag_list.hashCode();
            result = result * 37 + (grade_info != null ? grade_info.hashCode() : 0);
            result = result * 37 + overt_content.hashCode();
            result = result * 37 + (on_top != null ? on_top.hashCode() : 0);
            result = result * 37 + overt_content_video_time.hashCode();
            result = result * 37 + (artificial_quality != null ? artificial_quality.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each present field adds ", name=value", and replace(0, 2, …) then swaps the leading ", " for
     * the class prefix. For example, with only on_top=true this gives
     * "FeedRelatedInfo{on_top=true}". With nothing set, the buffer is empty, replace clamps its
     * end index, and the result is "FeedRelatedInfo{}".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!topics.isEmpty()) builder.append(", topics=").append(topics);
        if (content_source != null) builder.append(", content_source=").append(content_source);
        if (!image_tags.isEmpty()) builder.append(", image_tags=").append(image_tags);
        if (!relate_tag_list.isEmpty()) builder.append(", relate_tag_list=").append(relate_tag_list);
        if (grade_info != null) builder.append(", grade_info=").append(grade_info);
        if (!overt_content.isEmpty()) builder.append(", overt_content=").append(overt_content);
        if (on_top != null) builder.append(", on_top=").append(on_top);
        if (!overt_content_video_time.isEmpty()) builder.append(", overt_content_video_time=").append(overt_content_video_time);
        if (artificial_quality != null) builder.append(", artificial_quality=").append(artificial_quality);
        return builder.replace(0, 2, "FeedRelatedInfo{").append('}').toString();
    }

    /**
     * Mutable counterpart of the message; fields are public so that decode and redact can work on
     * them directly.
     */
    public static final class Builder extends Message.Builder<FeedRelatedInfo, Builder> {
        public List<FeedTopicInfo> topics;

        public FeedSource content_source;

        public List<ImageTagText> image_tags;

        public List<FeedSource> relate_tag_list;

        public FeedGradeInfo grade_info;

        public List<OvertContent> overt_content;

        public Boolean on_top;

        public List<OvertContent> overt_content_video_time;

        public FeedArtificialQualityInfo artificial_quality;

        /**
         * Starts every list empty and mutable, because decode appends to these lists directly
         * instead of going through the setters.
         */
        public Builder() {
            topics = Internal.newMutableList();
            image_tags = Internal.newMutableList();
            relate_tag_list = Internal.newMutableList();
            overt_content = Internal.newMutableList();
            overt_content_video_time = Internal.newMutableList();
        }

        /**
         * Checks the elements and then keeps the caller's list itself, not a copy; later changes
         * to that list show up in the builder until build() copies it.
         */
        public Builder topics(List<FeedTopicInfo> topics) {
            Internal.checkElementsNotNull(topics);
            this.topics = topics;
            return this;
        }

        public Builder content_source(FeedSource content_source) {
            this.content_source = content_source;
            return this;
        }

        public Builder image_tags(List<ImageTagText> image_tags) {
            Internal.checkElementsNotNull(image_tags);
            this.image_tags = image_tags;
            return this;
        }

        /**
         * Same contract as topics: elements are checked, and the caller's list reference is kept
         * until build() copies it.
         */
        public Builder relate_tag_list(List<FeedSource> relate_tag_list) {
            Internal.checkElementsNotNull(relate_tag_list);
            this.relate_tag_list = relate_tag_list;
            return this;
        }

        public Builder grade_info(FeedGradeInfo grade_info) {
            this.grade_info = grade_info;
            return this;
        }

        /**
         * Elements are checked and the reference is kept; this list is separate from
         * overt_content_video_time even though both hold OvertContent.
         */
        public Builder overt_content(List<OvertContent> overt_content) {
            Internal.checkElementsNotNull(overt_content);
            this.overt_content = overt_content;
            return this;
        }

        public Builder on_top(Boolean on_top) {
            this.on_top = on_top;
            return this;
        }

        public Builder overt_content_video_time(List<OvertContent> overt_content_video_time) {
            Internal.checkElementsNotNull(overt_content_video_time);
            this.overt_content_video_time = overt_content_video_time;
            return this;
        }

        public Builder artificial_quality(FeedArtificialQualityInfo artificial_quality) {
            this.artificial_quality = artificial_quality;
            return this;
        }

        /**
         * The constructor makes immutable copies of the lists, so the builder can be changed and
         * built again without affecting messages already built.
         */
        public FeedRelatedInfo build() {
            return new FeedRelatedInfo(topics, content_source, image_tags, relate_tag_list, grade_info, overt_content, on_top, overt_content_video_time, artificial_quality, super.buildUnknownFields());
        }
    }

    /**
     * Encodes a whole message as a length-delimited field when it is nested in another message.
     */
    public static final class ProtoAdapter_FeedRelatedInfo extends ProtoAdapter<FeedRelatedInfo> {
        public ProtoAdapter_FeedRelatedInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedRelatedInfo.class);
        }

        /**
         * Must match exactly what encode writes, because the byte count is used as the length
         * prefix when this message is nested. Empty repeated lists and null optional fields add 0
         * bytes, and unknown fields add their raw byte length.
         */
        public int encodedSize(FeedRelatedInfo value) {
            return FeedTopicInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.topics)
                    + (value.content_source != null ? FeedSource.ADAPTER.encodedSizeWithTag(2, value.content_source) : 0)
                    + ImageTagText.ADAPTER.asRepeated().encodedSizeWithTag(3, value.image_tags)
                    + FeedSource.ADAPTER.asRepeated().encodedSizeWithTag(4, value.relate_tag_list)
                    + (value.grade_info != null ? FeedGradeInfo.ADAPTER.encodedSizeWithTag(5, value.grade_info) : 0)
                    + OvertContent.ADAPTER.asRepeated().encodedSizeWithTag(8, value.overt_content)
                    + (value.on_top != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.on_top) : 0)
                    + OvertContent.ADAPTER.asRepeated().encodedSizeWithTag(10, value.overt_content_video_time)
                    + (value.artificial_quality != null ? FeedArtificialQualityInfo.ADAPTER.encodedSizeWithTag(11, value.artificial_quality) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes the known fields in ascending tag order, skips null optional fields, and appends
         * the stored unknown-field bytes as they are at the end.
         */
        public void encode(ProtoWriter writer, FeedRelatedInfo value) throws IOException {
            FeedTopicInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.topics);
            if (value.content_source != null) FeedSource.ADAPTER.encodeWithTag(writer, 2, value.content_source);
            ImageTagText.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.image_tags);
            FeedSource.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.relate_tag_list);
            if (value.grade_info != null) FeedGradeInfo.ADAPTER.encodeWithTag(writer, 5, value.grade_info);
            OvertContent.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.overt_content);
            if (value.on_top != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.on_top);
            OvertContent.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.overt_content_video_time);
            if (value.artificial_quality != null) FeedArtificialQualityInfo.ADAPTER.encodeWithTag(writer, 11, value.artificial_quality);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Repeated tags are appended in the order they arrive. For a singular tag that appears
         * more than once, the setter overwrites, so the last occurrence wins. Tags outside the
         * handled set, including 6 and 7, fall to the default branch.
         */
        public FeedRelatedInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.topics.add(FeedTopicInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.content_source(FeedSource.ADAPTER.decode(reader)); break;
                    case 3: builder.image_tags.add(ImageTagText.ADAPTER.decode(reader)); break;
                    case 4: builder.relate_tag_list.add(FeedSource.ADAPTER.decode(reader)); break;
                    case 5: builder.grade_info(FeedGradeInfo.ADAPTER.decode(reader)); break;
                    case 8: builder.overt_content.add(OvertContent.ADAPTER.decode(reader)); break;
                    case 9: builder.on_top(ProtoAdapter.BOOL.decode(reader)); break;
                    case 10: builder.overt_content_video_time.add(OvertContent.ADAPTER.decode(reader)); break;
                    case 11: builder.artificial_quality(FeedArtificialQualityInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // The wire type is read before decoding so that the raw adapter matches
                        // the bytes that follow; the tag, encoding and value are then stored and
                        // re-emitted by encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the length-bounded section opened by beginMessage, so a caller decoding a
            // parent message resumes at the right position.
            reader.endMessage(token);
            // Lists gathered during decoding become immutable copies here.
            return builder.build();
        }

        /**
         * Returns a copy with nested sub-messages passed through their own redact and with the
         * unknown fields removed. The on_top flag is copied unchanged.
         */
        public FeedRelatedInfo redact(FeedRelatedInfo value) {
            Builder builder = value.newBuilder();
            // Replaces each element of the builder's list with its redacted version; the list is a
            // mutable copy made by newBuilder, so the original message is not changed.
            Internal.redactElements(builder.topics, FeedTopicInfo.ADAPTER);
            if (builder.content_source != null) builder.content_source = FeedSource.ADAPTER.redact(builder.content_source);
            Internal.redactElements(builder.image_tags, ImageTagText.ADAPTER);
            Internal.redactElements(builder.relate_tag_list, FeedSource.ADAPTER);
            if (builder.grade_info != null) builder.grade_info = FeedGradeInfo.ADAPTER.redact(builder.grade_info);
            Internal.redactElements(builder.overt_content, OvertContent.ADAPTER);
            Internal.redactElements(builder.overt_content_video_time, OvertContent.ADAPTER);
            if (builder.artificial_quality != null) builder.artificial_quality = FeedArtificialQualityInfo.ADAPTER.redact(builder.artificial_quality);
            // Unknown fields are dropped because this adapter cannot tell what they contain, so it
            // cannot redact them selectively.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
