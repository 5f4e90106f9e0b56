/*
 * Holds at most one of three optional nested section payloads for a detail section as an immutable
 * protobuf message, plus any unknown wire fields. The constructor rejects more than one non-null
 * payload. Changes go through newBuilder, the Builder setters and build. The nested ProtoAdapter
 * writes present fields in tag order 1 to 3 and then the raw unknown bytes. Its decode feeds each
 * field through the Builder setters, so a later payload tag replaces an earlier one. equals and
 * hashCode both include the unknown fields.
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
 * @type  message
 */
public final class DetailSectionExtraInfo extends Message<DetailSectionExtraInfo, DetailSectionExtraInfo.Builder> {
    /**
     * Shared adapter handed to the superclass by every constructor; it does the encoding, decoding
     * and redaction for this type.
     */
    public static final ProtoAdapter<DetailSectionExtraInfo> ADAPTER = new ProtoAdapter_DetailSectionExtraInfo();
    
    private static final long serialVersionUID = 0L;
    
    /**
     * 子区拓展内容信息类型为视频列表专题信息
     * 
     * @type  message
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.DetailVideoListSectionInfo#ADAPTER")
    public final DetailVideoListSectionInfo video_list_section_info;
    
    /**
     * 子区拓展内容信息类型为封面列表专题信息
     * 
     * @type  message
     */
    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.DetailCoverListSectionInfo#ADAPTER")
    public final DetailCoverListSectionInfo cover_list_section_info;
    
    /**
     * 子区拓展内容信息类型为通用信息子区多子结构信息
     * 
     * @type  message
     */
    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.DetailCommonListSectionInfo#ADAPTER")
    public final DetailCommonListSectionInfo common_list_section_info;
    
    /**
     * Delegates with empty unknown fields, so the same at-most-one check applies.
     */
    public DetailSectionExtraInfo(DetailVideoListSectionInfo video_list_section_info, DetailCoverListSectionInfo cover_list_section_info, DetailCommonListSectionInfo common_list_section_info) {
        this(video_list_section_info, cover_list_section_info, common_list_section_info, ByteString.EMPTY);
    }
    
    /**
     * @param common_list_section_info 子区拓展内容信息类型为通用信息子区多子结构信息
     * @param cover_list_section_info 子区拓展内容信息类型为封面列表专题信息
     * @param unknownFields 源buffer有但没有被反序列化的字段
     * @param video_list_section_info 子区拓展内容信息类型为视频列表专题信息
     */
    public DetailSectionExtraInfo(DetailVideoListSectionInfo video_list_section_info, DetailCoverListSectionInfo cover_list_section_info, DetailCommonListSectionInfo common_list_section_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Enforces the one-of rule. A video list and a cover list both non-null count as 2 and
        // throw IllegalArgumentException, while all three null is allowed and means no payload.
        if (Internal.countNonNull(video_list_section_info, cover_list_section_info, common_list_section_info) > 1) {
            throw new IllegalArgumentException("at most one of video_list_section_info, cover_list_section_info, common_list_section_info may be non-null");
        }
        this.video_list_section_info = video_list_section_info;
        this.cover_list_section_info = cover_list_section_info;
        this.common_list_section_info = common_list_section_info;
    }
    
    /**
     * Copies the fields straight into the builder's public fields rather than through its setters;
     * this is sound because a built instance holds at most one non-null payload. Unknown fields
     * are carried over so that building and re-encoding keeps them.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.video_list_section_info = video_list_section_info;
        builder.cover_list_section_info = cover_list_section_info;
        builder.common_list_section_info = common_list_section_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    @Override
    public boolean equals(Object other) {
        // Unknown fields take part in equality, so two messages with the same payload but
        // different unrecognised bytes are not equal.
        if (other == this) return true;
        if (!(other instanceof DetailSectionExtraInfo)) return false;
        DetailSectionExtraInfo o = (DetailSectionExtraInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(video_list_section_info, o.video_list_section_info)
                && Internal.equals(cover_list_section_info, o.cover_list_section_info)
                && Internal.equals(common_list_section_info, o.common_list_section_info);
    }
    
    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // hash that really comes out as 0 is recomputed on each call. Each field folds in as
        // result * 37 plus its own hash, and a null field counts as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (video_list_section_info != null ? video_list_section_info.hashCode() : 0);
            result = result * 37 + (cover_list_section_info != null ? cover_list_section_info.hashCode() : 0);
            result = result * 37 + (common_list_section_info != null ? common_list_section_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    @Override
    public String toString() {
        // Each present field adds a ", name=value" piece, and replace(0, 2, ...) swaps the leading
        // comma and space for the type name. With no field set the builder is empty, replace
        // clamps its end to length 0, and the result is "DetailSectionExtraInfo{}".
        StringBuilder builder = new StringBuilder();
        if (video_list_section_info != null) builder.append(", video_list_section_info=").append(video_list_section_info);
        if (cover_list_section_info != null) builder.append(", cover_list_section_info=").append(cover_list_section_info);
        if (common_list_section_info != null) builder.append(", common_list_section_info=").append(common_list_section_info);
        return builder.replace(0, 2, "DetailSectionExtraInfo{").append('}').toString();
    }
    
    /**
     * Mutable builder whose fields are public. Assigning them directly skips the clearing done by
     * the setter methods.
     */
    public static final class Builder extends Message.Builder<DetailSectionExtraInfo, Builder> {
        public DetailVideoListSectionInfo video_list_section_info;
        
