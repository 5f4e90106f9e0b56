/*
 * Carries a request as an immutable protobuf message made of a string-to-string map of page
 * parameters and a nested PendantAdRequestContextInfo. The Builder starts with an empty mutable
 * map that decoding fills in place. build passes that map to the constructor, which stores an
 * immutable copy. newBuilder goes the other way with a mutable copy, so edits to a builder never
 * reach the instance it came from. The private adapter uses a map adapter for tag 1 and the
 * context message's adapter for tag 2.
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

public final class PendantAdRequest extends Message<PendantAdRequest, PendantAdRequest.Builder> {
    public static final ProtoAdapter<PendantAdRequest> ADAPTER = new ProtoAdapter_PendantAdRequest();
    private static final long serialVersionUID = 0L;

    /**
     * equals, hashCode and toString call this map without a null check, relying on the copy made
     * in the constructor.
     */
    @WireField(tag = 1, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> page_params;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.PendantAdRequestContextInfo#ADAPTER")
    public final PendantAdRequestContextInfo ad_request_context;

    public PendantAdRequest(Map<String, String> page_params, PendantAdRequestContextInfo ad_request_context) {
        this(page_params, ad_request_context, ByteString.EMPTY);
    }

    public PendantAdRequest(Map<String, String> page_params, PendantAdRequestContextInfo ad_request_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The given map is copied into an immutable one, so later changes to the builder's map do
        // not affect this instance.
        this.page_params = Internal.immutableCopyOf("page_params", page_params);
        this.ad_request_context = ad_request_context;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy lets the builder add or remove entries without touching this instance's
        // map.
        builder.page_params = Internal.copyOf("page_params", page_params);
        builder.ad_request_context = ad_request_context;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PendantAdRequest)) return false;
        PendantAdRequest o = (PendantAdRequest) other;
        return unknownFields().equals(o.unknownFields())
            && page_params.equals(o.page_params)
            && Internal.equals(ad_request_context, o.ad_request_context);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + page_params.hashCode();
            result = result * 37 + (ad_request_context != null ? ad_request_context.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map is left out of the text; with only a context set, the output reads
        // PendantAdRequest{ad_request_context=...}.
        if (!page_params.isEmpty()) builder.append(", page_params=").append(page_params);
        if (ad_request_context != null) builder.append(", ad_request_context=").append(ad_request_context);
        return builder.replace(0, 2, "PendantAdRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PendantAdRequest, Builder> {
        public Map<String, String> page_params;
        public PendantAdRequestContextInfo ad_request_context;

        public Builder() {
            // Starts non-null so that the adapter's decode can putAll into it directly.
            page_params = Internal.newMutableMap();
        }

        public Builder page_params(Map<String, String> page_params) {
            // Rejects null keys or values up front; the given map itself is stored, not copied,
            // until build copies it.
            Internal.checkElementsNotNull(page_params);
            this.page_params = page_params;
            return this;
        }

        public Builder ad_request_context(PendantAdRequestContextInfo ad_request_context) {
            this.ad_request_context = ad_request_context;
            return this;
        }

        @Override
        public PendantAdRequest build() {
            return new PendantAdRequest(page_params, ad_request_context, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PendantAdRequest extends ProtoAdapter<PendantAdRequest> {
        /**
         * Built once per adapter instance and reused for every message; it writes each map entry
         * as its own tag-1 record holding a key and a value.
         */
        private final ProtoAdapter<Map<String, String>> page_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_PendantAdRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, PendantAdRequest.class);
        }

        @Override
        public int encodedSize(PendantAdRequest pendantAdRequest) {
            int size = 0;
            // Each map entry counts as a separate tag-1 record, so an empty map adds nothing here.
            size += page_params.encodedSizeWithTag(1, pendantAdRequest.page_params);
            if (pendantAdRequest.ad_request_context != null) size += PendantAdRequestContextInfo.ADAPTER.encodedSizeWithTag(2, pendantAdRequest.ad_request_context);
            return size + pendantAdRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PendantAdRequest pendantAdRequest) throws IOException {
            page_params.encodeWithTag(writer, 1, pendantAdRequest.page_params);
            if (pendantAdRequest.ad_request_context != null) PendantAdRequestContextInfo.ADAPTER.encodeWithTag(writer, 2, pendantAdRequest.ad_request_context);
            writer.writeBytes(pendantAdRequest.unknownFields());
        }

        @Override
        public PendantAdRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each entry arrives as its own tag-1 record, so decoding merges entries one
                    // record at a time and a repeated key keeps the later value; for example,
                    // ("a","1") followed by ("a","2") leaves a mapped to "2".
                    case 1: builder.page_params.putAll(page_params.decode(reader)); break;
                    // A repeated tag 2 replaces the earlier context rather than merging with it.
                    case 2: builder.ad_request_context(PendantAdRequestContextInfo.ADAPTER.decode(reader)); break;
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
        public PendantAdRequest redact(PendantAdRequest value) {
            Builder builder = value.newBuilder();
            // Only the nested context is redacted recursively; the page_params map is kept as it
            // is, and the unknown bytes are cleared.
            if (builder.ad_request_context != null) builder.ad_request_context = PendantAdRequestContextInfo.ADAPTER.redact(builder.ad_request_context);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
