/*
 * Immutable protobuf message holding a single map from int32 keys to Any messages at tag 1, plus
 * unknown fields. The adapter owns a map adapter built from ProtoAdapter.INT32 and Any.ADAPTER,
 * and uses it for sizing, encoding and decoding; decode merges entries into the Builder's map.
 * equals, hashCode and toString call methods on the map directly, so it is expected never to be
 * null, and an absent tag 1 decodes to an empty map.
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

public final class ExtraData extends Message<ExtraData, ExtraData.Builder> {
    public static final ProtoAdapter<ExtraData> ADAPTER = new ProtoAdapter_ExtraData();
    private static final long serialVersionUID = 0L;

    /**
     * keyAdapter and adapter together describe each map entry: an int32 key paired with an Any
     * value.
     */
    @WireField(tag = 1, keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER")
    public final Map<Integer, Any> data;

    public ExtraData(Map<Integer, Any> data) {
        this(data, ByteString.EMPTY);
    }

    public ExtraData(Map<Integer, Any> data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.data = Internal.immutableCopyOf("data", data);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.data = Internal.copyOf("data", data);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ExtraData)) return false;
        ExtraData o = (ExtraData) other;
        return unknownFields().equals(o.unknownFields())
            && data.equals(o.data);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The map's own hashCode covers every key and value, so it is folded in once after the
            // unknown fields, with multiplier 37.
            result = result * 37 + data.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map prints nothing, giving ExtraData{} when there are also no entries.
        if (!data.isEmpty()) builder.append(", data=").append(data);
        return builder.replace(0, 2, "ExtraData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ExtraData, Builder> {
        public Map<Integer, Any> data;

        public Builder() {
            // Starting with an empty mutable map lets decode call putAll directly.
            data = Internal.newMutableMap();
        }

        public Builder data(Map<Integer, Any> data) {
            // The caller's map is stored as given once it has been checked, so later changes to
            // that map before build() are seen.
            Internal.checkElementsNotNull(data);
            this.data = data;
            return this;
        }

        @Override
        public ExtraData build() {
            return new ExtraData(data, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ExtraData extends ProtoAdapter<ExtraData> {
        /**
         * Built once per adapter instance. The same map adapter serves encodedSize, encode and
         * decode, so all three agree on the entry layout.
         */
        private final ProtoAdapter<Map<Integer, Any>> data = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Any.ADAPTER);

        ProtoAdapter_ExtraData() {
            super(FieldEncoding.LENGTH_DELIMITED, ExtraData.class);
        }

        @Override
        public int encodedSize(ExtraData extraData) {
            int size = 0;
            // A map field is a repeated set of entries: each key/value pair is written as its own
            // tag-1 record, and an empty map adds 0 bytes.
            size += data.encodedSizeWithTag(1, extraData.data);
            return size + extraData.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ExtraData extraData) throws IOException {
            data.encodeWithTag(writer, 1, extraData.data);
            writer.writeBytes(extraData.unknownFields());
        }

        @Override
        public ExtraData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 record holds one entry. putAll merges it in, so a later record
                    // with the same key replaces the earlier value.
                    case 1: builder.data.putAll(data.decode(reader)); break;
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
        public ExtraData redact(ExtraData value) {
            Builder builder = value.newBuilder();
            // Each Any value is redacted through Any.ADAPTER, and the Integer keys are left
            // unchanged.
            Internal.redactElements(builder.data, Any.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
