/*
 * Wraps a single string-to-int64 map under tag 1 as an immutable protobuf message and converts it
 * to and from Wire's binary format. The Builder starts with an empty map that decode fills one
 * entry at a time. build then passes that map, with any unknown fields, to the full constructor.
 * The nested adapter writes the map followed by the kept unknown bytes. Its redact returns a copy
 * with only the unknown fields removed.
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

public final class BatchGetCountResponse extends Message<BatchGetCountResponse, BatchGetCountResponse.Builder> {
    public static final ProtoAdapter<BatchGetCountResponse> ADAPTER = new ProtoAdapter_BatchGetCountResponse();
    private static final long serialVersionUID = 0;
    /**
     * Counts keyed by string. toString, equals and hashCode use the map without a null check, so
     * it must be non-null.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final Map<String, Long> counts;

    public BatchGetCountResponse(Map<String, Long> counts) {
        this(counts, ByteString.EMPTY);
    }

    public BatchGetCountResponse(Map<String, Long> counts, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Kept through Wire's immutableCopyOf, so the caller's or a builder's map cannot change
        // this message afterwards.
        this.counts = Internal.immutableCopyOf("counts", counts);
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its own copy of the map, so editing it does not touch this message.
        builder.counts = Internal.copyOf("counts", this.counts);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BatchGetCountResponse)) {
            return false;
        }
        BatchGetCountResponse o = (BatchGetCountResponse) other;
        // Map.equals ignores entry order; unknown fields must match byte for byte.
        return unknownFields().equals(o.unknownFields()) && this.counts.equals(o.counts);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // Caches the result in the inherited hashCode field, with 0 meaning not computed yet.
        int result = this.hashCode;
        if (result == 0) {
            // For example, an unknown-field hash of 2 and a map hash of 5 give 2*37+5 = 79.
            int result2 = (unknownFields().hashCode() * 37) + this.counts.hashCode();
            this.hashCode = result2;
            return result2;
        }
        return result;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.counts.isEmpty()) {
            builder.append(", counts=");
            builder.append(this.counts);
        }
        // Replaces the leading ", " with the type name. An empty map gives
        // "BatchGetCountResponse{}".
        StringBuilder replace = builder.replace(0, 2, "BatchGetCountResponse{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<BatchGetCountResponse, Builder> {
        /**
         * Non-null empty map from the start, so decode can putAll into it without setup.
         */
        public Map<String, Long> counts = Internal.newMutableMap();

        public Builder counts(Map<String, Long> counts) {
            // Checks the entries, then keeps the caller's map object itself, not a copy.
            Internal.checkElementsNotNull(counts);
            this.counts = counts;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public BatchGetCountResponse build() {
            // The constructor copies this map, so the builder can be reused without affecting the
            // built message.
            return new BatchGetCountResponse(this.counts, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_BatchGetCountResponse extends ProtoAdapter<BatchGetCountResponse> {
        /**
         * Map adapter with string keys and int64 values, built once per adapter instance.
         */
        private final ProtoAdapter<Map<String, Long>> counts;

        public ProtoAdapter_BatchGetCountResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, BatchGetCountResponse.class);
            this.counts = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.INT64);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(BatchGetCountResponse value) {
            // Must equal what encode writes: the tagged map plus the raw unknown bytes.
            return this.counts.encodedSizeWithTag(1, value.counts) + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, BatchGetCountResponse value) throws IOException {
            // The map is written first, then the unknown fields as raw bytes.
            this.counts.encodeWithTag(writer, 1, value.counts);
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public BatchGetCountResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    // Any tag other than 1 is kept as an unknown field under its own wire
                    // encoding.
                    if (tag != 1) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    } else {
                        // Each tag-1 record holds one map entry; a key that repeats keeps its last
                        // value.
                        builder.counts.putAll(this.counts.decode(reader));
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public BatchGetCountResponse redact(BatchGetCountResponse value) {
            Builder builder = value.newBuilder();
            // No field needs redacting, so only the unknown fields are dropped.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
