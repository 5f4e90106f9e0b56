/*
 * Holds an immutable protobuf response message with a string page_context map, a nested
 * AdResponseInfo, a repeated list of AdFeedListIndFeedInfo entries and a nested
 * AdFeedListIndResponseExtraInfo, handled through the Wire runtime. Builder gathers the parts, and
 * build() passes them plus unknown fields to the constructor, while newBuilder() copies them back
 * out. The private adapter encodes tags 1 to 4 in field order and appends unknown bytes. On decode
 * it fills a Builder one record at a time. Redaction descends into each nested message, including
 * every list element.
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

public final class ADFeedListIndResponse extends Message<ADFeedListIndResponse, ADFeedListIndResponse.Builder> {
    public static final ProtoAdapter<ADFeedListIndResponse> ADAPTER = new ProtoAdapter_ADFeedListIndResponse();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> page_context;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.AdResponseInfo#ADAPTER")
    public final AdResponseInfo ad_response_info;

    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.AdFeedListIndFeedInfo#ADAPTER", label = WireField.Label.REPEATED)
    public final List<AdFeedListIndFeedInfo> ad_feed_info_list;

    @WireField(tag = 4, adapter = "com.tencent.qqlive.protocol.pb.AdFeedListIndResponseExtraInfo#ADAPTER")
    public final AdFeedListIndResponseExtraInfo extra_info;

    public ADFeedListIndResponse(Map<String, String> page_context, AdResponseInfo ad_response_info, List<AdFeedListIndFeedInfo> ad_feed_info_list, AdFeedListIndResponseExtraInfo extra_info) {
        this(page_context, ad_response_info, ad_feed_info_list, extra_info, ByteString.EMPTY);
    }

    public ADFeedListIndResponse(Map<String, String> page_context, AdResponseInfo ad_response_info, List<AdFeedListIndFeedInfo> ad_feed_info_list, AdFeedListIndResponseExtraInfo extra_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // equals, hashCode and toString use both collections without null checks, so they must be
        // non-null after construction.
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
        this.ad_response_info = ad_response_info;
        this.ad_feed_info_list = Internal.immutableCopyOf("ad_feed_info_list", ad_feed_info_list);
        this.extra_info = extra_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.page_context = Internal.copyOf("page_context", page_context);
        builder.ad_response_info = ad_response_info;
        // Both collections reach the builder through Internal.copyOf, so changes in the builder,
        // including redactElements, do not alter this message.
        builder.ad_feed_info_list = Internal.copyOf("ad_feed_info_list", ad_feed_info_list);
        builder.extra_info = extra_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ADFeedListIndResponse)) return false;
        ADFeedListIndResponse o = (ADFeedListIndResponse) other;
        // Unknown fields, map contents, both nested messages and the full list in order must all
        // match.
        return unknownFields().equals(o.unknownFields())
            && page_context.equals(o.page_context)
            && Internal.equals(ad_response_info, o.ad_response_info)
            && ad_feed_info_list.equals(o.ad_feed_info_list)
            && Internal.equals(extra_info, o.extra_info);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field with 0 meaning not computed; final fields keep the cache
        // valid.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + page_context.hashCode();
            result = result * 37 + (ad_response_info != null ? ad_response_info.hashCode() : 0);
            // A list's hash depends on element order, so the same feed entries in another order
            // hash differently.
            result = result * 37 + ad_feed_info_list.hashCode();
            result = result * 37 + (extra_info != null ? extra_info.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty collections and null nested fields are left out. The leading ", " of the first
        // entry is then replaced by the type name, giving "ADFeedListIndResponse{}" when
        // everything is empty.
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        if (ad_response_info != null) builder.append(", ad_response_info=").append(ad_response_info);
        if (!ad_feed_info_list.isEmpty()) builder.append(", ad_feed_info_list=").append(ad_feed_info_list);
        if (extra_info != null) builder.append(", extra_info=").append(extra_info);
        return builder.replace(0, 2, "ADFeedListIndResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ADFeedListIndResponse, Builder> {
        public Map<String, String> page_context;
        public AdResponseInfo ad_response_info;
        public List<AdFeedListIndFeedInfo> ad_feed_info_list;
        public AdFeedListIndResponseExtraInfo extra_info;

        public Builder() {
            // Empty mutable collections let decode call putAll and add directly.
            page_context = Internal.newMutableMap();
            ad_feed_info_list = Internal.newMutableList();
        }

        public Builder page_context(Map<String, String> page_context) {
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        public Builder ad_response_info(AdResponseInfo ad_response_info) {
            this.ad_response_info = ad_response_info;
            return this;
        }

        public Builder ad_feed_info_list(List<AdFeedListIndFeedInfo> ad_feed_info_list) {
            // Checks for null elements, then stores the caller's list itself, so changes made
            // before build() are seen.
            Internal.checkElementsNotNull(ad_feed_info_list);
            this.ad_feed_info_list = ad_feed_info_list;
            return this;
        }

        public Builder extra_info(AdFeedListIndResponseExtraInfo extra_info) {
            this.extra_info = extra_info;
            return this;
        }

        @Override
        public ADFeedListIndResponse build() {
            return new ADFeedListIndResponse(page_context, ad_response_info, ad_feed_info_list, extra_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ADFeedListIndResponse extends ProtoAdapter<ADFeedListIndResponse> {
        /**
         * Map adapter built once per adapter instance and reused for every size, encode and decode
         * call.
         */
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_ADFeedListIndResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, ADFeedListIndResponse.class);
        }

        @Override
        public int encodedSize(ADFeedListIndResponse aDFeedListIndResponse) {
            int size = 0;
            size += page_context.encodedSizeWithTag(1, aDFeedListIndResponse.page_context);
            if (aDFeedListIndResponse.ad_response_info != null) size += AdResponseInfo.ADAPTER.encodedSizeWithTag(2, aDFeedListIndResponse.ad_response_info);
            // Adds one tagged, length-prefixed record per element; an empty list adds 0.
            size += AdFeedListIndFeedInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, aDFeedListIndResponse.ad_feed_info_list);
            if (aDFeedListIndResponse.extra_info != null) size += AdFeedListIndResponseExtraInfo.ADAPTER.encodedSizeWithTag(4, aDFeedListIndResponse.extra_info);
            return size + aDFeedListIndResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ADFeedListIndResponse aDFeedListIndResponse) throws IOException {
            page_context.encodeWithTag(writer, 1, aDFeedListIndResponse.page_context);
            if (aDFeedListIndResponse.ad_response_info != null) AdResponseInfo.ADAPTER.encodeWithTag(writer, 2, aDFeedListIndResponse.ad_response_info);
            // Each element is encoded as its own tag-3 record, matching the per-element sum
            // counted in encodedSize.
            AdFeedListIndFeedInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, aDFeedListIndResponse.ad_feed_info_list);
            if (aDFeedListIndResponse.extra_info != null) AdFeedListIndResponseExtraInfo.ADAPTER.encodeWithTag(writer, 4, aDFeedListIndResponse.extra_info);
            writer.writeBytes(aDFeedListIndResponse.unknownFields());
        }

        @Override
        public ADFeedListIndResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 record yields one entry that is merged into the map, so a key
                    // seen again keeps the later value.
                    case 1: builder.page_context.putAll(page_context.decode(reader)); break;
                    case 2: builder.ad_response_info(AdResponseInfo.ADAPTER.decode(reader)); break;
                    // Every tag-3 record appends one decoded entry, keeping wire order.
                    case 3: builder.ad_feed_info_list.add(AdFeedListIndFeedInfo.ADAPTER.decode(reader)); break;
                    // A repeated tag-4 record replaces the earlier nested message instead of
                    // merging.
                    case 4: builder.extra_info(AdFeedListIndResponseExtraInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Unknown tags are read by their wire type and kept so they are written
                        // out again on encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes this message with the token from beginMessage so the reader resumes the
            // enclosing message's limits.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ADFeedListIndResponse redact(ADFeedListIndResponse value) {
            Builder builder = value.newBuilder();
            if (builder.ad_response_info != null) builder.ad_response_info = AdResponseInfo.ADAPTER.redact(builder.ad_response_info);
            // Redacts each element in place in the builder's own list, which newBuilder made
            // separate from the message.
            Internal.redactElements(builder.ad_feed_info_list, AdFeedListIndFeedInfo.ADAPTER);
            if (builder.extra_info != null) builder.extra_info = AdFeedListIndResponseExtraInfo.ADAPTER.redact(builder.extra_info);
            // Unknown bytes are dropped because their content cannot be checked for fields that
            // need redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
