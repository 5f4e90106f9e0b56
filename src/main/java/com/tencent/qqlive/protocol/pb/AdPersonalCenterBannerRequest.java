/*
 * Holds a request message with one nested AdRequestContextInfo and a string-to-string map, and
 * converts it to and from protobuf bytes through the Wire library. The Builder starts with an
 * empty mutable map, the constructor keeps a read-only copy of whatever map it gets, and
 * newBuilder() hands out a mutable copy. The adapter writes the nested message, then each map
 * entry as its own tag-2 record, then any unknown-field bytes. Decode merges the tag-2 records
 * into the builder's map one entry at a time.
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

public final class AdPersonalCenterBannerRequest extends Message<AdPersonalCenterBannerRequest, AdPersonalCenterBannerRequest.Builder> {
    public static final ProtoAdapter<AdPersonalCenterBannerRequest> ADAPTER = new ProtoAdapter_AdPersonalCenterBannerRequest();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdRequestContextInfo#ADAPTER")
    public final AdRequestContextInfo context_info;

    /**
     * Map field: on the wire each entry is a separate tag-2 record holding a key and a value, both
     * encoded as protobuf strings.
     */
    @WireField(tag = 2, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> personal_request_context;

    public AdPersonalCenterBannerRequest(AdRequestContextInfo context_info, Map<String, String> personal_request_context) {
        this(context_info, personal_request_context, ByteString.EMPTY);
    }

    public AdPersonalCenterBannerRequest(AdRequestContextInfo context_info, Map<String, String> personal_request_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.context_info = context_info;
        // Because a copy is taken, later changes to the caller's or builder's map do not reach
        // this instance. equals, hashCode and toString use the field without null checks on the
        // strength of this copy.
        this.personal_request_context = Internal.immutableCopyOf("personal_request_context", personal_request_context);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.context_info = context_info;
        // This is a mutable copy, so editing the builder's map leaves this message unchanged.
        builder.personal_request_context = Internal.copyOf("personal_request_context", personal_request_context);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdPersonalCenterBannerRequest)) return false;
        AdPersonalCenterBannerRequest o = (AdPersonalCenterBannerRequest) other;
        // The unknown bytes and the nested context must both match. The map compares by its
        // entries, whatever their iteration order, and two empty maps are equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(context_info, o.context_info)
            && personal_request_context.equals(o.personal_request_context);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (context_info != null ? context_info.hashCode() : 0);
            result = result * 37 + personal_request_context.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (context_info != null) builder.append(", context_info=").append(context_info);
        // An empty map is left out of the text, just as a null field would be.
        if (!personal_request_context.isEmpty()) builder.append(", personal_request_context=").append(personal_request_context);
        return builder.replace(0, 2, "AdPersonalCenterBannerRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdPersonalCenterBannerRequest, Builder> {
        public AdRequestContextInfo context_info;
        public Map<String, String> personal_request_context;

        public Builder() {
            // The map starts empty so decode can putAll into it without a null check.
            personal_request_context = Internal.newMutableMap();
        }

        public Builder context_info(AdRequestContextInfo context_info) {
            this.context_info = context_info;
            return this;
        }

        public Builder personal_request_context(Map<String, String> personal_request_context) {
            // A map holding a null key or value is rejected before it is stored.
            Internal.checkElementsNotNull(personal_request_context);
            // The caller's map object itself is kept, not copied, so changes to it before build()
            // are picked up; build() then copies it.
            this.personal_request_context = personal_request_context;
            return this;
        }

        @Override
        public AdPersonalCenterBannerRequest build() {
            return new AdPersonalCenterBannerRequest(context_info, personal_request_context, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdPersonalCenterBannerRequest extends ProtoAdapter<AdPersonalCenterBannerRequest> {
        /**
         * This is the map adapter: encodeWithTag writes one tag-2 record per entry, and decode
         * reads one record and returns it as a one-entry map.
         */
        private static final ProtoAdapter<Map<String, String>> personal_request_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_AdPersonalCenterBannerRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, AdPersonalCenterBannerRequest.class);
        }

        @Override
        public int encodedSize(AdPersonalCenterBannerRequest value) {
            int size = 0;
            if (value.context_info != null) size += AdRequestContextInfo.ADAPTER.encodedSizeWithTag(1, value.context_info);
            // There is no null guard here, and an empty map adds 0 bytes. For example, the single
            // entry "a" to "b" costs 8 bytes: 3 for the inner key, 3 for the inner value, and one
            // key byte plus one length byte around them.
            size += personal_request_context.encodedSizeWithTag(2, value.personal_request_context);
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdPersonalCenterBannerRequest value) throws IOException {
            if (value.context_info != null) AdRequestContextInfo.ADAPTER.encodeWithTag(writer, 1, value.context_info);
            personal_request_context.encodeWithTag(writer, 2, value.personal_request_context);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdPersonalCenterBannerRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.context_info(AdRequestContextInfo.ADAPTER.decode(reader)); break;
                    // Each tag-2 record yields one entry, and putAll adds it, so a key that
                    // appears twice keeps its later value.
                    case 2: builder.personal_request_context.putAll(personal_request_context.decode(reader)); break;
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
        public AdPersonalCenterBannerRequest redact(AdPersonalCenterBannerRequest value) {
            Builder builder = value.newBuilder();
            // Only the nested context is redacted; the map entries are kept as they are.
            if (builder.context_info != null) builder.context_info = AdRequestContextInfo.ADAPTER.redact(builder.context_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