        public DetailCoverListSectionInfo cover_list_section_info;
        
        public DetailCommonListSectionInfo common_list_section_info;
        
        public Builder() {
        }
        
        /**
         * 子区拓展内容信息类型为通用信息子区多子结构信息
         */
        public Builder common_list_section_info(DetailCommonListSectionInfo common_list_section_info) {
            // Setting this payload nulls the other two, so after several setter calls only the
            // last one remains; passing null leaves all three empty.
            this.common_list_section_info = common_list_section_info;
            this.video_list_section_info = null;
            this.cover_list_section_info = null;
            return this;
        }
        
        /**
         * 子区拓展内容信息类型为封面列表专题信息
         */
        public Builder cover_list_section_info(DetailCoverListSectionInfo cover_list_section_info) {
            // Same clearing rule as the other payload setters: the cover list replaces whichever
            // payload was set before.
            this.cover_list_section_info = cover_list_section_info;
            this.video_list_section_info = null;
            this.common_list_section_info = null;
            return this;
        }
        
        /**
         * 子区拓展内容信息类型为视频列表专题信息
         */
        public Builder video_list_section_info(DetailVideoListSectionInfo video_list_section_info) {
            // Same clearing rule: the video list replaces whichever payload was set before.
            this.video_list_section_info = video_list_section_info;
            this.cover_list_section_info = null;
            this.common_list_section_info = null;
            return this;
        }
        
        @Override
        public DetailSectionExtraInfo build() {
            // Passes the fields as they stand. If two were assigned directly without the setters,
            // the constructor throws here.
            return new DetailSectionExtraInfo(video_list_section_info, cover_list_section_info, common_list_section_info, super.buildUnknownFields());
        }
    }
    
    /**
     * Uses LENGTH_DELIMITED because, when nested inside another message, this message is written
     * as a length-prefixed run of bytes.
     */
    public static final class ProtoAdapter_DetailSectionExtraInfo extends ProtoAdapter<DetailSectionExtraInfo> {
        public ProtoAdapter_DetailSectionExtraInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailSectionExtraInfo.class);
        }
        
        @Override
        public int encodedSize(DetailSectionExtraInfo value) {
            // Adds each present field's size, including its tag key and length prefix, plus the
            // unknown byte count. With only a cover list whose body is 10 bytes, the result is 1
            // key byte + 1 length byte + 10 = 12, plus any unknown bytes.
            return (value.video_list_section_info != null ? DetailVideoListSectionInfo.ADAPTER.encodedSizeWithTag(1, value.video_list_section_info) : 0)
                    + (value.cover_list_section_info != null ? DetailCoverListSectionInfo.ADAPTER.encodedSizeWithTag(2, value.cover_list_section_info) : 0)
                    + (value.common_list_section_info != null ? DetailCommonListSectionInfo.ADAPTER.encodedSizeWithTag(3, value.common_list_section_info) : 0)
                    + value.unknownFields().size();
        }
        
        @Override
        public void encode(ProtoWriter writer, DetailSectionExtraInfo value) throws IOException {
            // Writes present fields in tag order and then copies the unknown bytes unchanged. The
            // total must agree with encodedSize, which an enclosing message uses for this
            // message's length prefix.
            if (value.video_list_section_info != null) DetailVideoListSectionInfo.ADAPTER.encodeWithTag(writer, 1, value.video_list_section_info);
            if (value.cover_list_section_info != null) DetailCoverListSectionInfo.ADAPTER.encodeWithTag(writer, 2, value.cover_list_section_info);
            if (value.common_list_section_info != null) DetailCommonListSectionInfo.ADAPTER.encodeWithTag(writer, 3, value.common_list_section_info);
            writer.writeBytes(value.unknownFields());
        }
        
        @Override
        public DetailSectionExtraInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage needs to close this message's bounds;
            // nextTag returns -1 once the message is exhausted.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Decoding through the setters means that if the stream carries more than one
                    // payload tag, the last one read wins instead of build throwing.
                    case 1: builder.video_list_section_info(DetailVideoListSectionInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.cover_list_section_info(DetailCoverListSectionInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.common_list_section_info(DetailCommonListSectionInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and kept, so re-encoding writes it back.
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
        public DetailSectionExtraInfo redact(DetailSectionExtraInfo value) {
            // Redacts whichever nested payload is present with that payload's own adapter and
            // drops all unknown fields; which payload is set does not change.
            Builder builder = value.newBuilder();
            if (builder.video_list_section_info != null) builder.video_list_section_info = DetailVideoListSectionInfo.ADAPTER.redact(builder.video_list_section_info);
            if (builder.cover_list_section_info != null) builder.cover_list_section_info = DetailCoverListSectionInfo.ADAPTER.redact(builder.cover_list_section_info);
            if (builder.common_list_section_info != null) builder.common_list_section_info = DetailCommonListSectionInfo.ADAPTER.redact(builder.common_list_section_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
