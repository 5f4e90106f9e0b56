/*
 * Immutable Wire protobuf message for a feed header. It holds a nested FeedBaseInfo, a repeated
 * list of ImageTagText tags, a content source, an enum level, a grade board and related info.
 * ProtoAdapter_FeedHeadInfo decodes into a Builder, appending one list element for each occurrence
 * of tag 2, then calls build, which stores an immutable copy of the list in the message. encode
 * and encodedSize walk the fields in tag order, and redact scrubs the nested messages. newBuilder
 * hands back a mutable copy of the list so tags can be edited without touching the original
 * message.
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

public final class FeedHeadInfo extends Message<FeedHeadInfo, FeedHeadInfo.Builder> {
    public static final ProtoAdapter<FeedHeadInfo> ADAPTER = new ProtoAdapter_FeedHeadInfo();

    /**
     * Not applied when tag 4 is absent or carries a number with no matching constant; in both
     * cases that record leaves level_type unset, so it stays null unless an earlier valid record
     * set it.
     */
    public static final CommentFeedLevelType DEFAULT_LEVEL_TYPE = CommentFeedLevelType.CMT_BLOCK_LEVEL_MAIN_COMMENT;

    private static final long serialVersionUID = 0L;

    /**
     * 基础数据
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.FeedBaseInfo#ADAPTER",
            tag = 1
    )
    public final FeedBaseInfo baseInfo;

    /**
     * 标签
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER",
            tag = 2,
            label = WireField.Label.REPEATED
    )
    public final List<ImageTagText> image_tags;

    /**
     * 内容来源
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.FeedSource#ADAPTER",
            tag = 3
    )
    public final FeedSource content_source;

    /**
     * 层级
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.CommentFeedLevelType#ADAPTER",
            tag = 4
    )
    public final CommentFeedLevelType level_type;

    /**
     * 打分板
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.FeedGradeInfo#ADAPTER",
            tag = 5
    )
    public final FeedGradeInfo grade_info;

    /**
     * 关联信息
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.FeedRelatedInfo#ADAPTER",
            tag = 6
    )
    public final FeedRelatedInfo relatedInfo;

    /**
     * For callers with no unknown fields to carry; delegates with an empty ByteString.
     */
    public FeedHeadInfo(FeedBaseInfo baseInfo, List<ImageTagText> image_tags, FeedSource content_source, CommentFeedLevelType level_type, FeedGradeInfo grade_info, FeedRelatedInfo relatedInfo) {
        this(baseInfo, image_tags, content_source, level_type, grade_info, relatedInfo, ByteString.EMPTY);
    }

    public FeedHeadInfo(FeedBaseInfo baseInfo, List<ImageTagText> image_tags, FeedSource content_source, CommentFeedLevelType level_type, FeedGradeInfo grade_info, FeedRelatedInfo relatedInfo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.baseInfo = baseInfo;
        // The message keeps an immutable copy of the list, so later edits to the builder's or the
        // caller's list cannot change it. equals, hashCode, toString and the adapter all use
        // image_tags without a null check.
        this.image_tags = Internal.immutableCopyOf("image_tags", image_tags);
        this.content_source = content_source;
        this.level_type = level_type;
        this.grade_info = grade_info;
        this.relatedInfo = relatedInfo;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.baseInfo = baseInfo;
        // Internal.copyOf gives the builder its own mutable list, so adding or redacting tags in
        // the builder leaves this message's list untouched; the other field references are shared.
        builder.image_tags = Internal.copyOf("image_tags", image_tags);
        builder.content_source = content_source;
        builder.level_type = level_type;
        builder.grade_info = grade_info;
        builder.relatedInfo = relatedInfo;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedHeadInfo)) return false;
        FeedHeadInfo o = (FeedHeadInfo) other;
        // image_tags is compared with List.equals, so the same tags in a different order make two
        // messages unequal, and two empty lists are equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(baseInfo, o.baseInfo)
                && image_tags.equals(o.image_tags)
                && Internal.equals(content_source, o.content_source)
                && Internal.equals(level_type, o.level_type)
                && Internal.equals(grade_info, o.grade_info)
                && Internal.equals(relatedInfo, o.relatedInfo);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed; each field
        // folds in as result*37 plus its hash, and the list always contributes its List hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (baseInfo != null ? baseInfo.hashCode() : 0);
            result = result * 37 + image_tags.hashCode();
            result = result * 37 + (content_source != null ? content_source.hashCode() : 0);
            result = result * 37 + (level_type != null ? level_type.hashCode() : 0);
            result = result * 37 + (grade_info != null ? grade_info.hashCode() : 0);
            result = result * 37 + (relatedInfo != null ? relatedInfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (baseInfo != null) builder.append(", baseInfo=").append(baseInfo);
        // The list is shown only when it has elements, matching the null checks that hide absent
        // single-valued fields.
        if (!image_tags.isEmpty()) builder.append(", image_tags=").append(image_tags);
        if (content_source != null) builder.append(", content_source=").append(content_source);
        if (level_type != null) builder.append(", level_type=").append(level_type);
        if (grade_info != null) builder.append(", grade_info=").append(grade_info);
        if (relatedInfo != null) builder.append(", relatedInfo=").append(relatedInfo);
        // The replace swaps the leading ", " of the first printed field for the class name; with
        // nothing printed, the result is "FeedHeadInfo{}".
        return builder.replace(0, 2, "FeedHeadInfo{").append('}').toString();
    }

    /**
     * LENGTH_DELIMITED because, inside a parent, the message travels as a length-prefixed block of
     * bytes.
     */
    public static final class ProtoAdapter_FeedHeadInfo extends ProtoAdapter<FeedHeadInfo> {
        public ProtoAdapter_FeedHeadInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedHeadInfo.class);
        }

        @Override
        public int encodedSize(FeedHeadInfo value) {
            // The repeated adapter adds nothing for an empty list and otherwise counts a separate
            // key, length prefix and body for each element. Two tags therefore cost their two
            // bodies plus two keys and two prefixes. The total must match what encode writes.
            return (value.baseInfo != null ? FeedBaseInfo.ADAPTER.encodedSizeWithTag(1, value.baseInfo) : 0)
                    + ImageTagText.ADAPTER.asRepeated().encodedSizeWithTag(2, value.image_tags)
                    + (value.content_source != null ? FeedSource.ADAPTER.encodedSizeWithTag(3, value.content_source) : 0)
                    + (value.level_type != null ? CommentFeedLevelType.ADAPTER.encodedSizeWithTag(4, value.level_type) : 0)
                    + (value.grade_info != null ? FeedGradeInfo.ADAPTER.encodedSizeWithTag(5, value.grade_info) : 0)
                    + (value.relatedInfo != null ? FeedRelatedInfo.ADAPTER.encodedSizeWithTag(6, value.relatedInfo) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedHeadInfo value) throws IOException {
            if (value.baseInfo != null) FeedBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.baseInfo);
            // Each element becomes its own tag-2 record in list order, and an empty list writes
            // nothing.
            ImageTagText.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.image_tags);
            if (value.content_source != null) FeedSource.ADAPTER.encodeWithTag(writer, 3, value.content_source);
            if (value.level_type != null) CommentFeedLevelType.ADAPTER.encodeWithTag(writer, 4, value.level_type);
            if (value.grade_info != null) FeedGradeInfo.ADAPTER.encodeWithTag(writer, 5, value.grade_info);
            if (value.relatedInfo != null) FeedRelatedInfo.ADAPTER.encodeWithTag(writer, 6, value.relatedInfo);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FeedHeadInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Scalar and message tags that repeat overwrite the earlier value, while each tag 2
            // adds to the list, so list elements need not be contiguous in the input.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.baseInfo(FeedBaseInfo.ADAPTER.decode(reader)); break;
                    // Appends directly to the builder's list, which relies on the Builder
                    // constructor having already created a mutable list.
                    case 2: builder.image_tags.add(ImageTagText.ADAPTER.decode(reader)); break;
                    case 3: builder.content_source(FeedSource.ADAPTER.decode(reader)); break;
                    case 4: {
                        try {
                            // A level number with no CommentFeedLevelType constant throws
                            // EnumConstantNotFoundException instead of returning a value.
                            builder.level_type(CommentFeedLevelType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The unmatched number is kept as a raw varint unknown field under tag
                            // 4, so decoding continues and encode writes the same number back out.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 5: builder.grade_info(FeedGradeInfo.ADAPTER.decode(reader)); break;
                    case 6: builder.relatedInfo(FeedRelatedInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // For an unrecognised tag, the wire encoding is peeked first so the raw
                        // value can be consumed with the matching adapter and kept.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Ends this message's bytes so the reader resumes in the parent; then build freezes
            // the collected list.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FeedHeadInfo redact(FeedHeadInfo value) {
            // Nested messages and every list element are redacted through their own adapters.
            // level_type is kept as is, and unknown fields are dropped because their content
            // cannot be inspected.
            Builder builder = value.newBuilder();
            if (builder.baseInfo != null) builder.baseInfo = FeedBaseInfo.ADAPTER.redact(builder.baseInfo);
            // Replaces elements in place inside the builder's list, which newBuilder made as a
            // separate copy, so the source message keeps its original tags.
            Internal.redactElements(builder.image_tags, ImageTagText.ADAPTER);
            if (builder.content_source != null) builder.content_source = FeedSource.ADAPTER.redact(builder.content_source);
            if (builder.grade_info != null) builder.grade_info = FeedGradeInfo.ADAPTER.redact(builder.grade_info);
            if (builder.relatedInfo != null) builder.relatedInfo = FeedRelatedInfo.ADAPTER.redact(builder.relatedInfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable accumulator filled by decode and newBuilder; nothing beyond the list's element check
     * is validated before build.
     */
    public static final class Builder extends Message.Builder<FeedHeadInfo, Builder> {
        public FeedBaseInfo baseInfo;

        public List<ImageTagText> image_tags;

        public FeedSource content_source;

        public CommentFeedLevelType level_type;

        public FeedGradeInfo grade_info;

        public FeedRelatedInfo relatedInfo;

        public Builder() {
            // Starting with an empty mutable list lets decode append tag-2 elements directly and
            // lets build succeed when no tags were set.
            image_tags = Internal.newMutableList();
        }

        /**
         * 基础数据
         */
        public Builder baseInfo(FeedBaseInfo baseInfo) {
            this.baseInfo = baseInfo;
            return this;
        }

        /**
         * 标签
         */
        public Builder image_tags(List<ImageTagText> image_tags) {
            // Rejects a null list or a null element up front. The list is kept by reference, so
            // the caller's later changes are still seen until build takes its copy.
            Internal.checkElementsNotNull(image_tags);
            this.image_tags = image_tags;
            return this;
        }

        /**
         * 内容来源
         */
        public Builder content_source(FeedSource content_source) {
            this.content_source = content_source;
            return this;
        }

        /**
         * 层级
         */
        public Builder level_type(CommentFeedLevelType level_type) {
            this.level_type = level_type;
            return this;
        }

        /**
         * 打分板
         */
        public Builder grade_info(FeedGradeInfo grade_info) {
            this.grade_info = grade_info;
            return this;
        }

        /**
         * 关联信息
         */
        public Builder relatedInfo(FeedRelatedInfo relatedInfo) {
            this.relatedInfo = relatedInfo;
            return this;
        }

        @Override
        public FeedHeadInfo build() {
            // Each call creates a new message from the current values, so one builder can produce
            // several independent instances.
            return new FeedHeadInfo(baseInfo, image_tags, content_source, level_type, grade_info, relatedInfo, super.buildUnknownFields());
        }
    }
}
