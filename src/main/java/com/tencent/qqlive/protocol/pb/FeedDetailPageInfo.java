/*
 * Immutable Wire protobuf message for a feed detail page, carrying four int64 counters, a doki_id
 * string and a nested FeedBaseInfo, each of which is null when absent.
 * ProtoAdapter_FeedDetailPageInfo decodes bytes into a Builder and then calls build. Its encode
 * and encodedSize walk the same six fields in tag order and must agree on which fields are
 * written. newBuilder copies a message back into a Builder so a caller can change one field and
 * build a new instance. Tags the decoder does not know are kept as unknown fields and written back
 * after the known ones, so a round trip keeps them.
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

public final class FeedDetailPageInfo extends Message<FeedDetailPageInfo, FeedDetailPageInfo.Builder> {
    /**
     * Single shared codec for this type; each constructor passes it to the Message base class.
     */
    public static final ProtoAdapter<FeedDetailPageInfo> ADAPTER = new ProtoAdapter_FeedDetailPageInfo();

    /**
     * decode and build never apply the DEFAULT_ values: a field missing from the input stays null,
     * so readers who want 0 or an empty string must fall back to these constants themselves.
     */
    public static final Long DEFAULT_COMMENT_COUNT = 0L;

    public static final Long DEFAULT_COLLECT_COUNT = 0L;

    public static final Long DEFAULT_PRAISE_COUNT = 0L;

    public static final String DEFAULT_DOKI_ID = "";

    public static final Long DEFAULT_FORWARD_COUNT = 0L;

    private static final long serialVersionUID = 0L;

    /**
     * 评论数
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 1
    )
    public final Long comment_count;

    /**
     * 收藏数
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 2
    )
    public final Long collect_count;

    /**
     * 点赞数
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 3
    )
    public final Long praise_count;

    /**
     * The tag numbers in these annotations identify each field on the wire; renumbering one makes
     * existing encoded data land in the wrong field or in unknown fields. doki_id, tag 4, is a
     * length-prefixed string.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String doki_id;

    /**
     * 基础数据
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.FeedBaseInfo#ADAPTER",
            tag = 5
    )
    public final FeedBaseInfo feed_base_info;

    /**
     * 转发数目
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 6
    )
    public final Long forward_count;

    public FeedDetailPageInfo(Long comment_count, Long collect_count, Long praise_count, String doki_id, FeedBaseInfo feed_base_info, Long forward_count) {
        this(comment_count, collect_count, praise_count, doki_id, feed_base_info, forward_count, ByteString.EMPTY);
    }

    /**
     * Stores the values as given with no null checks, so any field may be null; unknownFields
     * holds the raw bytes of unrecognised tags to be re-emitted on encode.
     */
    public FeedDetailPageInfo(Long comment_count, Long collect_count, Long praise_count, String doki_id, FeedBaseInfo feed_base_info, Long forward_count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.comment_count = comment_count;
        this.collect_count = collect_count;
        this.praise_count = praise_count;
        this.doki_id = doki_id;
        this.feed_base_info = feed_base_info;
        this.forward_count = forward_count;
    }

    /**
     * Copies every field plus the unknown-field bytes, so calling build on an unmodified builder
     * yields a message equal to this one; field references are shared rather than cloned.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.comment_count = comment_count;
        builder.collect_count = collect_count;
        builder.praise_count = praise_count;
        builder.doki_id = doki_id;
        builder.feed_base_info = feed_base_info;
        builder.forward_count = forward_count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown-field bytes take part in the comparison, so a message decoded from data with an
     * extra tag differs from one built with the same known fields; Internal.equals treats two
     * nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedDetailPageInfo)) return false;
        FeedDetailPageInfo o = (FeedDetailPageInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(comment_count, o.comment_count)
                && Internal.equals(collect_count, o.collect_count)
                && Internal.equals(praise_count, o.praise_count)
                && Internal.equals(doki_id, o.doki_id)
                && Internal.equals(feed_base_info, o.feed_base_info)
                && Internal.equals(forward_count, o.forward_count);
    }

    /**
     * The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
     * hash that works out to exactly 0 is recomputed on every call. Each field folds in as
     * result*37 plus its hash, with 0 for null, and int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (comment_count != null ? comment_count.hashCode() : 0);
            result = result * 37 + (collect_count != null ? collect_count.hashCode() : 0);
            result = result * 37 + (praise_count != null ? praise_count.hashCode() : 0);
            result = result * 37 + (doki_id != null ? doki_id.hashCode() : 0);
            result = result * 37 + (feed_base_info != null ? feed_base_info.hashCode() : 0);
            result = result * 37 + (forward_count != null ? forward_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each present field is appended with a leading ", ", and the final replace swaps those first
     * two characters for the class name and brace. For example, comment_count=5 and doki_id=a give
     * "FeedDetailPageInfo{comment_count=5, doki_id=a}". With every field null, the replace on an
     * empty buffer still yields "FeedDetailPageInfo{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (comment_count != null) builder.append(", comment_count=").append(comment_count);
        if (collect_count != null) builder.append(", collect_count=").append(collect_count);
        if (praise_count != null) builder.append(", praise_count=").append(praise_count);
        if (doki_id != null) builder.append(", doki_id=").append(doki_id);
        if (feed_base_info != null) builder.append(", feed_base_info=").append(feed_base_info);
        if (forward_count != null) builder.append(", forward_count=").append(forward_count);
        return builder.replace(0, 2, "FeedDetailPageInfo{").append('}').toString();
    }

    /**
     * LENGTH_DELIMITED because, inside a parent, the message travels as a length-prefixed block of
     * bytes.
     */
    public static final class ProtoAdapter_FeedDetailPageInfo extends ProtoAdapter<FeedDetailPageInfo> {
        public ProtoAdapter_FeedDetailPageInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedDetailPageInfo.class);
        }

        /**
         * Must count exactly the bytes that encode writes. An int64 field costs one key byte plus
         * a varint: comment_count=5 takes 2 bytes, while a negative count takes 11, because
         * negative int64 varints are sign-extended to 10 bytes.
         */
        @Override
        public int encodedSize(FeedDetailPageInfo value) {
            return (value.comment_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.comment_count) : 0)
                    + (value.collect_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.collect_count) : 0)
                    + (value.praise_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.praise_count) : 0)
                    + (value.doki_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.doki_id) : 0)
                    + (value.feed_base_info != null ? FeedBaseInfo.ADAPTER.encodedSizeWithTag(5, value.feed_base_info) : 0)
                    + (value.forward_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.forward_count) : 0)
                    + value.unknownFields().size();
        }

        /**
         * A null field is skipped entirely rather than written as zero, and the unknown fields go
         * out last as their original raw bytes.
         */
        @Override
        public void encode(ProtoWriter writer, FeedDetailPageInfo value) throws IOException {
            if (value.comment_count != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.comment_count);
            if (value.collect_count != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.collect_count);
            if (value.praise_count != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.praise_count);
            if (value.doki_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.doki_id);
            if (value.feed_base_info != null) FeedBaseInfo.ADAPTER.encodeWithTag(writer, 5, value.feed_base_info);
            if (value.forward_count != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.forward_count);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Fields may arrive in any order; if a tag repeats, the later value overwrites the earlier
         * one through the builder setter. beginMessage and endMessage bracket the loop so the
         * reader knows where this message's bytes stop, and nextTag returns -1 there.
         */
        @Override
        public FeedDetailPageInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.comment_count(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.collect_count(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.praise_count(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.doki_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.feed_base_info(FeedBaseInfo.ADAPTER.decode(reader)); break;
                    case 6: builder.forward_count(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        // For an unrecognised tag, the wire encoding is peeked first so the raw
                        // value can be consumed with the matching adapter and kept for
                        // re-encoding.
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
        public FeedDetailPageInfo redact(FeedDetailPageInfo value) {
            Builder builder = value.newBuilder();
            // Only the nested message goes through its adapter's redact. The counters and doki_id
            // are kept as they are, and unknown fields are dropped because their content cannot be
            // inspected.
            if (builder.feed_base_info != null) builder.feed_base_info = FeedBaseInfo.ADAPTER.redact(builder.feed_base_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable accumulator filled by decode and newBuilder; its public fields can be set directly
     * or through the chaining setters, and nothing is validated before build.
     */
    public static final class Builder extends Message.Builder<FeedDetailPageInfo, Builder> {
        public Long comment_count;

        public Long collect_count;

        public Long praise_count;

        public String doki_id;

        public FeedBaseInfo feed_base_info;

        public Long forward_count;

        public Builder() {
        }

        /**
         * 评论数
         */
        public Builder comment_count(Long comment_count) {
            this.comment_count = comment_count;
            return this;
        }

        /**
         * 收藏数
         */
        public Builder collect_count(Long collect_count) {
            this.collect_count = collect_count;
            return this;
        }

        /**
         * 点赞数
         */
        public Builder praise_count(Long praise_count) {
            this.praise_count = praise_count;
            return this;
        }

        public Builder doki_id(String doki_id) {
            this.doki_id = doki_id;
            return this;
        }

        /**
         * 基础数据
         */
        public Builder feed_base_info(FeedBaseInfo feed_base_info) {
            this.feed_base_info = feed_base_info;
            return this;
        }

        /**
         * 转发数目
         */
        public Builder forward_count(Long forward_count) {
            this.forward_count = forward_count;
            return this;
        }

        @Override
        public FeedDetailPageInfo build() {
            return new FeedDetailPageInfo(comment_count, collect_count, praise_count, doki_id, feed_base_info, forward_count, super.buildUnknownFields());
        }
    }
}
