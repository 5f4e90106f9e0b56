/*
 * Carries one string-to-string style map as an immutable Wire protobuf message under tag 1, with
 * no other known fields. Encoding writes one tag-1 record per map entry, followed by any unknown
 * bytes kept from decoding. Decoding merges entries into the builder's mutable map and stores
 * every other tag as an unknown field; building then stores an immutable copy of the map.
 * newBuilder returns an editable copy, which redact uses to drop unknown fields while keeping the
 * styles.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class CommonStyleMap extends Message<CommonStyleMap, CommonStyleMap.CommonStyleMapBuilder> {
    public static final ProtoAdapter<CommonStyleMap> ADAPTER = new CommonStyleMapAdapter();
    private static final long serialVersionUID = 0;
    @WireField(tag = 1, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> style_map;

    public CommonStyleMap(Map<String, String> map) {
        this(map, ByteString.EMPTY);
    }

    public CommonStyleMap(Map<String, String> map, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stored as a copy, so the builder's map can change afterwards without affecting this
        // message.
        this.style_map = com.squareup.wire.internal.Internal.immutableCopyOf("style_map", map);
    }

    @Override // com.squareup.wire.Message
    public CommonStyleMapBuilder newBuilder() {
        CommonStyleMapBuilder commonStyleMapBuilder = new CommonStyleMapBuilder();
        // Separate mutable copy, so edits on the builder do not touch this message.
        commonStyleMapBuilder.style_map = com.squareup.wire.internal.Internal.copyOf("style_map", this.style_map);
        commonStyleMapBuilder.addUnknownFields(unknownFields());
        return commonStyleMapBuilder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CommonStyleMap)) {
            return false;
        }
        CommonStyleMap commonStyleMap = (CommonStyleMap) obj;
        // Map equality ignores entry order; the unknown bytes must match too, so identical styles
        // with different extra tags are unequal.
        if (unknownFields().equals(commonStyleMap.unknownFields()) && this.style_map.equals(commonStyleMap.style_map)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // unknownHash*37 + mapHash, cached in the inherited hashCode field, except that a 0 result
        // is recomputed on each call.
        int hashCode = (unknownFields().hashCode() * 37) + this.style_map.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty map prints nothing, leaving the buffer empty; replace then clamps its range and
        // the result is CommonStyleMap{}.
        if (!this.style_map.isEmpty()) {
            sb.append(", style_map=");
            sb.append(this.style_map);
        }
        StringBuilder replace = sb.replace(0, 2, "CommonStyleMap{");
        replace.append('}');
        return replace.toString();
    }

    private static final class CommonStyleMapAdapter extends ProtoAdapter<CommonStyleMap> {
        /**
         * Encodes each entry as its own nested key/value record.
         */
        private final ProtoAdapter<Map<String, String>> mapAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        CommonStyleMapAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, CommonStyleMap.class);
        }

        public int encodedSize(CommonStyleMap commonStyleMap) {
            // Must equal the byte count encode writes, as it serves as the length prefix when this
            // message is nested; an empty map with no unknown bytes sizes to 0.
            return this.mapAdapter.encodedSizeWithTag(1, commonStyleMap.style_map) + commonStyleMap.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CommonStyleMap commonStyleMap) throws IOException {
            this.mapAdapter.encodeWithTag(writer, 1, commonStyleMap.style_map);
            writer.writeBytes(commonStyleMap.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public CommonStyleMap decode(ProtoReader reader) throws IOException {
            CommonStyleMapBuilder commonStyleMapBuilder = new CommonStyleMapBuilder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return commonStyleMapBuilder.buildCommonStyleMap();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    commonStyleMapBuilder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-1 record yields one entry; putAll merges it in, so a repeated key
                    // keeps the value read last.
                    commonStyleMapBuilder.style_map.putAll(this.mapAdapter.decode(reader));
                }
            }
        }

        /**
         * Keeps the styles and drops only the unknown fields.
         */
        public CommonStyleMap redact(CommonStyleMap commonStyleMap) {
            CommonStyleMapBuilder newBuilder = commonStyleMap.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.buildCommonStyleMap();
        }
    }

    public static final class CommonStyleMapBuilder extends Message.Builder<CommonStyleMap, CommonStyleMapBuilder> {
        /**
         * Starts as an empty map so decode can merge into it directly and an unset builder builds
         * an empty style_map.
         */
        public Map<String, String> style_map = com.squareup.wire.internal.Internal.newMutableMap();

        @Override // com.squareup.wire.Message.Builder
        public CommonStyleMap build() {
            return buildCommonStyleMap();
        }

        public CommonStyleMap buildCommonStyleMap() {
            return new CommonStyleMap(this.style_map, super.buildUnknownFields());
        }
    }
}
