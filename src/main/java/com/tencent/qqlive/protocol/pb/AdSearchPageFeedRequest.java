/*
 * Defines a request message that carries a context object and a string-to-string map, plus its
 * binary codec. The map is stored as an immutable copy in the message and as a mutable map in
 * Builder, and newBuilder and build copy between the two forms. The adapter writes the context
 * under tag 1 and each map entry under tag 2. On decode it merges every tag-2 entry into the
 * builder's map and keeps any other tag as an unknown field.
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

public final class AdSearchPageFeedRequest extends Message<AdSearchPageFeedRequest, AdSearchPageFeedRequest.Builder> {
    public static final ProtoAdapter<AdSearchPageFeedRequest> ADAPTER = new ProtoAdapter_AdSearchPageFeedRequest();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdRequestContextInfo#ADAPTER", tag = 1)
    public final AdRequestContextInfo context_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final Map<String, String> search_request_context;

    public AdSearchPageFeedRequest(AdRequestContextInfo context_info, Map<String, String> search_request_context) {
        this(context_info, search_request_context, ByteString.EMPTY);
    }

    public AdSearchPageFeedRequest(AdRequestContextInfo context_info, Map<String, String> search_request_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.context_info = context_info;
        // Keeps an immutable copy, so later changes to the caller's map cannot change this
        // message.
        this.search_request_context = Internal.immutableCopyOf("search_request_context", search_request_context);
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.context_info = this.context_info;
        // Gives the builder its own mutable copy, so edits through the builder leave this message
        // unchanged.
        builder.search_request_context = Internal.copyOf("search_request_context", this.search_request_context);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdSearchPageFeedRequest)) {
            return false;
        }
        AdSearchPageFeedRequest o = (AdSearchPageFeedRequest) other;
        // The map is compared with Map.equals, so two maps with the same entries match whatever
        // their iteration order.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.context_info, o.context_info) && this.search_request_context.equals(o.search_request_context);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode = unknownFields().hashCode() * 37;
        AdRequestContextInfo adRequestContextInfo = this.context_info;
        // Same 37-multiplier fold as other messages. A null context_info counts as 0, and the map
        // adds its own hash, which sums its entries.
        int result2 = ((hashCode + (adRequestContextInfo != null ? adRequestContextInfo.hashCode() : 0)) * 37) + this.search_request_context.hashCode();
        this.hashCode = result2;
        return result2;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.context_info != null) {
            builder.append(", context_info=");
            builder.append(this.context_info);
        }
        // An empty map is left out of the text just as a null field would be; with neither field
        // present the result is "AdSearchPageFeedRequest{}".
        if (!this.search_request_context.isEmpty()) {
            builder.append(", search_request_context=");
            builder.append(this.search_request_context);
        }
        StringBuilder replace = builder.replace(0, 2, "AdSearchPageFeedRequest{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<AdSearchPageFeedRequest, Builder> {
        public AdRequestContextInfo context_info;
        /**
         * Starts as an empty mutable map, so decode can putAll into it without a null check.
         */
        public Map<String, String> search_request_context = Internal.newMutableMap();

        public Builder context_info(AdRequestContextInfo context_info) {
            this.context_info = context_info;
            return this;
        }

        public Builder search_request_context(Map<String, String> search_request_context) {
            // Rejects a map containing null keys or values, then keeps the caller's map reference
            // itself. Changes the caller makes before build are therefore still picked up.
            Internal.checkElementsNotNull(search_request_context);
            this.search_request_context = search_request_context;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public AdSearchPageFeedRequest build() {
            return new AdSearchPageFeedRequest(this.context_info, this.search_request_context, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AdSearchPageFeedRequest extends ProtoAdapter<AdSearchPageFeedRequest> {
        private final ProtoAdapter<Map<String, String>> search_request_context;

        public ProtoAdapter_AdSearchPageFeedRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, AdSearchPageFeedRequest.class);
            // One map adapter is built per codec instance and reused. It treats each entry as its
            // own tag-2 record holding a key and a value.
            this.search_request_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(AdSearchPageFeedRequest value) {
            // The map term is always added, and an empty map adds 0 bytes, so only non-empty maps
            // take up space.
            return (value.context_info != null ? AdRequestContextInfo.ADAPTER.encodedSizeWithTag(1, value.context_info) : 0) + this.search_request_context.encodedSizeWithTag(2, value.search_request_context) + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, AdSearchPageFeedRequest value) throws IOException {
            if (value.context_info != null) {
                AdRequestContextInfo.ADAPTER.encodeWithTag(writer, 1, value.context_info);
            }
            // Writes one tag-2 record per entry, so an empty map produces no bytes.
            this.search_request_context.encodeWithTag(writer, 2, value.search_request_context);
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public AdSearchPageFeedRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.context_info(AdRequestContextInfo.ADAPTER.decode(reader));
                } else if (tag != 2) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-2 record decodes to a single entry, and putAll merges it into the
                    // map. If a key repeats, the later value replaces the earlier one.
                    builder.search_request_context.putAll(this.search_request_context.decode(reader));
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public AdSearchPageFeedRequest redact(AdSearchPageFeedRequest value) {
            // Redacts only the nested context_info. The map is kept unchanged, while unknown
            // fields are cleared.
            Builder builder = value.newBuilder();
            if (builder.context_info != null) {
                builder.context_info = AdRequestContextInfo.ADAPTER.redact(builder.context_info);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
