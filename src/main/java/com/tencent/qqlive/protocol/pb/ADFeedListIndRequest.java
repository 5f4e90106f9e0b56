/*
 * Holds an immutable protobuf request message made of a nested AdRequestContextInfo, a
 * string-to-string page_context map and a nested AdFeedListIndRequestExtraInfo, handled through
 * the Wire runtime. Builder collects the parts, and build() passes them with unknown fields to the
 * constructor; newBuilder() reverses that. The private adapter reads and writes tags 1 to 3 and
 * carries unknown tags through. Its redact recurses into both nested messages.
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

public final class ADFeedListIndRequest extends Message<ADFeedListIndRequest, ADFeedListIndRequest.Builder> {
    public static final ProtoAdapter<ADFeedListIndRequest> ADAPTER = new ProtoAdapter_ADFeedListIndRequest();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdRequestContextInfo#ADAPTER")
    public final AdRequestContextInfo request_context_info;

    @WireField(tag = 2, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> page_context;

    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.AdFeedListIndRequestExtraInfo#ADAPTER")
    public final AdFeedListIndRequestExtraInfo extra_info;

    public ADFeedListIndRequest(AdRequestContextInfo request_context_info, Map<String, String> page_context, AdFeedListIndRequestExtraInfo extra_info) {
        this(request_context_info, page_context, extra_info, ByteString.EMPTY);
    }

    public ADFeedListIndRequest(AdRequestContextInfo request_context_info, Map<String, String> page_context, AdFeedListIndRequestExtraInfo extra_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.request_context_info = request_context_info;
        // equals, hashCode and toString call this map without null checks, so the stored map must
        // be non-null.
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
        this.extra_info = extra_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.request_context_info = request_context_info;
        // Internal.copyOf gives the builder its own mutable map, so decode's putAll or other edits
        // do not reach this message.
        builder.page_context = Internal.copyOf("page_context", page_context);
        builder.extra_info = extra_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ADFeedListIndRequest)) return false;
        ADFeedListIndRequest o = (ADFeedListIndRequest) other;
        // page_context is compared with Map.equals, so entry order does not matter but every key
        // and value must match.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(request_context_info, o.request_context_info)
            && page_context.equals(o.page_context)
            && Internal.equals(extra_info, o.extra_info);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (request_context_info != null ? request_context_info.hashCode() : 0);
            // A map's hash is the sum of its entry hashes, so two equal maps hash alike whatever
            // their insertion order.
            result = result * 37 + page_context.hashCode();
            result = result * 37 + (extra_info != null ? extra_info.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (request_context_info != null) builder.append(", request_context_info=").append(request_context_info);
        // An empty map is left out of the text, just as a null nested field is.
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        if (extra_info != null) builder.append(", extra_info=").append(extra_info);
        return builder.replace(0, 2, "ADFeedListIndRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ADFeedListIndRequest, Builder> {
        public AdRequestContextInfo request_context_info;
        public Map<String, String> page_context;
        public AdFeedListIndRequestExtraInfo extra_info;

        public Builder() {
            // Starts with an empty map so decode can putAll entries without a null check.
            page_context = Internal.newMutableMap();
        }

        public Builder request_context_info(AdRequestContextInfo request_context_info) {
            this.request_context_info = request_context_info;
            return this;
        }

        public Builder page_context(Map<String, String> page_context) {
            // Checks the map's contents for nulls. The caller's map itself is stored, so changes
            // made to it before build() are still seen.
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        public Builder extra_info(AdFeedListIndRequestExtraInfo extra_info) {
            this.extra_info = extra_info;
            return this;
        }

        @Override
        public ADFeedListIndRequest build() {
            return new ADFeedListIndRequest(request_context_info, page_context, extra_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ADFeedListIndRequest extends ProtoAdapter<ADFeedListIndRequest> {
        /**
         * Built once per adapter and reused. It handles each entry as a small length-delimited
         * message with the key as tag 1 and the value as tag 2.
         */
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_ADFeedListIndRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, ADFeedListIndRequest.class);
        }

        @Override
        public int encodedSize(ADFeedListIndRequest aDFeedListIndRequest) {
            int size = 0;
            if (aDFeedListIndRequest.request_context_info != null) size += AdRequestContextInfo.ADAPTER.encodedSizeWithTag(1, aDFeedListIndRequest.request_context_info);
            // Sums every entry's record; an empty map adds 0.
            size += page_context.encodedSizeWithTag(2, aDFeedListIndRequest.page_context);
            if (aDFeedListIndRequest.extra_info != null) size += AdFeedListIndRequestExtraInfo.ADAPTER.encodedSizeWithTag(3, aDFeedListIndRequest.extra_info);
            return size + aDFeedListIndRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ADFeedListIndRequest aDFeedListIndRequest) throws IOException {
            if (aDFeedListIndRequest.request_context_info != null) AdRequestContextInfo.ADAPTER.encodeWithTag(writer, 1, aDFeedListIndRequest.request_context_info);
            page_context.encodeWithTag(writer, 2, aDFeedListIndRequest.page_context);
            if (aDFeedListIndRequest.extra_info != null) AdFeedListIndRequestExtraInfo.ADAPTER.encodeWithTag(writer, 3, aDFeedListIndRequest.extra_info);
            writer.writeBytes(aDFeedListIndRequest.unknownFields());
        }

        @Override
        public ADFeedListIndRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag() returns -1 at the end of this message. Tags may come in any
            // order.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.request_context_info(AdRequestContextInfo.ADAPTER.decode(reader)); break;
                    // Each tag-2 record decodes to a one-entry map that is merged in, so a key
                    // repeated on the wire keeps its last value.
                    case 2: builder.page_context.putAll(page_context.decode(reader)); break;
                    // A second tag-3 record replaces the first instead of merging with it.
                    case 3: builder.extra_info(AdFeedListIndRequestExtraInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Unknown tags are decoded by wire type and stored so encode writes them
                        // back.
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
        public ADFeedListIndRequest redact(ADFeedListIndRequest value) {
            Builder builder = value.newBuilder();
            // Both nested messages go through their own redact. The map is kept unchanged and
            // unknown fields are dropped.
            if (builder.request_context_info != null) builder.request_context_info = AdRequestContextInfo.ADAPTER.redact(builder.request_context_info);
            if (builder.extra_info != null) builder.extra_info = AdFeedListIndRequestExtraInfo.ADAPTER.redact(builder.extra_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
