/*
 * Wraps a single string-to-string map (tag 1) as an immutable protobuf message, and ADAPTER moves
 * it to and from wire bytes. Decoding fills a fresh Builder one entry at a time and then builds
 * the message. Any tag other than 1 is held as an unknown field and written back after the map on
 * encode. The Builder's public map is what build() hands to the constructor.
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

public final class AdExtraInfo extends Message<AdExtraInfo, AdExtraInfo.Builder> {
    public static final ProtoAdapter<AdExtraInfo> ADAPTER = new ProtoAdapter_AdExtraInfo();
    private static final long serialVersionUID = 0L;

    /**
     * equals, hashCode and toString all call this map with no null check, so it must be non-null
     * in every instance.
     */
    @WireField(tag = 1, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> ad_extra_dict;

    public AdExtraInfo(Map<String, String> ad_extra_dict) {
        this(ad_extra_dict, ByteString.EMPTY);
    }

    public AdExtraInfo(Map<String, String> ad_extra_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ad_extra_dict = Internal.immutableCopyOf("ad_extra_dict", ad_extra_dict);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ad_extra_dict = Internal.copyOf("ad_extra_dict", ad_extra_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdExtraInfo)) return false;
        AdExtraInfo o = (AdExtraInfo) other;
        // Both the unknown bytes and the maps must be equal. Map equality ignores entry order, so
        // maps with the same pairs in any order compare equal.
        return unknownFields().equals(o.unknownFields())
            && ad_extra_dict.equals(o.ad_extra_dict);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // super.hashCode caches the hash, with 0 meaning not computed yet. The value is the
        // unknown fields' hash times 37 plus the map's hash.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + ad_extra_dict.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map appends nothing, and the replace then yields just "AdExtraInfo{}". A map
        // with one pair gives "AdExtraInfo{ad_extra_dict={k=v}}".
        if (!ad_extra_dict.isEmpty()) builder.append(", ad_extra_dict=").append(ad_extra_dict);
        return builder.replace(0, 2, "AdExtraInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdExtraInfo, Builder> {
        public Map<String, String> ad_extra_dict;

        public Builder() {
            // decode depends on this empty map being present, since it putAlls each decoded entry
            // into it.
            ad_extra_dict = Internal.newMutableMap();
        }

        public Builder ad_extra_dict(Map<String, String> ad_extra_dict) {
            // The caller's map is kept by reference, so changes the caller makes to it before
            // build() carry into the message.
            Internal.checkElementsNotNull(ad_extra_dict);
            this.ad_extra_dict = ad_extra_dict;
            return this;
        }

        @Override
        public AdExtraInfo build() {
            return new AdExtraInfo(ad_extra_dict, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdExtraInfo extends ProtoAdapter<AdExtraInfo> {
        /**
         * A single map adapter with string keys and string values, reused for every entry this
         * outer adapter handles.
         */
        private final ProtoAdapter<Map<String, String>> ad_extra_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_AdExtraInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdExtraInfo.class);
        }

        @Override
        public int encodedSize(AdExtraInfo adExtraInfo) {
            int size = 0;
            // The size is the map adapter's count for tag 1 plus the raw unknown bytes, and it
            // must agree with what encode writes.
            size += ad_extra_dict.encodedSizeWithTag(1, adExtraInfo.ad_extra_dict);
            return size + adExtraInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdExtraInfo adExtraInfo) throws IOException {
            ad_extra_dict.encodeWithTag(writer, 1, adExtraInfo.ad_extra_dict);
            writer.writeBytes(adExtraInfo.unknownFields());
        }

        @Override
        public AdExtraInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 record holds one entry, and putAll merges it in, so a key that
                    // repeats keeps the value read last.
                    case 1: builder.ad_extra_dict.putAll(ad_extra_dict.decode(reader)); break;
                    default: {
                        // For an unknown tag, the value is read according to its wire type and
                        // kept with its tag so encode can write it again.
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
        public AdExtraInfo redact(AdExtraInfo value) {
            // The map is kept as is, and only the unknown fields are cleared.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
