/*
 * Wire protobuf message holding a feed's base info, a comment count, a string-to-string context
 * map and a sub-comment feed id. Values are gathered in the nested Builder, and build() passes
 * them to the full constructor, which freezes the map. The adapter's decode reads tagged fields
 * from the wire into a Builder, and encode writes each present field back in tag order. Tags the
 * adapter does not know are kept as raw bytes, so they survive both decode-then-encode and
 * newBuilder-then-build. Absent scalar fields stay null rather than taking the DEFAULT_ values.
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
import java.util.Map;

import okio.ByteString;

public final class FeedCommentMoreInfo extends Message<FeedCommentMoreInfo, FeedCommentMoreInfo.Builder> {
    public static final ProtoAdapter<FeedCommentMoreInfo> ADAPTER = new ProtoAdapter_FeedCommentMoreInfo();

    public static final Long DEFAULT_COMMENT_NUM = 0L;

    public static final String DEFAULT_SUB_COMMENT_FEED_ID = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.FeedBaseInfo#ADAPTER"
    )
    public final FeedBaseInfo base_info;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long comment_num;

    /**
     * Protobuf map field: on the wire each entry is a separate tag-3 record whose key and value
     * are both strings.
     */
    @WireField(
            tag = 3,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_comment_feed_id;

    public FeedCommentMoreInfo(FeedBaseInfo base_info, Long comment_num, Map<String, String> page_context,
            String sub_comment_feed_id) {
        // Delegates with ByteString.EMPTY, so a message built this way carries no unknown fields.
        this(base_info, comment_num, page_context, sub_comment_feed_id, ByteString.EMPTY);
    }

    public FeedCommentMoreInfo(FeedBaseInfo base_info, Long comment_num, Map<String, String> page_context,
            String sub_comment_feed_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.base_info = base_info;
        this.comment_num = comment_num;
        // The message keeps its own unmodifiable copy, so later edits to the builder's map do not
        // reach it.
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
        this.sub_comment_feed_id = sub_comment_feed_id;
    }

    public FeedCommentMoreInfo.Builder newBuilder() {
        FeedCommentMoreInfo.Builder builder = new FeedCommentMoreInfo.Builder();
        builder.base_info = this.base_info;
        builder.comment_num = this.comment_num;
        // Gives the builder a mutable copy, so editing it cannot change this immutable message.
        builder.page_context = Internal.copyOf("page_context", this.page_context);
        builder.sub_comment_feed_id = this.sub_comment_feed_id;
        // Carries unknown fields over, so a builder round trip keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FeedCommentMoreInfo)) {
            return false;
        }
        FeedCommentMoreInfo o = (FeedCommentMoreInfo) other;
        // page_context is compared directly, unlike the nullable fields, which go through
        // Internal.equals.
        return (unknownFields().equals(o.unknownFields()))
                && (Internal.equals(this.base_info, o.base_info))
                && (Internal.equals(this.comment_num, o.comment_num))
                && (this.page_context.equals(o.page_context))
                && (Internal.equals(this.sub_comment_feed_id, o.sub_comment_feed_id));
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed. A
        // message whose real hash is 0 is therefore recomputed on every call. Each step multiplies
        // the running value by 37 and adds the next field's hash, with 0 for a null field.
        int result = this.hashCode;
        if (result == 0) {
            result = (((((unknownFields().hashCode() * 37 + (this.base_info != null ? this.base_info.hashCode() : 0))
                    * 37 + (this.comment_num != null ? this.comment_num.hashCode() : 0)) * 37 + this.page_context
                    .hashCode()) * 37) + (this.sub_comment_feed_id != null ?
                    this.sub_comment_feed_id.hashCode() : 0));
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.base_info != null) builder.append(", base_info=").append(this.base_info);
        if (this.comment_num != null) builder.append(", comment_num=").append(this.comment_num);
        if (!this.page_context.isEmpty()) builder.append(", page_context=").append(this.page_context);
        if (this.sub_comment_feed_id != null) builder.append(", sub_comment_feed_id=").append(this.sub_comment_feed_id);
        // Every part starts with ", ", and the first two characters are replaced by the class
        // prefix. Example: only comment_num=5 gives ", comment_num=5", which becomes
        // "FeedCommentMoreInfo{comment_num=5}". With nothing set, replace clamps to the empty
        // buffer and the result is "FeedCommentMoreInfo{}".
        return builder.replace(0, 2, "FeedCommentMoreInfo{").append('}').toString();
    }

    public static final class ProtoAdapter_FeedCommentMoreInfo extends ProtoAdapter<FeedCommentMoreInfo> {
        /**
         * One map adapter is built once and reused for sizing, encoding and decoding.
         */
        private final ProtoAdapter<Map<String, String>> page_context;

        public ProtoAdapter_FeedCommentMoreInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedCommentMoreInfo.class);
            this.page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        public int encodedSize(FeedCommentMoreInfo value) {
            // Must match exactly what encode writes: the tagged size of each non-null field, plus
            // the map entries, plus the raw unknown bytes.
            return (value.base_info != null ? FeedBaseInfo.ADAPTER.encodedSizeWithTag(1, value.base_info) : 0) + (value
                    .comment_num != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.comment_num) : 0) + this
                    .page_context.encodedSizeWithTag(3, value.page_context) + (value.sub_comment_feed_id != null ?
                    ProtoAdapter.STRING.encodedSizeWithTag(4, value.sub_comment_feed_id) : 0) + value.unknownFields()
                    .size();
        }

        public void encode(ProtoWriter writer, FeedCommentMoreInfo value) throws IOException {
            if (value.base_info != null) FeedBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.base_info);
            if (value.comment_num != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.comment_num);
            // Written without a null check. An empty map produces no entries and so no bytes.
            this.page_context.encodeWithTag(writer, 3, value.page_context);
            if (value.sub_comment_feed_id != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sub_comment_feed_id);
            // Unknown fields are appended after the known ones, as raw bytes.
            writer.writeBytes(value.unknownFields());
        }

        public FeedCommentMoreInfo decode(ProtoReader reader) throws IOException {
            FeedCommentMoreInfo.Builder builder = new FeedCommentMoreInfo.Builder();
            // The token from beginMessage must be passed to endMessage, which closes this
            // message's bounds in the stream.
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 once this message's bytes are used up. A repeated tag 1, 2 or 4
            // overwrites the earlier value, so the last one wins.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.base_info(FeedBaseInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.comment_num(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        // Each tag-3 record decodes to a one-entry map that is merged in, so a
                        // repeated key keeps its last value.
                        builder.page_context.putAll(this.page_context.decode(reader));
                        break;
                    case 4:
                        builder.sub_comment_feed_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and stored, so re-encoding reproduces it.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        public FeedCommentMoreInfo redact(FeedCommentMoreInfo value) {
            // Redaction recurses into base_info and drops unknown fields; the other fields are
            // copied unchanged.
            FeedCommentMoreInfo.Builder builder = value.newBuilder();
            if (builder.base_info != null) builder.base_info = FeedBaseInfo.ADAPTER.redact(builder.base_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<FeedCommentMoreInfo, Builder> {
        public FeedBaseInfo base_info;

        public Long comment_num;

        /**
         * Starts as an empty mutable map so that decode can putAll into it straight away.
         */
        public Map<String, String> page_context = Internal.newMutableMap();

        public String sub_comment_feed_id;

        public FeedCommentMoreInfo.Builder base_info(FeedBaseInfo base_info) {
            this.base_info = base_info;
            return this;
        }

        public FeedCommentMoreInfo.Builder comment_num(Long comment_num) {
            this.comment_num = comment_num;
            return this;
        }

        public FeedCommentMoreInfo.Builder page_context(Map<String, String> page_context) {
            // Rejects a null key or value. The given map is stored by reference, and the immutable
            // copy is made only at build().
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        public FeedCommentMoreInfo.Builder sub_comment_feed_id(String sub_comment_feed_id) {
            this.sub_comment_feed_id = sub_comment_feed_id;
            return this;
        }

        public FeedCommentMoreInfo build() {
            // buildUnknownFields collects everything added through addUnknownField or
            // addUnknownFields.
            return new FeedCommentMoreInfo(this.base_info, this.comment_num, this.page_context, this.sub_comment_feed_id
                    , super.buildUnknownFields());
        }
    }
}
