/*
 * Wraps a string-to-string map, style_map, as an immutable protobuf message that Wire converts to
 * and from bytes. The constructor stores the map via Internal.immutableCopyOf, and newBuilder
 * hands back a mutable copy so edits go through a Builder and a fresh build. ADAPTER.decode fills
 * a Builder's map entry by entry and then builds it. Unrecognised tags are kept as unknownFields
 * and take part in encoding, equality and hashing.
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

public final class CommonStyleMap extends Message<CommonStyleMap, CommonStyleMap.Builder> {
    public static final ProtoAdapter<CommonStyleMap> ADAPTER = new ProtoAdapter_CommonStyleMap();
    private static final long serialVersionUID = 0L;

    /**
     * Map field on tag 1; each key/value pair travels as its own tag-1 record.
     */
    @WireField(tag = 1, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> style_map;

    public CommonStyleMap(Map<String, String> style_map) {
        this(style_map, ByteString.EMPTY);
    }

    public CommonStyleMap(Map<String, String> style_map, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // equals, hashCode and toString dereference style_map without a null check, so the stored
        // map is expected to be non-null.
        this.style_map = Internal.immutableCopyOf("style_map", style_map);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The Builder gets its own copy, so changes made through it do not touch this message's
        // map.
        builder.style_map = Internal.copyOf("style_map", style_map);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CommonStyleMap)) return false;
        CommonStyleMap o = (CommonStyleMap) other;
        return unknownFields().equals(o.unknownFields())
            && style_map.equals(o.style_map);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Map hashCode depends only on the entries, not their order, so equal maps built in
            // different orders hash alike.
            result = result * 37 + style_map.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map is left out, giving CommonStyleMap{}.
        if (!style_map.isEmpty()) builder.append(", style_map=").append(style_map);
        return builder.replace(0, 2, "CommonStyleMap{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CommonStyleMap, Builder> {
        public Map<String, String> style_map;

        public Builder() {
            // Starting with an empty mutable map lets decode putAll into it directly.
            style_map = Internal.newMutableMap();
        }

        public Builder style_map(Map<String, String> style_map) {
            // The check throws before any null key or value can reach the message; the caller's
            // map is then kept by reference, so changing it before build changes what build
            // copies.
            Internal.checkElementsNotNull(style_map);
            this.style_map = style_map;
            return this;
        }

        @Override
        public CommonStyleMap build() {
            return new CommonStyleMap(style_map, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CommonStyleMap extends ProtoAdapter<CommonStyleMap> {
        /**
         * Each entry is encoded as a nested key/value record under the field's tag.
         */
        private final ProtoAdapter<Map<String, String>> style_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_CommonStyleMap() {
            super(FieldEncoding.LENGTH_DELIMITED, CommonStyleMap.class);
        }

        @Override
        public int encodedSize(CommonStyleMap commonStyleMap) {
            int size = 0;
            // The map adapter sums the size of every entry; an empty map adds nothing, matching
            // encode, which writes nothing for it.
            size += style_map.encodedSizeWithTag(1, commonStyleMap.style_map);
            return size + commonStyleMap.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CommonStyleMap commonStyleMap) throws IOException {
            style_map.encodeWithTag(writer, 1, commonStyleMap.style_map);
            writer.writeBytes(commonStyleMap.unknownFields());
        }

        @Override
        public CommonStyleMap decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 record carries one entry and putAll merges it in, so a repeated
                    // key keeps the later value: ("a","x") then ("a","y") gives {a=y}.
                    case 1: builder.style_map.putAll(style_map.decode(reader)); break;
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
        public CommonStyleMap redact(CommonStyleMap value) {
            // Strips unknown fields but keeps every map entry.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
