/*
 * Defines a Wire protobuf request message carrying two string-to-string maps and an optional
 * nested ExtraData. The constructors store the maps in immutable fields. The Builder holds mutable
 * maps that decode fills entry by entry, and build() passes them to the full constructor together
 * with the collected unknown fields. The adapter's encodedSize and encode walk the fields in the
 * same order, and redact recurses into ExtraData through its own adapter.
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

public final class PageRequest extends Message<PageRequest, PageRequest.Builder> {
    public static final ProtoAdapter<PageRequest> ADAPTER = new ProtoAdapter_PageRequest();
    private static final long serialVersionUID = 0L;

    /**
     * This field is declared and written before page_params even though its tag is 2. Decode
     * dispatches on the tag, so field order on the wire does not matter.
     */
    @WireField(tag = 2, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> page_context;

    @WireField(tag = 1, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> page_params;

    /**
     * This is an optional nested message. Null means absent: encode, encodedSize and toString skip
     * it, and hashCode counts it as 0.
     */
    @WireField(tag = 5, adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER")
    public final ExtraData extra_data;

    /**
     * This convenience form sets no extra_data and no unknown fields.
     */
    public PageRequest(Map<String, String> page_context, Map<String, String> page_params) {
        this(page_context, page_params, null, ByteString.EMPTY);
    }

    public PageRequest(Map<String, String> page_context, Map<String, String> page_params, ExtraData extra_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
        this.page_params = Internal.immutableCopyOf("page_params", page_params);
        this.extra_data = extra_data;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // newBuilder carries both maps, extra_data and the unknown bytes into a fresh Builder, so
        // building it at once yields an equal message.
        builder.page_context = Internal.copyOf("page_context", page_context);
        builder.page_params = Internal.copyOf("page_params", page_params);
        builder.extra_data = extra_data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PageRequest)) return false;
        PageRequest o = (PageRequest) other;
        // Unknown bytes take part in equality. extra_data may be null and goes through
        // Internal.equals, while the maps are compared directly.
        return unknownFields().equals(o.unknownFields())
            && page_context.equals(o.page_context)
            && page_params.equals(o.page_params)
            && Internal.equals(extra_data, o.extra_data);
    }

    @Override
    public int hashCode() {
        // The hash is cached after first use, with 0 meaning not yet computed. Each field is
        // folded in by multiplying by 37. For example, an unknown-field hash of 1, map hashes of 2
        // and 3, and a null extra_data give ((1*37+2)*37+3)*37+0 = 53502.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + page_context.hashCode();
            result = result * 37 + page_params.hashCode();
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", ", and replace(0, 2, ...) then swaps
        // the first such separator for the class prefix. For example, ", page_params={a=b}"
        // becomes "PageRequest{page_params={a=b}}".
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        if (!page_params.isEmpty()) builder.append(", page_params=").append(page_params);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        return builder.replace(0, 2, "PageRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PageRequest, Builder> {
        public Map<String, String> page_context;
        public Map<String, String> page_params;
        public ExtraData extra_data;

        public Builder() {
            // Starting with empty mutable maps lets decode call putAll on them without null
            // checks.
            page_context = Internal.newMutableMap();
            page_params = Internal.newMutableMap();
        }

        public Builder page_context(Map<String, String> page_context) {
            // The setter rejects null entries, then keeps the caller's map itself. Any changes the
            // caller makes to that map before build() show up in the built message.
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        public Builder page_params(Map<String, String> page_params) {
            Internal.checkElementsNotNull(page_params);
            this.page_params = page_params;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        @Override
        public PageRequest build() {
            return new PageRequest(page_context, page_params, extra_data, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PageRequest extends ProtoAdapter<PageRequest> {
        /**
         * Map fields are encoded as repeated key/value entries, so each map gets its own adapter
         * built from STRING for both key and value.
         */
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        private final ProtoAdapter<Map<String, String>> page_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_PageRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, PageRequest.class);
        }

        @Override
        public int encodedSize(PageRequest pageRequest) {
            int size = 0;
            // encodedSize must add up exactly the bytes that encode writes, field by field, so any
            // change to a field has to be made in both methods.
            size += page_context.encodedSizeWithTag(2, pageRequest.page_context);
            size += page_params.encodedSizeWithTag(1, pageRequest.page_params);
            if (pageRequest.extra_data != null) size += ExtraData.ADAPTER.encodedSizeWithTag(5, pageRequest.extra_data);
            return size + pageRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PageRequest pageRequest) throws IOException {
            page_context.encodeWithTag(writer, 2, pageRequest.page_context);
            page_params.encodeWithTag(writer, 1, pageRequest.page_params);
            if (pageRequest.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 5, pageRequest.extra_data);
            writer.writeBytes(pageRequest.unknownFields());
        }

        @Override
        public PageRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tagged entry decodes to a one-entry map that is merged in with putAll.
                    // If a key repeats, the last value read is kept.
                    case 2: builder.page_context.putAll(page_context.decode(reader)); break;
                    case 1: builder.page_params.putAll(page_params.decode(reader)); break;
                    // A second tag-5 value replaces the first rather than merging with it.
                    case 5: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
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
        public PageRequest redact(PageRequest value) {
            Builder builder = value.newBuilder();
            // Only the nested message and the unknown fields are redacted; both string maps pass
            // through unchanged.
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
