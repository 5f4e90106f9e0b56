/*
 * Holds one immutable detail-page ad response and converts it to and from protobuf bytes. The
 * message carries a string-keyed map of detail entries, a paging context string, a more-pages
 * flag, a repeated string list, a nested ad info message, a page type enum and an Any payload,
 * under tags 1 to 7. The nested Builder collects values, and build() freezes them into the
 * message; newBuilder() goes the other way for edits. The adapter decodes into a Builder, keeps
 * any tag it does not know as an unknown field, and writes those bytes back after the known fields
 * when encoding.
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
import java.util.Map;

import okio.ByteString;

public final class AdDetailResponse extends Message<AdDetailResponse, AdDetailResponse.Builder> {
    /**
     * The constructor hands this shared adapter to the base class, so every instance encodes
     * through it.
     */
    public static final ProtoAdapter<AdDetailResponse> ADAPTER = new ProtoAdapter_AdDetailResponse();

    private static final long serialVersionUID = 0L;

    /**
     * These are fallback values a reader can apply when a field is null; nothing in this class
     * substitutes them, so unset fields stay null here.
     */
    public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;

    public static final String DEFAULT_PAGE_CONTEXT = "";

    public static final AdDetailPageAdType DEFAULT_AD_DETAIL_TYPE = AdDetailPageAdType.AD_DETAIL_PAGE_AD_TYPE_UNKNOWN;

    /**
     * 落地页/详情页信息的映射表
     * 参见 AdFeedDetailInfo 的定义
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFeedDetailInfo#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final Map<String, AdFeedDetailInfo> ad_detail_info_list;

    // 详情页页面翻页上下文，用来判断翻页状态的
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String page_context;

    // 详情页是否还有下一页
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 3
    )
    public final Boolean has_next_page;

    // 详情页-相关推荐的推荐视频列表
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            tag = 4
    )
    public final List<String> detail_page_fresh_inside_list;

    // 返回广告信息
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdResponseInfo#ADAPTER",
            tag = 5
    )
    public final AdResponseInfo ad_response_info;

    // 广告对应的落地页/详情页类型
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdDetailPageAdType#ADAPTER",
            tag = 6
    )
    public final AdDetailPageAdType ad_detail_type;

    /**
     * Opaque Any payload at tag 7; it is carried and redacted as a nested message but never
     * interpreted here.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER",
            tag = 7
    )
    public final Any data;

    /**
     * Convenience constructor for a message with no unknown fields; it delegates with an empty
     * byte string.
     */
    public AdDetailResponse(Map<String, AdFeedDetailInfo> ad_detail_info_list, String page_context, Boolean has_next_page, List<String> detail_page_fresh_inside_list, AdResponseInfo ad_response_info, AdDetailPageAdType ad_detail_type, Any data) {
        this(ad_detail_info_list, page_context, has_next_page, detail_page_fresh_inside_list, ad_response_info, ad_detail_type, data, ByteString.EMPTY);
    }

    /**
     * The map and list are wrapped as immutable copies, so later changes to the caller's
     * collections do not reach the message. Wire's copy rejects a null collection with a
     * NullPointerException, while every other field may be null to mean absent.
     */
    public AdDetailResponse(Map<String, AdFeedDetailInfo> ad_detail_info_list, String page_context, Boolean has_next_page, List<String> detail_page_fresh_inside_list, AdResponseInfo ad_response_info, AdDetailPageAdType ad_detail_type, Any data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ad_detail_info_list = Internal.immutableCopyOf("ad_detail_info_list", ad_detail_info_list);
        this.page_context = page_context;
        this.has_next_page = has_next_page;
        this.detail_page_fresh_inside_list = Internal.immutableCopyOf("detail_page_fresh_inside_list", detail_page_fresh_inside_list);
        this.ad_response_info = ad_response_info;
        this.ad_detail_type = ad_detail_type;
        this.data = data;
    }

    /**
     * Copies the collections into fresh mutable ones so that edits through the builder cannot
     * touch this immutable instance. Unknown fields are carried over so a round trip through the
     * builder loses none of them.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ad_detail_info_list = Internal.copyOf("ad_detail_info_list", ad_detail_info_list);
        builder.page_context = page_context;
        builder.has_next_page = has_next_page;
        builder.detail_page_fresh_inside_list = Internal.copyOf("detail_page_fresh_inside_list", detail_page_fresh_inside_list);
        builder.ad_response_info = ad_response_info;
        builder.ad_detail_type = ad_detail_type;
        builder.data = data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields are compared first, then each field in turn. The map and list are compared
     * directly because the constructor never lets them be null; the rest go through a
     * null-tolerant helper.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdDetailResponse)) return false;
        AdDetailResponse o = (AdDetailResponse) other;
        return unknownFields().equals(o.unknownFields())
                && ad_detail_info_list.equals(o.ad_detail_info_list)
                && Internal.equals(page_context, o.page_context)
                && Internal.equals(has_next_page, o.has_next_page)
                && detail_page_fresh_inside_list.equals(o.detail_page_fresh_inside_list)
                && Internal.equals(ad_response_info, o.ad_response_info)
                && Internal.equals(ad_detail_type, o.ad_detail_type)
                && Internal.equals(data, o.data);
    }

    /**
     * The hash is cached in the inherited hashCode field, with zero meaning not yet computed, so a
     * message whose hash really is zero is recomputed on each call. Each field is folded in as
     * result * 37 plus its hash, and a null field counts as 0.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + ad_detail_info_list.hashCode();
            result = result * 37 + (page_context != null ? page_context.hashCode() : 0);
            result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
            result = result * 37 + detail_page_fresh_inside_list.hashCode();
            result = result * 37 + (ad_response_info != null ? ad_response_info.hashCode() : 0);
            result = result * 37 + (ad_detail_type != null ? ad_detail_type.hashCode() : 0);
            result = result * 37 + (data != null ? data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each present field is prefixed with a comma and space, then replace(0, 2, ...) swaps the
     * first separator for the class name. With only has_next_page=true, ", has_next_page=true"
     * becomes "AdDetailResponse{has_next_page=true}". When nothing is set the buffer is empty,
     * replace clamps its end to the length, and the result is "AdDetailResponse{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!ad_detail_info_list.isEmpty()) builder.append(", ad_detail_info_list=").append(ad_detail_info_list);
        if (page_context != null) builder.append(", page_context=").append(page_context);
        if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
        if (!detail_page_fresh_inside_list.isEmpty()) builder.append(", detail_page_fresh_inside_list=").append(detail_page_fresh_inside_list);
        if (ad_response_info != null) builder.append(", ad_response_info=").append(ad_response_info);
        if (ad_detail_type != null) builder.append(", ad_detail_type=").append(ad_detail_type);
        if (data != null) builder.append(", data=").append(data);
        return builder.replace(0, 2, "AdDetailResponse{").append('}').toString();
    }

    /**
     * Mutable holder whose public fields decode writes to directly; build() passes them to the
     * full constructor, which makes the immutable copies.
     */
    public static final class Builder extends Message.Builder<AdDetailResponse, Builder> {
        public Map<String, AdFeedDetailInfo> ad_detail_info_list;

        public String page_context;

        public Boolean has_next_page;

        public List<String> detail_page_fresh_inside_list;

        public AdResponseInfo ad_response_info;

        public AdDetailPageAdType ad_detail_type;

        public Any data;

        /**
         * Starts with empty mutable collections so decode can putAll map entries and add list
         * items without null checks.
         */
        public Builder() {
            ad_detail_info_list = Internal.newMutableMap();
            detail_page_fresh_inside_list = Internal.newMutableList();
        }

        /**
         * 落地页/详情页信息的映射表
         * 参见 AdFeedDetailInfo 的定义
         */
        public Builder ad_detail_info_list(Map<String, AdFeedDetailInfo> ad_detail_info_list) {
            // Rejects null keys or values up front; the map is stored as given and copied only
            // when build() runs.
            Internal.checkElementsNotNull(ad_detail_info_list);
            this.ad_detail_info_list = ad_detail_info_list;
            return this;
        }

        // 详情页页面翻页上下文，用来判断翻页状态的
        public Builder page_context(String page_context) {
            this.page_context = page_context;
            return this;
        }

        // 详情页是否还有下一页
        public Builder has_next_page(Boolean has_next_page) {
            this.has_next_page = has_next_page;
            return this;
        }

        // 详情页-相关推荐的推荐视频列表
        public Builder detail_page_fresh_inside_list(List<String> detail_page_fresh_inside_list) {
            // Rejects a list holding null elements; the list is stored as given and copied only
            // when build() runs.
            Internal.checkElementsNotNull(detail_page_fresh_inside_list);
            this.detail_page_fresh_inside_list = detail_page_fresh_inside_list;
            return this;
        }

        // 返回广告信息
        public Builder ad_response_info(AdResponseInfo ad_response_info) {
            this.ad_response_info = ad_response_info;
            return this;
        }

        // 广告对应的落地页/详情页类型
        public Builder ad_detail_type(AdDetailPageAdType ad_detail_type) {
            this.ad_detail_type = ad_detail_type;
            return this;
        }

        public Builder data(Any data) {
            this.data = data;
            return this;
        }

        @Override
        public AdDetailResponse build() {
            // buildUnknownFields() turns the fields gathered by addUnknownField into the byte
            // string the message keeps.
            return new AdDetailResponse(ad_detail_info_list, page_context, has_next_page, detail_page_fresh_inside_list, ad_response_info, ad_detail_type, data, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AdDetailResponse extends ProtoAdapter<AdDetailResponse> {
        /**
         * The map adapter writes one tag-1 entry per key, each pairing a string key with an
         * AdFeedDetailInfo value. It decodes one entry at a time into a single-entry map, which is
         * why decode merges them with putAll.
         */
        private final ProtoAdapter<Map<String, AdFeedDetailInfo>> ad_detail_info_list = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, AdFeedDetailInfo.ADAPTER);

        public ProtoAdapter_AdDetailResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, AdDetailResponse.class);
        }

        /**
         * Must add up to exactly the bytes encode() writes, because a parent message uses this
         * size as the length prefix. An empty map or list and a null optional field add nothing,
         * while a present false or empty string still counts.
         */
        @Override
        public int encodedSize(AdDetailResponse value) {
            return ad_detail_info_list.encodedSizeWithTag(1, value.ad_detail_info_list)
                    + (value.page_context != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.page_context) : 0)
                    + (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_next_page) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.detail_page_fresh_inside_list)
                    + (value.ad_response_info != null ? AdResponseInfo.ADAPTER.encodedSizeWithTag(5, value.ad_response_info) : 0)
                    + (value.ad_detail_type != null ? AdDetailPageAdType.ADAPTER.encodedSizeWithTag(6, value.ad_detail_type) : 0)
                    + (value.data != null ? Any.ADAPTER.encodedSizeWithTag(7, value.data) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdDetailResponse value) throws IOException {
            // An empty map or list writes no bytes; unknown fields are appended last, after tag 7.
            ad_detail_info_list.encodeWithTag(writer, 1, value.ad_detail_info_list);
            if (value.page_context != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.page_context);
            if (value.has_next_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_next_page);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.detail_page_fresh_inside_list);
            if (value.ad_response_info != null) AdResponseInfo.ADAPTER.encodeWithTag(writer, 5, value.ad_response_info);
            if (value.ad_detail_type != null) AdDetailPageAdType.ADAPTER.encodeWithTag(writer, 6, value.ad_detail_type);
            if (value.data != null) Any.ADAPTER.encodeWithTag(writer, 7, value.data);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdDetailResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's bytes, so nextTag returns -1 at
            // its end instead of running into the parent's fields.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag-1 occurrence holds one map entry and putAll merges them, so a
                    // repeated key keeps the value seen last.
                    case 1: builder.ad_detail_info_list.putAll(ad_detail_info_list.decode(reader)); break;
                    // For singular fields such as this one, a later occurrence of the tag
                    // overwrites an earlier one.
                    case 2: builder.page_context(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.has_next_page(ProtoAdapter.BOOL.decode(reader)); break;
                    // Repeated strings arrive one per tag-4 occurrence and are appended in wire
                    // order.
                    case 4: builder.detail_page_fresh_inside_list.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.ad_response_info(AdResponseInfo.ADAPTER.decode(reader)); break;
                    // An enum number that AdDetailPageAdType does not define is kept as a VARINT
                    // unknown field instead of failing the decode, so re-encoding preserves it.
                    case 6: try { builder.ad_detail_type(AdDetailPageAdType.ADAPTER.decode(reader)); } catch (ProtoAdapter.EnumConstantNotFoundException e) { builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value); } break;
                    case 7: builder.data(Any.ADAPTER.decode(reader)); break;
                    // Unrecognised tags are read with the raw adapter for their wire type and
                    // stored, so they are written back unchanged on encode.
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
        public AdDetailResponse redact(AdDetailResponse value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.ad_detail_info_list, AdFeedDetailInfo.ADAPTER);
            if (builder.ad_response_info != null) builder.ad_response_info = AdResponseInfo.ADAPTER.redact(builder.ad_response_info);
            if (builder.data != null) builder.data = Any.ADAPTER.redact(builder.data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
