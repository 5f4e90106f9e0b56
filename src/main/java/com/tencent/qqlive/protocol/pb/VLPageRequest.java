/*
 * Carries two string-to-string maps as a Wire protobuf message: page_params at tag 1 and
 * page_context at tag 2. Builder collects the maps, and build() passes them to the constructor,
 * which stores unmodifiable copies. The nested adapter converts between messages and bytes using
 * one map adapter per field. Tags that decode does not recognize are kept as unknown fields and
 * written after the maps.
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

public final class VLPageRequest extends Message<VLPageRequest, VLPageRequest.Builder> {
    public static final ProtoAdapter<VLPageRequest> ADAPTER = new ProtoAdapter_VLPageRequest();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 2, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> page_context;

    @WireField(tag = 1, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> page_params;

    public VLPageRequest(Map<String, String> page_context, Map<String, String> page_params) {
        this(page_context, page_params, ByteString.EMPTY);
    }

    public VLPageRequest(Map<String, String> page_context, Map<String, String> page_params, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // immutableCopyOf gives the message its own unmodifiable map, so later changes to a
        // builder's map don't reach a built message.
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
        this.page_params = Internal.immutableCopyOf("page_params", page_params);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // newBuilder hands out mutable copies, so editing the builder never changes this message.
        builder.page_context = Internal.copyOf("page_context", page_context);
        builder.page_params = Internal.copyOf("page_params", page_params);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VLPageRequest)) return false;
        VLPageRequest o = (VLPageRequest) other;
        // Maps compare by their entries, so the order in which entries were added does not affect
        // equality.
        return unknownFields().equals(o.unknownFields())
            && page_context.equals(o.page_context)
            && page_params.equals(o.page_params);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // For example, if the unknown-field hash is 1, page_context hashes to 2 and
            // page_params to 3, the result is (1*37+2)*37+3 = 1446. Because 0 means "not cached",
            // a total of exactly 0 is recomputed on each call.
            result = result * 37 + page_context.hashCode();
            result = result * 37 + page_params.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        if (!page_params.isEmpty()) builder.append(", page_params=").append(page_params);
        // Each non-empty map adds a ", name=" prefix, and replace(0, 2, ...) swaps the first ", "
        // for the class name. For example, if only page_params holds {a=b}, the result is
        // "VLPageRequest{page_params={a=b}}"; with both maps empty it is "VLPageRequest{}".
        return builder.replace(0, 2, "VLPageRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VLPageRequest, Builder> {
        public Map<String, String> page_context;
        public Map<String, String> page_params;

        public Builder() {
            // Both maps start empty and mutable, because decode adds entries to them with putAll.
            page_context = Internal.newMutableMap();
            page_params = Internal.newMutableMap();
        }

        public Builder page_context(Map<String, String> page_context) {
            // This rejects null keys or values. The map is stored by reference, so the caller's
            // later edits to it show up in the next build().
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        public Builder page_params(Map<String, String> page_params) {
            // This applies the same rule as page_context: null keys or values are rejected, and
            // the map is kept by reference until build().
            Internal.checkElementsNotNull(page_params);
            this.page_params = page_params;
            return this;
        }

        @Override
        public VLPageRequest build() {
            return new VLPageRequest(page_context, page_params, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VLPageRequest extends ProtoAdapter<VLPageRequest> {
        /**
         * Under the standard protobuf map layout, each entry is written as its own tagged record
         * holding a key and a value.
         */
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        private final ProtoAdapter<Map<String, String>> page_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_VLPageRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, VLPageRequest.class);
        }

        @Override
        public int encodedSize(VLPageRequest vlPageRequest) {
            int size = 0;
            // An empty map adds nothing, so a request with both maps empty encodes to just its
            // unknown fields.
            size += page_context.encodedSizeWithTag(2, vlPageRequest.page_context);
            size += page_params.encodedSizeWithTag(1, vlPageRequest.page_params);
            return size + vlPageRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VLPageRequest vlPageRequest) throws IOException {
            // Tag 2 is written before tag 1, and decode accepts them in either order. encodedSize
            // must stay in step with these writes.
            page_context.encodeWithTag(writer, 2, vlPageRequest.page_context);
            page_params.encodeWithTag(writer, 1, vlPageRequest.page_params);
            writer.writeBytes(vlPageRequest.unknownFields());
        }

        @Override
        public VLPageRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each wire record holds one entry, so entries are merged with putAll; a key
                    // seen twice keeps the later value.
                    case 2: builder.page_context.putAll(page_context.decode(reader)); break;
                    case 1: builder.page_params.putAll(page_params.decode(reader)); break;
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
        public VLPageRequest redact(VLPageRequest value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are dropped; both maps pass through redaction unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
