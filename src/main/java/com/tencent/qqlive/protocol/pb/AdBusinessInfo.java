/*
 * Carries a single protobuf map from integer keys to integer counts under tag 1. The constructor
 * stores an immutable copy of the map, and newBuilder hands back a mutable copy. The Builder
 * starts with an empty mutable map so that decode can merge entries into it one tag at a time.
 * Encode writes the whole map under tag 1, followed by any unknown fields kept from decoding.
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

public final class AdBusinessInfo extends Message<AdBusinessInfo, AdBusinessInfo.Builder> {
    public static final ProtoAdapter<AdBusinessInfo> ADAPTER = new ProtoAdapter_AdBusinessInfo();
    private static final long serialVersionUID = 0L;

    /**
     * keyAdapter and adapter both name INT32, so each key and each value travels on the wire as a
     * 32-bit varint.
     */
    @WireField(tag = 1, keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Map<Integer, Integer> ad_biz_type_to_num_map;

    public AdBusinessInfo(Map<Integer, Integer> ad_biz_type_to_num_map) {
        this(ad_biz_type_to_num_map, ByteString.EMPTY);
    }

    public AdBusinessInfo(Map<Integer, Integer> ad_biz_type_to_num_map, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Because the map is copied here, later changes to a builder's map or to the caller's map
        // do not show through the built message.
        this.ad_biz_type_to_num_map = Internal.immutableCopyOf("ad_biz_type_to_num_map", ad_biz_type_to_num_map);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the builder a fresh mutable copy, so edits made through the builder leave this
        // message's immutable map untouched.
        builder.ad_biz_type_to_num_map = Internal.copyOf("ad_biz_type_to_num_map", ad_biz_type_to_num_map);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdBusinessInfo)) return false;
        AdBusinessInfo o = (AdBusinessInfo) other;
        // Map equality ignores entry order; equals, hashCode and toString all read the map without
        // a null check.
        return unknownFields().equals(o.unknownFields())
            && ad_biz_type_to_num_map.equals(o.ad_biz_type_to_num_map);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + ad_biz_type_to_num_map.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map adds nothing, giving "AdBusinessInfo{}"; a map of {1=3} gives
        // "AdBusinessInfo{ad_biz_type_to_num_map={1=3}}".
        if (!ad_biz_type_to_num_map.isEmpty()) builder.append(", ad_biz_type_to_num_map=").append(ad_biz_type_to_num_map);
        return builder.replace(0, 2, "AdBusinessInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdBusinessInfo, Builder> {
        public Map<Integer, Integer> ad_biz_type_to_num_map;

        public Builder() {
            // Starting with a non-null map lets decode call putAll straight away.
            ad_biz_type_to_num_map = Internal.newMutableMap();
        }

        /**
         * The map is checked with Internal.checkElementsNotNull and then kept by reference, so
         * later changes the caller makes to it still reach the builder until build copies it.
         */
        public Builder ad_biz_type_to_num_map(Map<Integer, Integer> ad_biz_type_to_num_map) {
            Internal.checkElementsNotNull(ad_biz_type_to_num_map);
            this.ad_biz_type_to_num_map = ad_biz_type_to_num_map;
            return this;
        }

        @Override
        public AdBusinessInfo build() {
            return new AdBusinessInfo(ad_biz_type_to_num_map, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdBusinessInfo extends ProtoAdapter<AdBusinessInfo> {
        /**
         * Map adapter that handles each entry as its own tag-1 record, with an INT32 key and an
         * INT32 value.
         */
        private final ProtoAdapter<Map<Integer, Integer>> ad_biz_type_to_num_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, ProtoAdapter.INT32);

        ProtoAdapter_AdBusinessInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdBusinessInfo.class);
        }

        @Override
        public int encodedSize(AdBusinessInfo value) {
            int size = 0;
            // The map adapter sizes each entry with its own tag, so an empty map adds 0 bytes.
            size += ad_biz_type_to_num_map.encodedSizeWithTag(1, value.ad_biz_type_to_num_map);
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdBusinessInfo value) throws IOException {
            ad_biz_type_to_num_map.encodeWithTag(writer, 1, value.ad_biz_type_to_num_map);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdBusinessInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 record decodes to one entry that putAll merges in, so a key seen
                    // twice keeps its last value.
                    case 1: builder.ad_biz_type_to_num_map.putAll(ad_biz_type_to_num_map.decode(reader)); break;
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
        public AdBusinessInfo redact(AdBusinessInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves the map itself in place.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
