/*
 * Holds a protobuf message, handled through the Wire library, made of one string-to-string map
 * plus any unrecognised tags. Construction stores an immutable copy of the map, newBuilder returns
 * a mutable copy, and build sends the builder's map back through the constructor, so built
 * messages never share a modifiable map with a builder. The adapter writes the map under tag 1,
 * merges entries back together on decode, and redacts by dropping only the unknown fields.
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

public final class BizParamsValue extends Message<BizParamsValue, BizParamsValue.Builder> {
    public static final ProtoAdapter<BizParamsValue> ADAPTER = new ProtoAdapter_BizParamsValue();
    private static final long serialVersionUID = 0L;

    /**
     * Tag 1 is a protobuf map with string keys and string values.
     */
    @WireField(tag = 1, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> biz_inner_params;

    public BizParamsValue(Map<String, String> biz_inner_params) {
        this(biz_inner_params, ByteString.EMPTY);
    }

    public BizParamsValue(Map<String, String> biz_inner_params, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Rejects a null map with an error naming biz_inner_params, then stores an unmodifiable
        // copy so the message's contents cannot change after construction.
        this.biz_inner_params = Internal.immutableCopyOf("biz_inner_params", biz_inner_params);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder works on its own mutable copy, so edits there never reach this message.
        builder.biz_inner_params = Internal.copyOf("biz_inner_params", biz_inner_params);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BizParamsValue)) return false;
        BizParamsValue o = (BizParamsValue) other;
        // The maps compare by content, so insertion order plays no part in equality.
        return unknownFields().equals(o.unknownFields())
            && biz_inner_params.equals(o.biz_inner_params);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The map's hash is folded in after the unknown-field hash, scaled by 37, and the
            // total is cached.
            result = result * 37 + biz_inner_params.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map is omitted, giving "BizParamsValue{}" for a message without entries.
        if (!biz_inner_params.isEmpty()) builder.append(", biz_inner_params=").append(biz_inner_params);
        return builder.replace(0, 2, "BizParamsValue{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<BizParamsValue, Builder> {
        public Map<String, String> biz_inner_params;

        public Builder() {
            // Starts with an empty mutable map so decode can putAll into it straight away.
            biz_inner_params = Internal.newMutableMap();
        }

        public Builder biz_inner_params(Map<String, String> biz_inner_params) {
            // Fails on a null map or any null key or value; the caller's map is then held by
            // reference until build copies it.
            Internal.checkElementsNotNull(biz_inner_params);
            this.biz_inner_params = biz_inner_params;
            return this;
        }

        @Override
        public BizParamsValue build() {
            return new BizParamsValue(biz_inner_params, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BizParamsValue extends ProtoAdapter<BizParamsValue> {
        /**
         * Each map entry is written as a separate tag-1 record carrying a string key and a string
         * value.
         */
        private final ProtoAdapter<Map<String, String>> biz_inner_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_BizParamsValue() {
            super(FieldEncoding.LENGTH_DELIMITED, BizParamsValue.class);
        }

        @Override
        public int encodedSize(BizParamsValue bizParamsValue) {
            int size = 0;
            // Size is the sum of all entry records plus the unknown bytes, the same bytes encode
            // produces.
            size += biz_inner_params.encodedSizeWithTag(1, bizParamsValue.biz_inner_params);
            return size + bizParamsValue.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BizParamsValue bizParamsValue) throws IOException {
            biz_inner_params.encodeWithTag(writer, 1, bizParamsValue.biz_inner_params);
            writer.writeBytes(bizParamsValue.unknownFields());
        }

        @Override
        public BizParamsValue decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each entry arrives as its own tag-1 record and is merged in; a repeated key
                    // such as "a" keeps the value from the last record read.
                    case 1: builder.biz_inner_params.putAll(biz_inner_params.decode(reader)); break;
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
        public BizParamsValue redact(BizParamsValue value) {
            // The map holds only strings, so no entry is redacted; only the unknown fields are
            // removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
