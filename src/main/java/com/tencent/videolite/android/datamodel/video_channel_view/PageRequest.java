/*
 * Defines the Wire protobuf request for the getPage method of the VideoChannelView service. It
 * carries three string maps at tags 1, 2 and 6, has_cache, style_version and extra_data at tags 3
 * to 5, and any unrecognized fields. The Builder gathers values in mutable maps, and build passes
 * them to the constructor, which freezes them into immutable copies. The nested adapter sizes,
 * writes, reads and redacts messages, and decoding fills a Builder tag by tag, building once the
 * reader reports the end of the message.
 */
package com.tencent.videolite.android.datamodel.video_channel_view;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.tencent.videolite.android.datamodel.ExtraData;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class PageRequest extends Message<PageRequest, PageRequest.Builder> {
    /**
     * Must be initialized before any instance is built, because the constructor hands it to the
     * Message superclass.
     */
    public static final ProtoAdapter<PageRequest> ADAPTER = new PageRequestAdapter();
    public static final String DEFAULT_STYLE_VERSION = "";
    public static final String PB_METHOD_NAME = "getPage";
    public static final String PB_PACKAGE_NAME = "com.tencent.videolite.android.datamodel.video_channel_view";
    public static final String PB_SERVICE_NAME = "VideoChannelView";
    private static final long serialVersionUID = 0;
    /**
     * Not applied by the constructor or the builder. An unset has_cache stays null and is then
     * left out of the encoding.
     */
    public static final Integer DEFAULT_HAS_CACHE = 0;
    @WireField(tag = 1, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> page_params;
    @WireField(tag = 2, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> page_context;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer has_cache;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String style_version;
    @WireField(tag = 5, adapter = "com.tencent.videolite.android.datamodel.ExtraData#ADAPTER")
    public final ExtraData extra_data;
    @WireField(tag = 6, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> request_context;

    public PageRequest(Map<String, String> page_params, Map<String, String> page_context, Integer has_cache, String style_version, ExtraData extra_data, Map<String, String> request_context) {
        // Same as the full constructor with ByteString.EMPTY as unknown fields, so nothing extra
        // is re-encoded.
        this(page_params, page_context, has_cache, style_version, extra_data, request_context, ByteString.EMPTY);
    }

    public PageRequest(Map<String, String> page_params, Map<String, String> page_context, Integer has_cache, String style_version, ExtraData extra_data, Map<String, String> request_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The maps are frozen into immutable copies, so later changes to the builder's or the
        // caller's maps never reach this message. equals, hashCode and toString then use them
        // without null checks.
        this.page_params = com.squareup.wire.internal.Internal.immutableCopyOf("page_params", page_params);
        this.page_context = com.squareup.wire.internal.Internal.immutableCopyOf("page_context", page_context);
        this.has_cache = has_cache;
        this.style_version = style_version;
        this.extra_data = extra_data;
        this.request_context = com.squareup.wire.internal.Internal.immutableCopyOf("request_context", request_context);
    }

    /**
     * Returns a builder holding fresh mutable copies of the maps, the same scalar and extra_data
     * references, and the unknown fields, so building it again yields an equal message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pageParams = com.squareup.wire.internal.Internal.copyOf("page_params", this.page_params);
        builder.pageContext = com.squareup.wire.internal.Internal.copyOf("page_context", this.page_context);
        builder.hasCache = this.has_cache;
        builder.styleVersion = this.style_version;
        builder.extraData = this.extra_data;
        builder.requestContext = com.squareup.wire.internal.Internal.copyOf("request_context", this.request_context);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PageRequest)) {
            return false;
        }
        PageRequest o = (PageRequest) other;
        // Unknown fields count toward equality. The nullable fields go through Internal.equals,
        // which treats two nulls as equal, while the maps are compared directly.
        if (!unknownFields().equals(o.unknownFields()) || !this.page_params.equals(o.page_params) || !this.page_context.equals(o.page_context) || !com.squareup.wire.internal.Internal.equals(this.has_cache, o.has_cache) || !com.squareup.wire.internal.Internal.equals(this.style_version, o.style_version) || !com.squareup.wire.internal.Internal.equals(this.extra_data, o.extra_data) || !this.request_context.equals(o.request_context)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a message whose hash really is 0 recomputes it on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds each part into a running value r as r * 37 + h, where h is the next field's hash,
        // and counts each null field as h = 0.
        int result2 = (((((((((((unknownFields().hashCode() * 37) + this.page_params.hashCode()) * 37) + this.page_context.hashCode()) * 37) + (this.has_cache != null ? this.has_cache.hashCode() : 0)) * 37) + (this.style_version != null ? this.style_version.hashCode() : 0)) * 37) + (this.extra_data != null ? this.extra_data.hashCode() : 0)) * 37) + this.request_context.hashCode();
        this.hashCode = result2;
        return result2;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty maps and null fields are left out of the text.
        if (!this.page_params.isEmpty()) {
            builder.append(", page_params=");
            builder.append(this.page_params);
        }
        if (!this.page_context.isEmpty()) {
            builder.append(", page_context=");
            builder.append(this.page_context);
        }
        if (this.has_cache != null) {
            builder.append(", has_cache=");
            builder.append(this.has_cache);
        }
        if (this.style_version != null) {
            builder.append(", style_version=");
            builder.append(this.style_version);
        }
        if (this.extra_data != null) {
            builder.append(", extra_data=");
            builder.append(this.extra_data);
        }
        if (!this.request_context.isEmpty()) {
            builder.append(", request_context=");
            builder.append(this.request_context);
        }
        // Replaces the leading ", " with the class prefix. If only has_cache=1 is set, the result
        // is "PageRequest{has_cache=1}". If nothing is set, replace clamps to the empty buffer and
        // the result is "PageRequest{}".
        StringBuilder replace = builder.replace(0, 2, "PageRequest{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Map fields start as empty mutable maps. pageParams and requestContext have no setters and
     * are filled in place, as decode does with putAll.
     */
    public static final class Builder extends Message.Builder<PageRequest, Builder> {
        public Integer hasCache;
        public String styleVersion;
        public ExtraData extraData;
        public Map<String, String> pageParams = com.squareup.wire.internal.Internal.newMutableMap();
        public Map<String, String> pageContext = com.squareup.wire.internal.Internal.newMutableMap();
        public Map<String, String> requestContext = com.squareup.wire.internal.Internal.newMutableMap();

        public Builder setPageContext(Map<String, String> page_context) {
            // Rejects null keys or values before storing. The map itself is kept by reference
            // until build copies it.
            com.squareup.wire.internal.Internal.checkElementsNotNull(page_context);
            this.pageContext = page_context;
            return this;
        }

        public Builder setHasCache(Integer has_cache) {
            this.hasCache = has_cache;
            return this;
        }

        public Builder setStyleVersion(String style_version) {
            this.styleVersion = style_version;
            return this;
        }

        public Builder setExtraData(ExtraData extra_data) {
            this.extraData = extra_data;
            return this;
        }

        /**
         * Can be called more than once, since each message takes its own immutable map copies. The
         * unknown fields come from those the builder collected.
         */
        public PageRequest build() {
            return new PageRequest(this.pageParams, this.pageContext, this.hasCache, this.styleVersion, this.extraData, this.requestContext, super.buildUnknownFields());
        }
    }

    private static final class PageRequestAdapter extends ProtoAdapter<PageRequest> {
        /**
         * One map adapter per map field, each with string keys and string values.
         */
        private final ProtoAdapter<Map<String, String>> pageContextAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        private final ProtoAdapter<Map<String, String>> pageParamsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        private final ProtoAdapter<Map<String, String>> requestContextAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        PageRequestAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PageRequest.class);
        }

        @Override
        public int encodedSize(PageRequest value) {
            // Must agree byte for byte with encode. Null scalars and a null extra_data add
            // nothing, the map adapters size every entry, and the raw unknown bytes are added as
            // they are.
            return this.pageParamsAdapter.encodedSizeWithTag(1, value.page_params) + this.pageContextAdapter.encodedSizeWithTag(2, value.page_context) + (value.has_cache != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.has_cache) : 0) + (value.style_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.style_version) : 0) + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(5, value.extra_data) : 0) + this.requestContextAdapter.encodedSizeWithTag(6, value.request_context) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PageRequest value) throws IOException {
            // Writes the known fields in tag order, then the unknown field bytes unchanged, so
            // fields this class does not recognize survive a re-encode.
            this.pageParamsAdapter.encodeWithTag(writer, 1, value.page_params);
            this.pageContextAdapter.encodeWithTag(writer, 2, value.page_context);
            if (value.has_cache != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.has_cache);
            }
            if (value.style_version != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.style_version);
            }
            if (value.extra_data != null) {
                ExtraData.ADAPTER.encodeWithTag(writer, 5, value.extra_data);
            }
            this.requestContextAdapter.encodeWithTag(writer, 6, value.request_context);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PageRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's bytes, and nextTag returns -1 at
            // the end of them.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag == 1) {
                    // Each map entry arrives as its own tag 1 record, so entries are merged with
                    // putAll and a repeated key keeps the last value. For example, records a=1
                    // then a=2 leave a=2.
                    builder.pageParams.putAll(this.pageParamsAdapter.decode(reader));
                } else if (nextTag == 2) {
                    builder.pageContext.putAll(this.pageContextAdapter.decode(reader));
                } else if (nextTag == 3) {
                    // A repeated scalar tag overwrites the earlier value.
                    builder.setHasCache(ProtoAdapter.INT32.decode(reader));
                } else if (nextTag == 4) {
                    builder.setStyleVersion(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 5) {
                    builder.setExtraData(ExtraData.ADAPTER.decode(reader));
                } else if (nextTag != 6) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.requestContext.putAll(this.requestContextAdapter.decode(reader));
                }
            }
        }

        @Override
        public PageRequest redact(PageRequest value) {
            // Works on a copy: redacts extra_data through its own adapter when it is present and
            // clears the unknown fields, leaving the maps and the other scalars unchanged.
            Builder builder = value.newBuilder();
            if (builder.extraData != null) {
                builder.extraData = ExtraData.ADAPTER.redact(builder.extraData);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
