/*
 * Models a protobuf response, read and written with the Wire library, whose only field maps
 * integer keys to Any values, with unrecognised tags kept as unknown fields. The constructor
 * freezes the map as an immutable copy, newBuilder hands out a mutable copy, and Builder.build
 * passes the builder's map back through the constructor, so a message is never affected by later
 * edits to a builder or to the map it was built from. The adapter encodes the map under tag 1,
 * rebuilds it entry by entry on decode, and redacts each Any value.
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

public final class BizInitResponse extends Message<BizInitResponse, BizInitResponse.Builder> {
    public static final ProtoAdapter<BizInitResponse> ADAPTER = new ProtoAdapter_BizInitResponse();
    private static final long serialVersionUID = 0L;

    /**
     * Tag 1 is a protobuf map: keys use the INT32 adapter and values use Any's adapter.
     */
    @WireField(tag = 1, keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER")
    public final Map<Integer, Any> info_map;

    public BizInitResponse(Map<Integer, Any> info_map) {
        this(info_map, ByteString.EMPTY);
    }

    public BizInitResponse(Map<Integer, Any> info_map, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // A null map is rejected with an error naming info_map; otherwise the message keeps an
        // unmodifiable copy, so callers cannot change it afterwards.
        this.info_map = Internal.immutableCopyOf("info_map", info_map);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its own mutable copy, so putting entries into it leaves this message
        // unchanged.
        builder.info_map = Internal.copyOf("info_map", info_map);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BizInitResponse)) return false;
        BizInitResponse o = (BizInitResponse) other;
        // Maps compare by content, so messages with the same entries in any insertion order are
        // equal.
        return unknownFields().equals(o.unknownFields())
            && info_map.equals(o.info_map);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Multiplying by 37 before adding mixes the map's hash into the unknown-field hash;
            // the total is cached in super.hashCode with 0 meaning not yet computed.
            result = result * 37 + info_map.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map is left out of the text, so a message with no entries prints as
        // "BizInitResponse{}".
        if (!info_map.isEmpty()) builder.append(", info_map=").append(info_map);
        return builder.replace(0, 2, "BizInitResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<BizInitResponse, Builder> {
        public Map<Integer, Any> info_map;

        public Builder() {
            info_map = Internal.newMutableMap();
        }

        public Builder info_map(Map<Integer, Any> info_map) {
            // Rejects a null map and any null key or value before storing it.
            Internal.checkElementsNotNull(info_map);
            // The builder keeps the caller's map itself, not a copy, until build copies it;
            // changes the caller makes before build show up in the message.
            this.info_map = info_map;
            return this;
        }

        @Override
        public BizInitResponse build() {
            return new BizInitResponse(info_map, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BizInitResponse extends ProtoAdapter<BizInitResponse> {
        /**
         * The map adapter writes each entry as its own tag-1 record holding a key and a value.
         */
        private final ProtoAdapter<Map<Integer, Any>> info_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Any.ADAPTER);

        ProtoAdapter_BizInitResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, BizInitResponse.class);
        }

        @Override
        public int encodedSize(BizInitResponse bizInitResponse) {
            int size = 0;
            // The size covers every entry's tag-1 record plus the raw unknown bytes, matching what
            // encode writes.
            size += info_map.encodedSizeWithTag(1, bizInitResponse.info_map);
            return size + bizInitResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BizInitResponse bizInitResponse) throws IOException {
            info_map.encodeWithTag(writer, 1, bizInitResponse.info_map);
            writer.writeBytes(bizInitResponse.unknownFields());
        }

        @Override
        public BizInitResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 record decodes to a single-entry map that is merged in; if key 5
                    // appears twice, the later value replaces the earlier one.
                    case 1: builder.info_map.putAll(info_map.decode(reader)); break;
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
        public BizInitResponse redact(BizInitResponse value) {
            Builder builder = value.newBuilder();
            // Each Any value is replaced by its redacted form, while keys stay as they are, before
            // the unknown fields are dropped.
            Internal.redactElements(builder.info_map, Any.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
