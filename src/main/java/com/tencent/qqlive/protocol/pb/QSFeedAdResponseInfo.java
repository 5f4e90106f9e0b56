/*
 * Holds a feed ad response as an immutable protobuf message made of three maps and one nested
 * AdResponseInfo. Two maps key AdFeedInfo values by an int32 and share the same wire shape, and
 * the third maps strings to strings. A Builder starts with three empty mutable maps that decode
 * fills entry by entry, and build() hands them to the constructor, which stores them through
 * Internal.immutableCopyOf. ADAPTER writes the maps under tags 1, 2 and 4 and the nested message
 * under tag 3, and keeps unrecognized fields for round trips.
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

public final class QSFeedAdResponseInfo extends Message<QSFeedAdResponseInfo, QSFeedAdResponseInfo.Builder> {
    public static final ProtoAdapter<QSFeedAdResponseInfo> ADAPTER = new ProtoAdapter_QSFeedAdResponseInfo();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.AdResponseInfo#ADAPTER"
    )
    public final AdResponseInfo ad_rsp_info;

    /**
     * A protobuf map: on the wire each entry is its own occurrence of tag 4, holding an int32 key
     * and an AdFeedInfo value.
     */
    @WireField(
            tag = 4,
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            adapter = "com.tencent.qqlive.protocol.pb.AdFeedInfo#ADAPTER"
    )
    public final Map<Integer, AdFeedInfo> focus_ads;

    @WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            adapter = "com.tencent.qqlive.protocol.pb.AdFeedInfo#ADAPTER"
    )
    public final Map<Integer, AdFeedInfo> insert_ads;

    @WireField(
            tag = 2,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;

    public QSFeedAdResponseInfo(Map<Integer, AdFeedInfo> insert_ads, Map<String, String> page_context, AdResponseInfo ad_rsp_info, Map<Integer, AdFeedInfo> focus_ads) {
        this(insert_ads, page_context, ad_rsp_info, focus_ads, ByteString.EMPTY);
    }

    public QSFeedAdResponseInfo(Map<Integer, AdFeedInfo> insert_ads, Map<String, String> page_context, AdResponseInfo ad_rsp_info, Map<Integer, AdFeedInfo> focus_ads, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.insert_ads = Internal.immutableCopyOf("insert_ads", insert_ads);
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
        this.ad_rsp_info = ad_rsp_info;
        this.focus_ads = Internal.immutableCopyOf("focus_ads", focus_ads);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder needs mutable maps, because redact runs Internal.redactElements on them
        // after newBuilder and ignores its result, and callers may add entries; Internal.copyOf
        // supplies one for each map.
        builder.insert_ads = Internal.copyOf("insert_ads", insert_ads);
        builder.page_context = Internal.copyOf("page_context", page_context);
        builder.ad_rsp_info = ad_rsp_info;
        builder.focus_ads = Internal.copyOf("focus_ads", focus_ads);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QSFeedAdResponseInfo)) return false;
        QSFeedAdResponseInfo o = (QSFeedAdResponseInfo) other;
        // Unknown fields count toward equality. The maps are compared directly with no null check,
        // which relies on every map field holding a map, while the nested ad_rsp_info may be null
        // and goes through Internal.equals.
        return Internal.equals(unknownFields(), o.unknownFields())
        && insert_ads.equals(o.insert_ads)
        && page_context.equals(o.page_context)
        && Internal.equals(ad_rsp_info, o.ad_rsp_info)
        && focus_ads.equals(o.focus_ads);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed; the parts are
        // added in the same order as in equals, and a null ad_rsp_info counts as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + insert_ads.hashCode();
            result = result * 37 + page_context.hashCode();
            result = result * 37 + (ad_rsp_info != null ? ad_rsp_info.hashCode() : 0);
            result = result * 37 + focus_ads.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty maps and a null ad_rsp_info are left out, and replace swaps the leading ", " for
        // the prefix; with nothing set the result is "QSFeedAdResponseInfo{}".
        if (!insert_ads.isEmpty()) builder.append(", insert_ads=").append(insert_ads);
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        if (ad_rsp_info != null) builder.append(", ad_rsp_info=").append(ad_rsp_info);
        if (!focus_ads.isEmpty()) builder.append(", focus_ads=").append(focus_ads);
        return builder.replace(0, 2, "QSFeedAdResponseInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QSFeedAdResponseInfo, Builder> {
        public AdResponseInfo ad_rsp_info;

        public Map<Integer, AdFeedInfo> focus_ads;

        public Map<Integer, AdFeedInfo> insert_ads;

        public Map<String, String> page_context;

        /**
         * The maps start empty and mutable so that decode can putAll entries into them directly.
         */
        public Builder() {
            insert_ads = Internal.newMutableMap();
            page_context = Internal.newMutableMap();
            focus_ads = Internal.newMutableMap();
        }

        public Builder ad_rsp_info(AdResponseInfo ad_rsp_info) {
            this.ad_rsp_info = ad_rsp_info;
            return this;
        }

        /**
         * Keeps the caller's map object itself after the element check, replacing any entries
         * already collected; changes the caller makes to that map before build() show up in the
         * builder.
         */
        public Builder focus_ads(Map<Integer, AdFeedInfo> focus_ads) {
            Internal.checkElementsNotNull(focus_ads);
            this.focus_ads = focus_ads;
            return this;
        }

        public Builder insert_ads(Map<Integer, AdFeedInfo> insert_ads) {
            Internal.checkElementsNotNull(insert_ads);
            this.insert_ads = insert_ads;
            return this;
        }

        public Builder page_context(Map<String, String> page_context) {
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        @Override
        public QSFeedAdResponseInfo build() {
            return new QSFeedAdResponseInfo(insert_ads, page_context, ad_rsp_info, focus_ads, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_QSFeedAdResponseInfo extends ProtoAdapter<QSFeedAdResponseInfo> {
        /**
         * One map adapter per map field; focus_ads and insert_ads have the same key and value
         * types but are separate instances.
         */
        private final ProtoAdapter<Map<Integer, AdFeedInfo>> focus_ads = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, AdFeedInfo.ADAPTER);

        private final ProtoAdapter<Map<Integer, AdFeedInfo>> insert_ads = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, AdFeedInfo.ADAPTER);

        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_QSFeedAdResponseInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, QSFeedAdResponseInfo.class);
        }

        @Override
        public int encodedSize(QSFeedAdResponseInfo value) {
            // Must match encode: each map adapter sizes its entries under its own tag, the nested
            // message counts only when non-null, and the raw unknown-field bytes are added last.
            return insert_ads.encodedSizeWithTag(1, value.insert_ads)
            + page_context.encodedSizeWithTag(2, value.page_context)
            + (value.ad_rsp_info != null ? AdResponseInfo.ADAPTER.encodedSizeWithTag(3, value.ad_rsp_info) : 0)
            + focus_ads.encodedSizeWithTag(4, value.focus_ads)
            + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, QSFeedAdResponseInfo value) throws IOException {
            // Wire order is tags 1, 2, 3, 4 and then the unknown fields; the maps are written
            // without a null check.
            insert_ads.encodeWithTag(writer, 1, value.insert_ads);
            page_context.encodeWithTag(writer, 2, value.page_context);
            if (value.ad_rsp_info != null) {
                AdResponseInfo.ADAPTER.encodeWithTag(writer, 3, value.ad_rsp_info);
            }
            focus_ads.encodeWithTag(writer, 4, value.focus_ads);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public QSFeedAdResponseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each occurrence of a map tag carries one entry, so putAll collects them in
                    // the builder's map and a key seen twice keeps the later value; a repeated tag
                    // 3 replaces the earlier nested message.
                    case 1: builder.insert_ads.putAll(insert_ads.decode(reader)); break;
                    case 2: builder.page_context.putAll(page_context.decode(reader)); break;
                    case 3: builder.ad_rsp_info(AdResponseInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.focus_ads.putAll(focus_ads.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read by their wire type and kept as unknown
                        // fields, so encode can write them back.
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
        public QSFeedAdResponseInfo redact(QSFeedAdResponseInfo value) {
            Builder builder = value.newBuilder();
            // The AdFeedInfo values in both ad maps and the nested AdResponseInfo go through their
            // own adapters' redact, while page_context is kept as is and the unknown fields are
            // dropped.
            Internal.redactElements(builder.insert_ads, AdFeedInfo.ADAPTER);
            if (builder.ad_rsp_info != null) {
                builder.ad_rsp_info = AdResponseInfo.ADAPTER.redact(builder.ad_rsp_info);
            }
            Internal.redactElements(builder.focus_ads, AdFeedInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
